package com.daltatra.android.tv.databinding;

import android.view.*;

public abstract class FragmentStyleTelevisionBinding extends BaseBinding {
  protected FragmentStyleTelevisionBinding(Object c, View root, int n) { super(c, root, n); }
}
