/*
 * Binds the cloud alarm service layout: a LinearLayout root with a title container, a RecyclerView
 * and a text view. Each inflate overload ends in bind. bind requires all three children, checked
 * in order, and throws a NullPointerException naming the first one missing.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

/**
 * 云告警服务列表布局绑定类
 */
public final class LayoutCloudAlarmServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoServiceTitle;

  @NonNull
  public final RecyclerView rvServcie;

  @NonNull
  public final TextView tvShow;

  /**
   * Private; only bind constructs instances, after all three views are found.
   */
  private LayoutCloudAlarmServiceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoServiceTitle, @NonNull RecyclerView rvServcie,
      @NonNull TextView tvShow) {
    this.rootView = rootView;
    this.llNoServiceTitle = llNoServiceTitle;
    this.rvServcie = rvServcie;
    this.tvShow = tvShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudAlarmServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloudAlarmServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards only on request. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_cloud_alarm_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloudAlarmServiceBinding bind(@NonNull View rootView) {
    int id;
    // Checked first. If this view and tvShow are both missing, only llNoServiceTitle is reported.
    LinearLayout llNoServiceTitle = ViewBindings.findChildViewById(rootView, R.id.llNoServiceTitle);
    if (llNoServiceTitle != null) {
      RecyclerView rvServcie = ViewBindings.findChildViewById(rootView, R.id.rvServcie);
      if (rvServcie != null) {
        TextView tvShow = ViewBindings.findChildViewById(rootView, R.id.tvShow);
        if (tvShow != null) {
          // The cast happens after every lookup, so the root must be a LinearLayout or this line
          // throws ClassCastException.
          return new LayoutCloudAlarmServiceBinding((LinearLayout) rootView, llNoServiceTitle,
              rvServcie, tvShow);
        }
        id = R.id.tvShow;
      } else {
        id = R.id.rvServcie;
      }
    } else {
      id = R.id.llNoServiceTitle;
    }
    // Converts the recorded ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
