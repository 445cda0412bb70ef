package com.daltatra.android.tv.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import tv.xxx.ku.R;

public class LayoutEnsureCancelTipsDialogBindingImpl extends LayoutEnsureCancelTipsDialogBinding {
  public LayoutEnsureCancelTipsDialogBindingImpl(DataBindingComponent c, View root) { super(c, root, 0, root.findViewById(R.id.tips), root.findViewById(R.id.confirm), root.findViewById(R.id.cancel)); setRootTag(root); }
}
