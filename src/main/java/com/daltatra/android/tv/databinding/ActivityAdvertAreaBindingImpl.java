package com.daltatra.android.tv.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import tv.xxx.ku.R;

public class ActivityAdvertAreaBindingImpl extends ActivityAdvertAreaBinding {
  public ActivityAdvertAreaBindingImpl(DataBindingComponent c, View root) { super(c, root, 0, root.findViewById(R.id.server_group), root.findViewById(R.id.release_server), root.findViewById(R.id.pre_server), root.findViewById(R.id.current_area), root.findViewById(R.id.area_select)); setRootTag(root); }
}
