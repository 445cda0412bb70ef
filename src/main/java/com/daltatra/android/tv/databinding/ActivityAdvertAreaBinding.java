package com.daltatra.android.tv.databinding;

import android.view.*;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.daltatra.android.tv.widget.BaseVerticalGridView;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class ActivityAdvertAreaBinding extends BaseBinding {
  public final RadioGroup serverGroup;
  public final RadioButton releaseServer;
  public final RadioButton preServer;
  public final TextView currentArea;
  public final BaseVerticalGridView areaSelect;
  protected ActivityAdvertAreaBinding(Object c, View root, int n, RadioGroup serverGroup, RadioButton releaseServer, RadioButton preServer, TextView currentArea, BaseVerticalGridView areaSelect) { super(c, root, n); this.serverGroup = serverGroup; this.releaseServer = releaseServer; this.preServer = preServer; this.currentArea = currentArea; this.areaSelect = areaSelect; }
  public static ActivityAdvertAreaBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.activity_advert_area, null, false); }
}
