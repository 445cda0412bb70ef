package com.daltatra.android.tv.databinding;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class LayoutExitVipDialogBinding extends BaseBinding {
  protected LayoutExitVipDialogBinding(Object c, View root, int n) { super(c, root, n); }
  public static LayoutExitVipDialogBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.layout_exit_vip_dialog, null, false); }
}
