package com.daltatra.android.tv.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import tv.xxx.ku.R;

public class LayoutTopBindingImpl extends LayoutTopBinding {
  public LayoutTopBindingImpl(DataBindingComponent c, View root) { super(c, root, 0, root.findViewById(R.id.top_vip), root.findViewById(R.id.vip_anim), root.findViewById(R.id.vip_name), root.findViewById(R.id.top_search), root.findViewById(R.id.top_history), root.findViewById(R.id.top_mine)); setRootTag(root); }
}
