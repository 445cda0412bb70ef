package com.daltatra.android.tv.databinding;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class FragmentTabMainBinding extends BaseBinding {
  protected FragmentTabMainBinding(Object c, View root, int n) { super(c, root, n); }
  public static FragmentTabMainBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.fragment_tab_main, null, false); }
}
