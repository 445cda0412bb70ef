package com.daltatra.android.tv.databinding;

import android.view.*;

public abstract class ActivityTelevisionBinding extends BaseBinding {
  protected ActivityTelevisionBinding(Object c, View root, int n) { super(c, root, n); }
}
