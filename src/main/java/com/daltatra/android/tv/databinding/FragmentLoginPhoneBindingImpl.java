package com.daltatra.android.tv.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import tv.xxx.ku.R;

public class FragmentLoginPhoneBindingImpl extends FragmentLoginPhoneBinding {
  public FragmentLoginPhoneBindingImpl(DataBindingComponent c, View root) { super(c, root, 0, root.findViewById(R.id.phone_area_code), root.findViewById(R.id.phone), root.findViewById(R.id.password), root.findViewById(R.id.login)); setRootTag(root); }
}
