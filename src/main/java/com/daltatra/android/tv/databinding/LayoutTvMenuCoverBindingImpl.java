package com.daltatra.android.tv.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import tv.xxx.ku.R;

public class LayoutTvMenuCoverBindingImpl extends LayoutTvMenuCoverBinding {
  public LayoutTvMenuCoverBindingImpl(DataBindingComponent c, View root) { super(c, root, 0, root.findViewById(R.id.subtitle_grid), root.findViewById(R.id.speed_grid), root.findViewById(R.id.barrage_grid)); setRootTag(root); }
}
