package com.daltatra.android.tv.databinding;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class LayoutVipTipBinding extends BaseBinding {
  protected LayoutVipTipBinding(Object c, View root, int n) { super(c, root, n); }
  public static LayoutVipTipBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.layout_vip_tip, null, false); }
}
