package com.daltatra.android.tv.databinding;

import android.view.*;

public abstract class LayoutExitAppDialogBinding extends BaseBinding {
  protected LayoutExitAppDialogBinding(Object c, View root, int n) { super(c, root, n); }
}
