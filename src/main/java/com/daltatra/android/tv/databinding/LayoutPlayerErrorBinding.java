package com.daltatra.android.tv.databinding;

import android.view.*;

public abstract class LayoutPlayerErrorBinding extends BaseBinding {
  protected LayoutPlayerErrorBinding(Object c, View root, int n) { super(c, root, n); }
}
