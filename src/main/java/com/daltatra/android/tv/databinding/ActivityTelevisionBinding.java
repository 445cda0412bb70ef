package com.daltatra.android.tv.databinding;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class ActivityTelevisionBinding extends BaseBinding {
  protected ActivityTelevisionBinding(Object c, View root, int n) { super(c, root, n); }
  public static ActivityTelevisionBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.activity_television, null, false); }
}
