package com.daltatra.android.tv.databinding;

import android.view.*;

public abstract class LayoutPauseAdvertBinding extends BaseBinding {
  protected LayoutPauseAdvertBinding(Object c, View root, int n) { super(c, root, n); }
}
