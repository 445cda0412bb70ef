package com.daltatra.android.tv.databinding;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class DialogUpdateVersionBinding extends BaseBinding {
  protected DialogUpdateVersionBinding(Object c, View root, int n) { super(c, root, n); }
  public static DialogUpdateVersionBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.dialog_update_version, null, false); }
}
