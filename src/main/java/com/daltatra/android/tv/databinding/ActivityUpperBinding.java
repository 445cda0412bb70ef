package com.daltatra.android.tv.databinding;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class ActivityUpperBinding extends BaseBinding {
  protected ActivityUpperBinding(Object c, View root, int n) { super(c, root, n); }
  public static ActivityUpperBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.activity_upper, null, false); }
}
