package com.daltatra.android.tv.databinding;

import android.view.*;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class FragmentLoginPhoneBinding extends BaseBinding {
  public final TextView phoneAreaCode;
  public final EditText phone;
  public final EditText password;
  public final TextView login;
  protected FragmentLoginPhoneBinding(Object c, View root, int n, TextView phoneAreaCode, EditText phone, EditText password, TextView login) { super(c, root, n); this.phoneAreaCode = phoneAreaCode; this.phone = phone; this.password = password; this.login = login; }
  public static FragmentLoginPhoneBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.fragment_login_phone, null, false); }
}
