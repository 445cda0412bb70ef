package com.daltatra.android.tv.databinding;

import android.view.*;

public abstract class FragmentShortVideoBinding extends BaseBinding {
  protected FragmentShortVideoBinding(Object c, View root, int n) { super(c, root, n); }
}
