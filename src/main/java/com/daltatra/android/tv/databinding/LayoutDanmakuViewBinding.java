package com.daltatra.android.tv.databinding;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class LayoutDanmakuViewBinding extends BaseBinding {
  protected LayoutDanmakuViewBinding(Object c, View root, int n) { super(c, root, n); }
  public static LayoutDanmakuViewBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.layout_danmaku_view, null, false); }
}
