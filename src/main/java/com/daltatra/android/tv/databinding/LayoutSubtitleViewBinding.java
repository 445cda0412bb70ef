package com.daltatra.android.tv.databinding;

import android.view.*;
import com.google.android.exoplayer2.ui.SubtitleView;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class LayoutSubtitleViewBinding extends BaseBinding {
  public final SubtitleView exoSubtitles;
  protected LayoutSubtitleViewBinding(Object c, View root, int n, SubtitleView exoSubtitles) { super(c, root, n); this.exoSubtitles = exoSubtitles; }
  public static LayoutSubtitleViewBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.layout_subtitle_view, null, false); }
}
