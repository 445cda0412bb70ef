package com.daltatra.android.tv.databinding;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class LayoutGestureCoverBinding extends BaseBinding {
  protected LayoutGestureCoverBinding(Object c, View root, int n) { super(c, root, n); }
  public static LayoutGestureCoverBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.layout_gesture_cover, null, false); }
}
