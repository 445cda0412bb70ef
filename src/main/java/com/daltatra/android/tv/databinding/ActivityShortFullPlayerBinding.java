package com.daltatra.android.tv.databinding;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class ActivityShortFullPlayerBinding extends BaseBinding {
  protected ActivityShortFullPlayerBinding(Object c, View root, int n) { super(c, root, n); }
  public static ActivityShortFullPlayerBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.activity_short_full_player, null, false); }
}
