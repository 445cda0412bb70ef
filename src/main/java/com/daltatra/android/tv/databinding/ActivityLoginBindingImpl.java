package com.daltatra.android.tv.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import tv.xxx.ku.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {
  public ActivityLoginBindingImpl(DataBindingComponent c, View root) { super(c, root, 0, root.findViewById(R.id.login_type), root.findViewById(R.id.login_pager)); setRootTag(root); }
}
