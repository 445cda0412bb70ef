package com.daltatra.android.tv.databinding;

import android.view.*;

public abstract class ActivityLoginOutBinding extends BaseBinding {
  protected ActivityLoginOutBinding(Object c, View root, int n) { super(c, root, n); }
}
