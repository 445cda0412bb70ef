package com.daltatra.android.tv.databinding;

import android.view.*;

public abstract class ActivityShortFullPlayerBinding extends BaseBinding {
  protected ActivityShortFullPlayerBinding(Object c, View root, int n) { super(c, root, n); }
}
