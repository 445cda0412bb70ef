package com.daltatra.android.tv.databinding;

import android.view.*;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class ActivityAreaSelectBinding extends BaseBinding {
  public final RecyclerView recycler;
  protected ActivityAreaSelectBinding(Object c, View root, int n, RecyclerView recycler) { super(c, root, n); this.recycler = recycler; }
  public static ActivityAreaSelectBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.activity_area_select, null, false); }
}
