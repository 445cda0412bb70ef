package com.daltatra.android.tv.databinding;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class ActivityUserAttentionBinding extends BaseBinding {
  protected ActivityUserAttentionBinding(Object c, View root, int n) { super(c, root, n); }
  public static ActivityUserAttentionBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.activity_user_attention, null, false); }
}
