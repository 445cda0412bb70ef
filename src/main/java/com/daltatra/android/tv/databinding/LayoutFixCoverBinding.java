package com.daltatra.android.tv.databinding;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class LayoutFixCoverBinding extends BaseBinding {
  protected LayoutFixCoverBinding(Object c, View root, int n) { super(c, root, n); }
  public static LayoutFixCoverBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.layout_fix_cover, null, false); }
}
