package com.daltatra.android.tv.databinding;

import android.view.*;

public abstract class LayoutDanmakuViewBinding extends BaseBinding {
  protected LayoutDanmakuViewBinding(Object c, View root, int n) { super(c, root, n); }
}
