package com.daltatra.android.tv.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import tv.xxx.ku.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
  public ActivityMainBindingImpl(DataBindingComponent c, View root) { super(c, root, 0, root.findViewById(R.id.home_tabs), LayoutTopBinding.bind(root.findViewById(R.id.layout_top))); setRootTag(root); }
}
