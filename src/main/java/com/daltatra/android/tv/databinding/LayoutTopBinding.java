package com.daltatra.android.tv.databinding;

import android.view.*;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.opensource.svgaplayer.SVGAImageView;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class LayoutTopBinding extends BaseBinding {
  public final LinearLayout topVip;
  public final SVGAImageView vipAnim;
  public final TextView vipName;
  public final TextView topSearch;
  public final TextView topHistory;
  public final TextView topMine;
  protected LayoutTopBinding(Object c, View root, int n, LinearLayout topVip, SVGAImageView vipAnim, TextView vipName, TextView topSearch, TextView topHistory, TextView topMine) { super(c, root, n); this.topVip = topVip; this.vipAnim = vipAnim; this.vipName = vipName; this.topSearch = topSearch; this.topHistory = topHistory; this.topMine = topMine; }
  public static LayoutTopBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.layout_top, null, false); }
  public static LayoutTopBinding bind(View view) { return (LayoutTopBinding) bind(null, view, R.layout.layout_top); }
}
