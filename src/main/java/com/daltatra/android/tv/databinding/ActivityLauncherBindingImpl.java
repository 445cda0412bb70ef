package com.daltatra.android.tv.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import tv.xxx.ku.R;

public class ActivityLauncherBindingImpl extends ActivityLauncherBinding {
  public ActivityLauncherBindingImpl(DataBindingComponent c, View root) { super(c, root, 0, root.findViewById(R.id.version)); setRootTag(root); }
}
