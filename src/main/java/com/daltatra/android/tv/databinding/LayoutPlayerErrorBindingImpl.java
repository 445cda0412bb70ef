package com.daltatra.android.tv.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class LayoutPlayerErrorBindingImpl extends LayoutPlayerErrorBinding {
  public LayoutPlayerErrorBindingImpl(DataBindingComponent c, View root) { super(c, root, 0); setRootTag(root); }
}
