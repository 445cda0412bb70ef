package com.daltatra.android.tv.databinding;

import android.view.*;
import android.widget.TextView;
import com.daltatra.android.tv.video.advert.AdVideoPlayer;
import com.daltatra.android.tv.video.player.VideoPlayer;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class ActivityVideoDetailBinding extends BaseBinding {
  public final TextView title;
  public final VideoPlayer videoPlayer;
  public final AdVideoPlayer adVideoPlayer;
  protected ActivityVideoDetailBinding(Object c, View root, int n, TextView title, VideoPlayer videoPlayer, AdVideoPlayer adVideoPlayer) { super(c, root, n); this.title = title; this.videoPlayer = videoPlayer; this.adVideoPlayer = adVideoPlayer; }
  public static ActivityVideoDetailBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.activity_video_detail, null, false); }
}
