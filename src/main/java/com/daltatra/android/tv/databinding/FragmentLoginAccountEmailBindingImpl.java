package com.daltatra.android.tv.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import tv.xxx.ku.R;

public class FragmentLoginAccountEmailBindingImpl extends FragmentLoginAccountEmailBinding {
  public FragmentLoginAccountEmailBindingImpl(DataBindingComponent c, View root) { super(c, root, 0, root.findViewById(R.id.email), root.findViewById(R.id.password), root.findViewById(R.id.login)); setRootTag(root); }
}
