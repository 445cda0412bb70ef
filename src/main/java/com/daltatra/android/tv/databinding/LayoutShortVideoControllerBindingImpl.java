package com.daltatra.android.tv.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class LayoutShortVideoControllerBindingImpl extends LayoutShortVideoControllerBinding {
  public LayoutShortVideoControllerBindingImpl(DataBindingComponent c, View root) { super(c, root, 0); setRootTag(root); }
}
