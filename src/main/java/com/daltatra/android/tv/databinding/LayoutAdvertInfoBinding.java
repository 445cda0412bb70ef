package com.daltatra.android.tv.databinding;

import android.view.*;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class LayoutAdvertInfoBinding extends BaseBinding {
  public final TextView advertDetail;
  protected LayoutAdvertInfoBinding(Object c, View root, int n, TextView advertDetail) { super(c, root, n); this.advertDetail = advertDetail; }
  public static LayoutAdvertInfoBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.layout_advert_info, null, false); }
}
