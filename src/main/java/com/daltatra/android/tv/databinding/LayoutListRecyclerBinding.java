package com.daltatra.android.tv.databinding;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class LayoutListRecyclerBinding extends BaseBinding {
  protected LayoutListRecyclerBinding(Object c, View root, int n) { super(c, root, n); }
  public static LayoutListRecyclerBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.layout_list_recycler, null, false); }
}
