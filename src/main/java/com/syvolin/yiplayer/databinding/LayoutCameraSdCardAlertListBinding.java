/*
 * Binds the TF card alert list layout: a LinearLayout root holding a close icon, an
 * AICloudIndexListView list and two text views. Each inflate overload ends in bind. bind finds
 * each required child by ID in turn and throws a NullPointerException naming the first one that is
 * absent. rlAlertList is not looked up, because it is the root itself.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.base.view.AICloudIndexListView;
import com.syvolin.yiplayer.R;

/**
 * TF 卡告警列表布局绑定类
 */
public final class LayoutCameraSdCardAlertListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSdcardAlertClose;

  /**
   * The same object as rootView. bind assigns it from the cast root rather than from a child
   * lookup, so it and getRoot return one instance.
   */
  @NonNull
  public final LinearLayout rlAlertList;

  @NonNull
  public final AICloudIndexListView rvSDCardAlertList;

  @NonNull
  public final TextView tvCheckAll;

  @NonNull
  public final TextView tvCheckTitle;

  private LayoutCameraSdCardAlertListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSdcardAlertClose, @NonNull LinearLayout rlAlertList,
      @NonNull AICloudIndexListView rvSDCardAlertList, @NonNull TextView tvCheckAll,
      @NonNull TextView tvCheckTitle) {
    this.rootView = rootView;
    this.ivSdcardAlertClose = ivSdcardAlertClose;
    this.rlAlertList = rlAlertList;
    this.rvSDCardAlertList = rvSDCardAlertList;
    this.tvCheckAll = tvCheckAll;
    this.tvCheckTitle = tvCheckTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraSdCardAlertListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraSdCardAlertListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added manually, so bind always receives the layout root. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_camera_sd_card_alert_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraSdCardAlertListBinding bind(@NonNull View rootView) {
    int id;
    ImageView ivSdcardAlertClose = ViewBindings.findChildViewById(rootView, R.id.ivSdcardAlertClose);
    if (ivSdcardAlertClose != null) {
      // The root is cast here, right after ivSdcardAlertClose is found and before the remaining
      // lookups. A non-LinearLayout root therefore throws ClassCastException even if later
      // children are missing.
      LinearLayout rlAlertList = (LinearLayout) rootView;
      AICloudIndexListView rvSDCardAlertList = ViewBindings.findChildViewById(rootView, R.id.rvSDCardAlertList);
      if (rvSDCardAlertList != null) {
        TextView tvCheckAll = ViewBindings.findChildViewById(rootView, R.id.tvCheckAll);
        if (tvCheckAll != null) {
          TextView tvCheckTitle = ViewBindings.findChildViewById(rootView, R.id.tvCheckTitle);
          if (tvCheckTitle != null) {
            return new LayoutCameraSdCardAlertListBinding(
                (LinearLayout) rootView, ivSdcardAlertClose, rlAlertList, rvSDCardAlertList, tvCheckAll, tvCheckTitle);
          }
          // Reached when the three earlier lookups succeeded and only tvCheckTitle was absent.
          id = R.id.tvCheckTitle;
        } else {
          id = R.id.tvCheckAll;
        }
      } else {
        id = R.id.rvSDCardAlertList;
      }
    } else {
      id = R.id.ivSdcardAlertClose;
    }
    // Converts the stored ID to its resource name for the message, so the error names the missing
    // view and not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
