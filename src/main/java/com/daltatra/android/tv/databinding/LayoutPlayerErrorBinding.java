package com.daltatra.android.tv.databinding;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class LayoutPlayerErrorBinding extends BaseBinding {
  protected LayoutPlayerErrorBinding(Object c, View root, int n) { super(c, root, n); }
  public static LayoutPlayerErrorBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.layout_player_error, null, false); }
}
