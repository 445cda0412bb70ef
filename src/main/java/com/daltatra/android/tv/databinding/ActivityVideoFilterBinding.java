package com.daltatra.android.tv.databinding;

import android.view.*;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import com.daltatra.android.tv.widget.BaseVerticalGridView;
import tv.xxx.ku.R;

public abstract class ActivityVideoFilterBinding extends BaseBinding {
  public final TextView title;
  public final TextView selection;
  public final RecyclerView filterList;
  public final BaseVerticalGridView resultList;
  protected ActivityVideoFilterBinding(Object c, View root, int n, TextView title, TextView selection, RecyclerView filterList, BaseVerticalGridView resultList) { super(c, root, n); this.title = title; this.selection = selection; this.filterList = filterList; this.resultList = resultList; }
  public static ActivityVideoFilterBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.activity_video_filter, null, false); }
}
