package com.daltatra.android.tv.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Shared no-op bindings for the hand-written layout bindings, which bind no variables. */
public abstract class BaseBinding extends ViewDataBinding {
  protected BaseBinding(Object c, View root, int n) { super(c, root, n); }
  protected void executeBindings() {}
  public void invalidateAll() {}
  public boolean hasPendingBindings() { return false; }
  public boolean setVariable(int id, Object v) { return false; }
  protected boolean onFieldChange(int id, Object o, int f) { return false; }
}
