package com.daltatra.android.tv.databinding;

import android.view.*;

public abstract class LayoutShortVideoControllerBinding extends BaseBinding {
  protected LayoutShortVideoControllerBinding(Object c, View root, int n) { super(c, root, n); }
}
