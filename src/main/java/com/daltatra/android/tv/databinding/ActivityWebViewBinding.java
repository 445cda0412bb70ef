package com.daltatra.android.tv.databinding;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class ActivityWebViewBinding extends BaseBinding {
  protected ActivityWebViewBinding(Object c, View root, int n) { super(c, root, n); }
  public static ActivityWebViewBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.activity_web_view, null, false); }
}
