package com.daltatra.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.daltatra.android.tv.widget.BaseVerticalGridView;
import tv.xxx.ku.R;

public final class FragmentDramaSeriesBinding implements ViewBinding {
  private final View root;
  public final BaseVerticalGridView dramaSeriesVideo;
  public final TextView tvHistoryRecordNoData;

  private FragmentDramaSeriesBinding(View root) {
    this.root = root;
    dramaSeriesVideo = root.findViewById(R.id.drama_series_video);
    tvHistoryRecordNoData = root.findViewById(R.id.tv_history_record_no_data);
  }

  public View getRoot() { return root; }

  public static FragmentDramaSeriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    View root = inflater.inflate(R.layout.fragment_drama_series, parent, false);
    if (attach) parent.addView(root);
    return bind(root);
  }

  public static FragmentDramaSeriesBinding bind(View view) {
    return new FragmentDramaSeriesBinding(view);
  }
}
