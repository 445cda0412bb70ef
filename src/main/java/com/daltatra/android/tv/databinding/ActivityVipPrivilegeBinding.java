package com.daltatra.android.tv.databinding;

import android.view.*;

public abstract class ActivityVipPrivilegeBinding extends BaseBinding {
  protected ActivityVipPrivilegeBinding(Object c, View root, int n) { super(c, root, n); }
}
