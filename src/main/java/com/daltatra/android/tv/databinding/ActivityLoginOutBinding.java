package com.daltatra.android.tv.databinding;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class ActivityLoginOutBinding extends BaseBinding {
  protected ActivityLoginOutBinding(Object c, View root, int n) { super(c, root, n); }
  public static ActivityLoginOutBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.activity_login_out, null, false); }
}
