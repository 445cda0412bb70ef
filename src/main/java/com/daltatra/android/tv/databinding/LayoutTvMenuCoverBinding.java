package com.daltatra.android.tv.databinding;

import android.view.*;
import com.daltatra.android.tv.widget.BaseHorizontalGridView;

public abstract class LayoutTvMenuCoverBinding extends BaseBinding {
  public final BaseHorizontalGridView subtitleGrid;
  public final BaseHorizontalGridView speedGrid;
  public final BaseHorizontalGridView barrageGrid;
  protected LayoutTvMenuCoverBinding(Object c, View root, int n, BaseHorizontalGridView subtitleGrid, BaseHorizontalGridView speedGrid, BaseHorizontalGridView barrageGrid) { super(c, root, n); this.subtitleGrid = subtitleGrid; this.speedGrid = speedGrid; this.barrageGrid = barrageGrid; }
}
