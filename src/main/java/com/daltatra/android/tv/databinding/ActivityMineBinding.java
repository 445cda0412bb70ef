package com.daltatra.android.tv.databinding;

import android.view.*;
import android.widget.TextView;
import com.daltatra.android.tv.widget.BaseHorizontalGridView;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class ActivityMineBinding extends BaseBinding {
  public final TextView userName;
  public final TextView login;
  public final TextView historyEntry;
  public final TextView collectEntry;
  public final BaseHorizontalGridView recordRow;
  public final BaseHorizontalGridView collectRow;
  protected ActivityMineBinding(Object c, View root, int n, TextView userName, TextView login, TextView historyEntry, TextView collectEntry, BaseHorizontalGridView recordRow, BaseHorizontalGridView collectRow) { super(c, root, n); this.userName = userName; this.login = login; this.historyEntry = historyEntry; this.collectEntry = collectEntry; this.recordRow = recordRow; this.collectRow = collectRow; }
  public static ActivityMineBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.activity_mine, null, false); }
}
