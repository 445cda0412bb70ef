package com.daltatra.android.tv.databinding;

import android.view.*;
import android.widget.TextView;
import com.daltatra.android.tv.video.player.VideoPlayer;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class ActivityShortVideoBinding extends BaseBinding {
  public final TextView title;
  public final TextView upperName;
  public final TextView follow;
  public final VideoPlayer videoPlayer;
  protected ActivityShortVideoBinding(Object c, View root, int n, TextView title, TextView upperName, TextView follow, VideoPlayer videoPlayer) { super(c, root, n); this.title = title; this.upperName = upperName; this.follow = follow; this.videoPlayer = videoPlayer; }
  public static ActivityShortVideoBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.activity_short_video, null, false); }
}
