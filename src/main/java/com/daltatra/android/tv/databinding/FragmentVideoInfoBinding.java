package com.daltatra.android.tv.databinding;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class FragmentVideoInfoBinding extends BaseBinding {
  protected FragmentVideoInfoBinding(Object c, View root, int n) { super(c, root, n); }
  public static FragmentVideoInfoBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.fragment_video_info, null, false); }
}
