package com.daltatra.android.tv.databinding;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class FragmentCommentBinding extends BaseBinding {
  protected FragmentCommentBinding(Object c, View root, int n) { super(c, root, n); }
  public static FragmentCommentBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.fragment_comment, null, false); }
}
