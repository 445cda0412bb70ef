package com.daltatra.android.tv.databinding;

import android.view.*;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import tv.xxx.ku.R;

public abstract class FragmentLoginAccountEmailBinding extends BaseBinding {
  public final EditText email;
  public final EditText password;
  public final TextView login;
  protected FragmentLoginAccountEmailBinding(Object c, View root, int n, EditText email, EditText password, TextView login) { super(c, root, n); this.email = email; this.password = password; this.login = login; }
  public static FragmentLoginAccountEmailBinding inflate(LayoutInflater i) { return DataBindingUtil.inflate(i, R.layout.fragment_login_account_email, null, false); }
}
