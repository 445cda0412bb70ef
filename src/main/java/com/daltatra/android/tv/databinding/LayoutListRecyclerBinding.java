package com.daltatra.android.tv.databinding;

import android.view.*;

public abstract class LayoutListRecyclerBinding extends BaseBinding {
  protected LayoutListRecyclerBinding(Object c, View root, int n) { super(c, root, n); }
}
