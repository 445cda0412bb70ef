package com.daltatra.android.tv.databinding;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class LayoutExitAppDialogBinding extends BaseBinding {
  protected LayoutExitAppDialogBinding(Object c, View root, int n) { super(c, root, n); }
  public static LayoutExitAppDialogBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.layout_exit_app_dialog, null, false); }
}
