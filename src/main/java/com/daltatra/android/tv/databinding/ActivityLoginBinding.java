package com.daltatra.android.tv.databinding;

import android.view.*;
import androidx.viewpager.widget.ViewPager;
import com.daltatra.android.tv.widget.BaseVerticalGridView;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class ActivityLoginBinding extends BaseBinding {
  public final BaseVerticalGridView loginType;
  public final ViewPager loginPager;
  protected ActivityLoginBinding(Object c, View root, int n, BaseVerticalGridView loginType, ViewPager loginPager) { super(c, root, n); this.loginType = loginType; this.loginPager = loginPager; }
  public static ActivityLoginBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.activity_login, null, false); }
}
