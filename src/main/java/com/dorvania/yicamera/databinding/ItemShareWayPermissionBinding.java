/*
 * Wraps a row layout with a RelativeLayout root holding an ImageView, a LinearLayout and two
 * TextViews. inflate builds the tree and passes it to bind. bind finds the four children by id in
 * a fixed order and throws on the first absent one, so a returned instance has no null fields.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemShareWayPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPermissionSelect;

  @NonNull
  public final LinearLayout llPermission;

  @NonNull
  public final TextView tvPermissionName;

  /**
   * Declared as a TextView, so the view under R.id.h91 must be a TextView or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final TextView vLine;

  private ItemShareWayPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPermissionSelect, @NonNull LinearLayout llPermission,
      @NonNull TextView tvPermissionName, @NonNull TextView vLine) {
    this.rootView = rootView;
    this.ivPermissionSelect = ivPermissionSelect;
    this.llPermission = llPermission;
    this.tvPermissionName = tvPermissionName;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareWayPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareWayPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the RelativeLayout root itself for bind; if attachToParent is true, the given
    // parent must not be null.
    View root = inflater.inflate(R.layout.so, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareWayPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cI;
      ImageView ivPermissionSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionSelect == null) {
        break missingId;
      }

      id = R.id.OW;
      // This LinearLayout is a child found under R.id.OW, not the root, so it is null-checked like
      // the other lookups.
      LinearLayout llPermission = ViewBindings.findChildViewById(rootView, id);
      if (llPermission == null) {
        break missingId;
      }

      id = R.id.NV0;
      TextView tvPermissionName = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionName == null) {
        break missingId;
      }

      id = R.id.h91;
      TextView vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // here.
      return new ItemShareWayPermissionBinding((RelativeLayout) rootView, ivPermissionSelect,
          llPermission, tvPermissionName, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
