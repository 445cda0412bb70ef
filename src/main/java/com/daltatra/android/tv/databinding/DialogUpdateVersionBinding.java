package com.daltatra.android.tv.databinding;

import android.view.*;

public abstract class DialogUpdateVersionBinding extends BaseBinding {
  protected DialogUpdateVersionBinding(Object c, View root, int n) { super(c, root, n); }
}
