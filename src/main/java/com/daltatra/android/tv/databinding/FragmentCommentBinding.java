package com.daltatra.android.tv.databinding;

import android.view.*;

public abstract class FragmentCommentBinding extends BaseBinding {
  protected FragmentCommentBinding(Object c, View root, int n) { super(c, root, n); }
}
