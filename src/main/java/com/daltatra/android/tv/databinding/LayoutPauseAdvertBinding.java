package com.daltatra.android.tv.databinding;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class LayoutPauseAdvertBinding extends BaseBinding {
  protected LayoutPauseAdvertBinding(Object c, View root, int n) { super(c, root, n); }
  public static LayoutPauseAdvertBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.layout_pause_advert, null, false); }
}
