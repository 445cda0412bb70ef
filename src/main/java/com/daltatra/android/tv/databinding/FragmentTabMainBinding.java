package com.daltatra.android.tv.databinding;

import android.view.*;

public abstract class FragmentTabMainBinding extends BaseBinding {
  protected FragmentTabMainBinding(Object c, View root, int n) { super(c, root, n); }
}
