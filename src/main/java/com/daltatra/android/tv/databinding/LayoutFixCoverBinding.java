package com.daltatra.android.tv.databinding;

import android.view.*;

public abstract class LayoutFixCoverBinding extends BaseBinding {
  protected LayoutFixCoverBinding(Object c, View root, int n) { super(c, root, n); }
}
