package com.daltatra.android.tv.databinding;

import android.view.*;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class ActivitySearchBinding extends BaseBinding {
  public final TextView title;
  protected ActivitySearchBinding(Object c, View root, int n, TextView title) { super(c, root, n); this.title = title; }
  public static ActivitySearchBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.activity_search, null, false); }
}
