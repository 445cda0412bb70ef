package com.daltatra.android.tv.databinding;

import android.view.*;

public abstract class ActivityUserAttentionBinding extends BaseBinding {
  protected ActivityUserAttentionBinding(Object c, View root, int n) { super(c, root, n); }
}
