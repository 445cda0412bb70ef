package com.daltatra.android.tv.databinding;

import android.view.*;

public abstract class LayoutVipTipBinding extends BaseBinding {
  protected LayoutVipTipBinding(Object c, View root, int n) { super(c, root, n); }
}
