/*
 * Data binding mapper with no layouts of its own: every lookup answers null or 0, so a merged
 * mapper asking it moves on to the others.
 */
package com.base.library;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  public ViewDataBinding getDataBinder(DataBindingComponent c, View view, int layoutId) { return null; }
  public ViewDataBinding getDataBinder(DataBindingComponent c, View[] views, int layoutId) { return null; }
  public int getLayoutId(String tag) { return 0; }
  public String convertBrIdToString(int id) { return null; }
}
