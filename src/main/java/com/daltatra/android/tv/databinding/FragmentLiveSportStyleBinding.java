package com.daltatra.android.tv.databinding;

import android.view.*;

public abstract class FragmentLiveSportStyleBinding extends BaseBinding {
  protected FragmentLiveSportStyleBinding(Object c, View root, int n) { super(c, root, n); }
}
