package com.daltatra.android.tv.databinding;

import android.view.*;
import android.widget.TextView;
import com.daltatra.android.tv.widget.BaseVerticalGridView;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class ActivityHistoryRecordBinding extends BaseBinding {
  public final TextView title;
  public final TextView clearRecord;
  public final TextView deleteTip;
  public final BaseVerticalGridView recordTypeGrid;
  protected ActivityHistoryRecordBinding(Object c, View root, int n, TextView title, TextView clearRecord, TextView deleteTip, BaseVerticalGridView recordTypeGrid) { super(c, root, n); this.title = title; this.clearRecord = clearRecord; this.deleteTip = deleteTip; this.recordTypeGrid = recordTypeGrid; }
  public static ActivityHistoryRecordBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.activity_history_record, null, false); }
}
