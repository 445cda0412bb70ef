package com.daltatra.android.tv.databinding;

import android.view.*;

public abstract class LayoutMenuCoverBinding extends BaseBinding {
  protected LayoutMenuCoverBinding(Object c, View root, int n) { super(c, root, n); }
}
