package com.daltatra.android.tv.databinding;

import android.view.*;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class FragmentLoginScanBinding extends BaseBinding {
  public final ImageView qrCode;
  public final TextView scanStatus;
  protected FragmentLoginScanBinding(Object c, View root, int n, ImageView qrCode, TextView scanStatus) { super(c, root, n); this.qrCode = qrCode; this.scanStatus = scanStatus; }
  public static FragmentLoginScanBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.fragment_login_scan, null, false); }
}
