package com.daltatra.android.tv.databinding;

import android.view.*;

public abstract class ActivityUpperBinding extends BaseBinding {
  protected ActivityUpperBinding(Object c, View root, int n) { super(c, root, n); }
}
