package com.daltatra.android.tv.databinding;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class LayoutShortVideoControllerBinding extends BaseBinding {
  protected LayoutShortVideoControllerBinding(Object c, View root, int n) { super(c, root, n); }
  public static LayoutShortVideoControllerBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.layout_short_video_controller, null, false); }
}
