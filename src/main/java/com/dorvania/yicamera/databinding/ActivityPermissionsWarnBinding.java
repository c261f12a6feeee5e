/*
 * Binds the root RelativeLayout of a permissions warning layout and holds eight child views: a
 * RelativeLayout, six TextViews and one plain View. Inflation and binding follow one path: inflate
 * builds the tree, optionally attaches it to a parent, then hands the root to bind. bind checks
 * each id in declaration order and throws on the first one that is absent, so the constructor only
 * ever receives non-null views.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityPermissionsWarnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnRl;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final TextView permissionTv;

  @NonNull
  public final TextView rightTv;

  /**
   * Declared as a plain View, so any view class under its id is accepted.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView titleTv2;

  @NonNull
  public final TextView titleTv3;

  private ActivityPermissionsWarnBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnRl, @NonNull TextView leftTv, @NonNull TextView permissionTv,
      @NonNull TextView rightTv, @NonNull View space, @NonNull TextView titleTv,
      @NonNull TextView titleTv2, @NonNull TextView titleTv3) {
    this.rootView = rootView;
    this.btnRl = btnRl;
    this.leftTv = leftTv;
    this.permissionTv = permissionTv;
    this.rightTv = rightTv;
    this.space = space;
    this.titleTv = titleTv;
    this.titleTv2 = titleTv2;
    this.titleTv3 = titleTv3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionsWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionsWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; whether the root joins the parent is decided
    // by attachToParent on the next line.
    View root = inflater.inflate(R.layout.R4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionsWarnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.Ka;
      // The typed assignment makes a view of the wrong class under this id throw
      // ClassCastException instead of breaking out.
      RelativeLayout btnRl = ViewBindings.findChildViewById(rootView, id);
      if (btnRl == null) {
        break missingId;
      }

      id = R.id.fO;
      TextView leftTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.ld0;
      TextView permissionTv = ViewBindings.findChildViewById(rootView, id);
      if (permissionTv == null) {
        break missingId;
      }

      id = R.id.ci0;
      TextView rightTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.mB0;
      // Unlike the other lookups in this method, the View type here cannot fail the assignment;
      // only absence stops the method.
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.VF0;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.WF0;
      TextView titleTv2 = ViewBindings.findChildViewById(rootView, id);
      if (titleTv2 == null) {
        break missingId;
      }

      id = R.id.XF0;
      TextView titleTv3 = ViewBindings.findChildViewById(rootView, id);
      if (titleTv3 == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; all eight children must also have been found to
      // reach this point.
      return new ActivityPermissionsWarnBinding((RelativeLayout) rootView, btnRl, leftTv,
          permissionTv, rightTv, space, titleTv, titleTv2, titleTv3);
    }
    // If, say, only VF0 is absent, the first five lookups pass and id holds R.id.VF0, which the
    // message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
