package com.daltatra.android.tv.databinding;

import android.view.*;

public abstract class LayoutGestureCoverBinding extends BaseBinding {
  protected LayoutGestureCoverBinding(Object c, View root, int n) { super(c, root, n); }
}
