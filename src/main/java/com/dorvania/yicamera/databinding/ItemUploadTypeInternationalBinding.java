/*
 * Binds a layout with a LinearLayout root containing two TextViews. The root itself is also
 * exposed a second time as uploadTypeLayout. Inflate builds the tree and calls bind. Bind looks up
 * the two text children by id, and if either is absent it throws with that id's resource name. The
 * layout field needs no lookup, because it is the root.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemUploadTypeInternationalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView serviceTypeSubtitle;

  @NonNull
  public final TextView serviceTypeTile;

  /**
   * Holds the same object as rootView, set from the root in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout uploadTypeLayout;

  /**
   * Private; bind calls it only after both text views were found.
   */
  private ItemUploadTypeInternationalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView serviceTypeSubtitle, @NonNull TextView serviceTypeTile,
      @NonNull LinearLayout uploadTypeLayout) {
    this.rootView = rootView;
    this.serviceTypeSubtitle = serviceTypeSubtitle;
    this.serviceTypeTile = serviceTypeTile;
    this.uploadTypeLayout = uploadTypeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadTypeInternationalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadTypeInternationalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false for attachToRoot so the returned view is the root LinearLayout, which bind casts
    // twice.
    View root = inflater.inflate(R.layout.Eo, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadTypeInternationalBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break carries the failing id: with R.id.Uz0 present
    // and R.id.Vz0 absent, the message names R.id.Vz0.
    missingId: {
      id = R.id.Uz0;
      TextView serviceTypeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeSubtitle == null) {
        break missingId;
      }

      id = R.id.Vz0;
      TextView serviceTypeTile = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeTile == null) {
        break missingId;
      }

      // Not a lookup: the root is cast and reused, so a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout uploadTypeLayout = (LinearLayout) rootView;

      return new ItemUploadTypeInternationalBinding((LinearLayout) rootView, serviceTypeSubtitle,
          serviceTypeTile, uploadTypeLayout);
    }
    // getResourceName converts the int id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
