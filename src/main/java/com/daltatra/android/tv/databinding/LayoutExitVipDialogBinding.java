package com.daltatra.android.tv.databinding;

import android.view.*;

public abstract class LayoutExitVipDialogBinding extends BaseBinding {
  protected LayoutExitVipDialogBinding(Object c, View root, int n) { super(c, root, n); }
}
