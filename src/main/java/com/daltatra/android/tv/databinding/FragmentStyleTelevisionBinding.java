package com.daltatra.android.tv.databinding;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class FragmentStyleTelevisionBinding extends BaseBinding {
  protected FragmentStyleTelevisionBinding(Object c, View root, int n) { super(c, root, n); }
  public static FragmentStyleTelevisionBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.fragment_style_television, null, false); }
}
