package com.daltatra.android.tv.databinding;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class LayoutShortMenuBinding extends BaseBinding {
  protected LayoutShortMenuBinding(Object c, View root, int n) { super(c, root, n); }
  public static LayoutShortMenuBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.layout_short_menu, null, false); }
}
