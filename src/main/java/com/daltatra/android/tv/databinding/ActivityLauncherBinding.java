package com.daltatra.android.tv.databinding;

import android.view.*;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class ActivityLauncherBinding extends BaseBinding {
  public final TextView version;
  protected ActivityLauncherBinding(Object c, View root, int n, TextView version) { super(c, root, n); this.version = version; }
  public static ActivityLauncherBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.activity_launcher, null, false); }
}
