package com.daltatra.android.tv.databinding;

import android.view.*;

public abstract class ActivityLiveFullPlayerBinding extends BaseBinding {
  protected ActivityLiveFullPlayerBinding(Object c, View root, int n) { super(c, root, n); }
}
