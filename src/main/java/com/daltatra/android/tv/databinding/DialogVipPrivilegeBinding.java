package com.daltatra.android.tv.databinding;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class DialogVipPrivilegeBinding extends BaseBinding {
  protected DialogVipPrivilegeBinding(Object c, View root, int n) { super(c, root, n); }
  public static DialogVipPrivilegeBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.dialog_vip_privilege, null, false); }
}
