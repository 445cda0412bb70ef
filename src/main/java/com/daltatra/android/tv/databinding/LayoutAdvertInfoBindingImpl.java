package com.daltatra.android.tv.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import tv.xxx.ku.R;

public class LayoutAdvertInfoBindingImpl extends LayoutAdvertInfoBinding {
  public LayoutAdvertInfoBindingImpl(DataBindingComponent c, View root) { super(c, root, 0, root.findViewById(R.id.advert_detail)); setRootTag(root); }
}
