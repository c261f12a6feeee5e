/*
 * Binds an attend row: an image, two text views and the RelativeLayout root, which is exposed both
 * by getRoot and as layoutAttend. inflate builds the tree and calls bind. bind looks up ivLeft,
 * tv01 and tv_attend_tip in order and throws on the first absent one; otherwise the private
 * constructor stores them.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class LayoutItemAttendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  /**
   * The same object as rootView: bind assigns the root here instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout layoutAttend;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tvAttendTip;

  private LayoutItemAttendBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeft,
      @NonNull RelativeLayout layoutAttend, @NonNull TextView tv01,
      @NonNull TextView tvAttendTip) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.layoutAttend = layoutAttend;
    this.tv01 = tv01;
    this.tvAttendTip = tvAttendTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemAttendBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout attributes unresolved and the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemAttendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout parameters; addView attaches and throws
    // NullPointerException if the flag is true and parent is null.
    View root = inflater.inflate(R.layout.layout_item_attend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemAttendBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // This id is ivLeft in camelCase, unlike the snake_case ids below, and the layout must keep
      // that exact name for the lookup to succeed.
      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      // The cast sits between lookups. A missing ivLeft is reported first, but a root that is not
      // a RelativeLayout throws ClassCastException before tv01 or tv_attend_tip is searched.
      RelativeLayout layoutAttend = (RelativeLayout) rootView;

      id = R.id.tv01;
      TextView tv01 = ViewBindings.findChildViewById(rootView, id);
      if (tv01 == null) {
        break missingId;
      }

      id = R.id.tv_attend_tip;
      TextView tvAttendTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendTip == null) {
        break missingId;
      }

      return new LayoutItemAttendBinding((RelativeLayout) rootView, ivLeft, layoutAttend, tv01,
          tvAttendTip);
    }
    // If ivLeft and tv01 exist but tv_attend_tip does not, id holds R.id.tv_attend_tip here, and
    // getResourceName turns it into that name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
