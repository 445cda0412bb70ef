package com.daltatra.android.tv.databinding;

import android.view.*;
import com.daltatra.android.tv.widget.BaseHorizontalGridView;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class ActivityMainBinding extends BaseBinding {
  public final BaseHorizontalGridView homeTabs;
  public final LayoutTopBinding layoutTop;
  protected ActivityMainBinding(Object c, View root, int n, BaseHorizontalGridView homeTabs, LayoutTopBinding layoutTop) { super(c, root, n); this.homeTabs = homeTabs; this.layoutTop = layoutTop; }
  public static ActivityMainBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.activity_main, null, false); }
}
