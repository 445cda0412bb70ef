package com.daltatra.android.tv.databinding;

import android.view.*;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class ActivityVideoFilterBinding extends BaseBinding {
  public final TextView title;
  public final RecyclerView filterList;
  protected ActivityVideoFilterBinding(Object c, View root, int n, TextView title, RecyclerView filterList) { super(c, root, n); this.title = title; this.filterList = filterList; }
  public static ActivityVideoFilterBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.activity_video_filter, null, false); }
}
