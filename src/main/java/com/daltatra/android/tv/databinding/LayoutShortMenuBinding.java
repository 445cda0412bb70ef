package com.daltatra.android.tv.databinding;

import android.view.*;

public abstract class LayoutShortMenuBinding extends BaseBinding {
  protected LayoutShortMenuBinding(Object c, View root, int n) { super(c, root, n); }
}
