package com.daltatra.android.tv.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import tv.xxx.ku.R;

public class ActivityMineBindingImpl extends ActivityMineBinding {
  public ActivityMineBindingImpl(DataBindingComponent c, View root) { super(c, root, 0, root.findViewById(R.id.user_name), root.findViewById(R.id.login), root.findViewById(R.id.history_entry), root.findViewById(R.id.collect_entry), root.findViewById(R.id.record_row), root.findViewById(R.id.collect_row)); setRootTag(root); }
}
