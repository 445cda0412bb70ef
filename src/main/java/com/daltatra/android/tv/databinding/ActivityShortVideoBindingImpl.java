package com.daltatra.android.tv.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import tv.xxx.ku.R;

public class ActivityShortVideoBindingImpl extends ActivityShortVideoBinding {
  public ActivityShortVideoBindingImpl(DataBindingComponent c, View root) { super(c, root, 0, root.findViewById(R.id.title), root.findViewById(R.id.upper_name), root.findViewById(R.id.follow), root.findViewById(R.id.video_player)); setRootTag(root); }
}
