package com.daltatra.android.tv.databinding;

import android.view.*;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class ActivityVipBinding extends BaseBinding {
  public final TextView title;
  protected ActivityVipBinding(Object c, View root, int n, TextView title) { super(c, root, n); this.title = title; }
  public static ActivityVipBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.activity_vip, null, false); }
}
