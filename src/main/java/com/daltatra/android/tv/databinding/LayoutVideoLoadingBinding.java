package com.daltatra.android.tv.databinding;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class LayoutVideoLoadingBinding extends BaseBinding {
  protected LayoutVideoLoadingBinding(Object c, View root, int n) { super(c, root, n); }
  public static LayoutVideoLoadingBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.layout_video_loading, null, false); }
}
