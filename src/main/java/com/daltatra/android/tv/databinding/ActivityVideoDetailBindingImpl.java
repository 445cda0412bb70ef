package com.daltatra.android.tv.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import tv.xxx.ku.R;

public class ActivityVideoDetailBindingImpl extends ActivityVideoDetailBinding {
  public ActivityVideoDetailBindingImpl(DataBindingComponent c, View root) { super(c, root, 0, root.findViewById(R.id.title), root.findViewById(R.id.video_player), root.findViewById(R.id.ad_video_player)); setRootTag(root); }
}
