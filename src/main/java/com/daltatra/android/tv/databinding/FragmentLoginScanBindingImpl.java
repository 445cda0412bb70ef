package com.daltatra.android.tv.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import tv.xxx.ku.R;

public class FragmentLoginScanBindingImpl extends FragmentLoginScanBinding {
  public FragmentLoginScanBindingImpl(DataBindingComponent c, View root) { super(c, root, 0, root.findViewById(R.id.qr_code), root.findViewById(R.id.scan_status)); setRootTag(root); }
}
