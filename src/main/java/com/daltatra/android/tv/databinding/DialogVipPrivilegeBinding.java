package com.daltatra.android.tv.databinding;

import android.view.*;

public abstract class DialogVipPrivilegeBinding extends BaseBinding {
  protected DialogVipPrivilegeBinding(Object c, View root, int n) { super(c, root, n); }
}
