package com.daltatra.android.tv.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import tv.xxx.ku.R;

public class ActivityHistoryRecordBindingImpl extends ActivityHistoryRecordBinding {
  public ActivityHistoryRecordBindingImpl(DataBindingComponent c, View root) { super(c, root, 0, root.findViewById(R.id.title), root.findViewById(R.id.clear_record), root.findViewById(R.id.delete_tip), root.findViewById(R.id.record_type_grid)); setRootTag(root); }
}
