package com.daltatra.android.tv.databinding;

import android.view.*;

public abstract class LayoutVideoLoadingBinding extends BaseBinding {
  protected LayoutVideoLoadingBinding(Object c, View root, int n) { super(c, root, n); }
}
