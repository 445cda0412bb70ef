package com.daltatra.android.tv.databinding;

import android.view.*;

public abstract class FragmentVideoInfoBinding extends BaseBinding {
  protected FragmentVideoInfoBinding(Object c, View root, int n) { super(c, root, n); }
}
