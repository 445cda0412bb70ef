package com.daltatra.android.tv.databinding;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class FragmentLiveSportStyleBinding extends BaseBinding {
  protected FragmentLiveSportStyleBinding(Object c, View root, int n) { super(c, root, n); }
  public static FragmentLiveSportStyleBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.fragment_live_sport_style, null, false); }
}
