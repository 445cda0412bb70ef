package com.daltatra.android.tv.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class LayoutListRecyclerBindingImpl extends LayoutListRecyclerBinding {
  public LayoutListRecyclerBindingImpl(DataBindingComponent c, View root) { super(c, root, 0); setRootTag(root); }
}
