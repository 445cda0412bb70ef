package com.daltatra.android.tv.databinding;

import android.view.*;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class LayoutEnsureCancelTipsDialogBinding extends BaseBinding {
  public final TextView tips;
  public final TextView confirm;
  public final TextView cancel;
  protected LayoutEnsureCancelTipsDialogBinding(Object c, View root, int n, TextView tips, TextView confirm, TextView cancel) { super(c, root, n); this.tips = tips; this.confirm = confirm; this.cancel = cancel; }
  public static LayoutEnsureCancelTipsDialogBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.layout_ensure_cancel_tips_dialog, null, false); }
}
