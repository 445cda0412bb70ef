package com.daltatra.android.tv.databinding;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class FragmentShortVideoBinding extends BaseBinding {
  protected FragmentShortVideoBinding(Object c, View root, int n) { super(c, root, n); }
  public static FragmentShortVideoBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.fragment_short_video, null, false); }
}
