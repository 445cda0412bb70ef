package com.daltatra.android.tv.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import tv.xxx.ku.R;

public class ActivityVideoFilterBindingImpl extends ActivityVideoFilterBinding {
  public ActivityVideoFilterBindingImpl(DataBindingComponent c, View root) { super(c, root, 0, root.findViewById(R.id.title), root.findViewById(R.id.selection), root.findViewById(R.id.filter_list), root.findViewById(R.id.result_list)); setRootTag(root); }
}
