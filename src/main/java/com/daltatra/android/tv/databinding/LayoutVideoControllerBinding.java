package com.daltatra.android.tv.databinding;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class LayoutVideoControllerBinding extends BaseBinding {
  protected LayoutVideoControllerBinding(Object c, View root, int n) { super(c, root, n); }
  public static LayoutVideoControllerBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.layout_video_controller, null, false); }
}
