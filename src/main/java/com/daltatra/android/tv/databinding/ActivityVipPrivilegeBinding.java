package com.daltatra.android.tv.databinding;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class ActivityVipPrivilegeBinding extends BaseBinding {
  protected ActivityVipPrivilegeBinding(Object c, View root, int n) { super(c, root, n); }
  public static ActivityVipPrivilegeBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.activity_vip_privilege, null, false); }
}
