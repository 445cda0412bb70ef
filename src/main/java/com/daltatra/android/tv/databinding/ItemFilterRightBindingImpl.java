package com.daltatra.android.tv.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import tv.xxx.ku.R;

public class ItemFilterRightBindingImpl extends ItemFilterRightBinding {
  public ItemFilterRightBindingImpl(DataBindingComponent c, View root) { super(c, root, 0, root.findViewById(R.id.tv_main_title), root.findViewById(R.id.hor_filter_right)); setRootTag(root); }
}
