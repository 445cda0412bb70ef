package com.daltatra.android.tv.databinding;

import android.view.*;
import android.widget.TextView;
import com.daltatra.android.tv.widget.BaseHorizontalGridView;

public abstract class ItemFilterRightBinding extends BaseBinding {
  public final TextView tvMainTitle;
  public final BaseHorizontalGridView horFilterRight;
  protected ItemFilterRightBinding(Object c, View root, int n, TextView tvMainTitle, BaseHorizontalGridView horFilterRight) { super(c, root, n); this.tvMainTitle = tvMainTitle; this.horFilterRight = horFilterRight; }
}
