package com.daltatra.android.tv.databinding;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class LayoutMenuCoverBinding extends BaseBinding {
  protected LayoutMenuCoverBinding(Object c, View root, int n) { super(c, root, n); }
  public static LayoutMenuCoverBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.layout_menu_cover, null, false); }
}
