package com.daltatra.android.tv.databinding;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class ActivityLiveFullPlayerBinding extends BaseBinding {
  protected ActivityLiveFullPlayerBinding(Object c, View root, int n) { super(c, root, n); }
  public static ActivityLiveFullPlayerBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.activity_live_full_player, null, false); }
}
