package com.daltatra.android.tv.databinding;

import android.view.*;

public abstract class LayoutVideoControllerBinding extends BaseBinding {
  protected LayoutVideoControllerBinding(Object c, View root, int n) { super(c, root, n); }
}
