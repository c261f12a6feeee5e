/*
 * Binds a list-item layout whose LinearLayout root also appears as the llSecurityDeviceActivity
 * field, alongside an image and four text views. The two inflate overloads build the view tree and
 * call bind. bind resolves the image and the texts by id in order, casts the root itself for the
 * layout field, and reports the first missing id in a NullPointerException.
 */
package com.dorvania.yicamera.databinding;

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

import com.dorvania.yicamera.R;

public final class ItemSecurityAlarmActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Same object as the root returned by getRoot; it is not searched for by id.
   */
  @NonNull
  public final LinearLayout llSecurityDeviceActivity;

  @NonNull
  public final TextView tvActivity;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTime;

  private ItemSecurityAlarmActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrow, @NonNull LinearLayout llSecurityDeviceActivity,
      @NonNull TextView tvActivity, @NonNull TextView tvDate, @NonNull TextView tvInfo,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llSecurityDeviceActivity = llSecurityDeviceActivity;
    this.tvActivity = tvActivity;
    this.tvDate = tvDate;
    this.tvInfo = tvInfo;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecurityAlarmActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecurityAlarmActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because the view is attached with
    // parent.addView rather than by the inflater.
    View root = inflater.inflate(R.layout.ko, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecurityAlarmActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its search, so a break leaves id naming the child that failed.
    missingId: {
      id = R.id.GD;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The field is the root itself, so no id lookup is made. The cast fails with
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llSecurityDeviceActivity = (LinearLayout) rootView;

      id = R.id.hK0;
      TextView tvActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity == null) {
        break missingId;
      }

      id = R.id.FP0;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.xS0;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.J01;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemSecurityAlarmActivityBinding((LinearLayout) rootView, ivArrow,
          llSecurityDeviceActivity, tvActivity, tvDate, tvInfo, tvTime);
    }
    // For example, with ivArrow, tvActivity and tvDate found but tvInfo absent, id is R.id.xS0 and
    // the error names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
