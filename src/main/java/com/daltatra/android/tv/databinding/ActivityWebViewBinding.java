package com.daltatra.android.tv.databinding;

import android.view.*;

public abstract class ActivityWebViewBinding extends BaseBinding {
  protected ActivityWebViewBinding(Object c, View root, int n) { super(c, root, n); }
}
