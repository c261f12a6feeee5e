/*
 * Binds the alert-message popup layout, whose root is a RelativeLayout, to fields for its list,
 * its content container, a block view and the root itself. inflate builds the layout and then
 * calls bind, which looks up each required child by id and throws an exception naming the first
 * one that is missing.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class AlertMessagePopupwindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView cameraTypeList;

  @NonNull
  public final LinearLayout contentLl;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final View vTypeBlock;

  private AlertMessagePopupwindowBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView cameraTypeList, @NonNull LinearLayout contentLl,
      @NonNull RelativeLayout parentView, @NonNull View vTypeBlock) {
    this.rootView = rootView;
    this.cameraTypeList = cameraTypeList;
    this.contentLl = contentLl;
    this.parentView = parentView;
    this.vTypeBlock = vTypeBlock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertMessagePopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertMessagePopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.e8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertMessagePopupwindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.Nb;
      // Lookups run in the order listed, and only the first missing id is reported.
      ListView cameraTypeList = ViewBindings.findChildViewById(rootView, id);
      if (cameraTypeList == null) {
        break missingId;
      }

      id = R.id.Pg;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      // This cast runs before vTypeBlock is looked up, so a root of the wrong type fails with
      // ClassCastException even when vTypeBlock is also absent.
      RelativeLayout parentView = (RelativeLayout) rootView;

      id = R.id.r91;
      View vTypeBlock = ViewBindings.findChildViewById(rootView, id);
      if (vTypeBlock == null) {
        break missingId;
      }

      return new AlertMessagePopupwindowBinding((RelativeLayout) rootView, cameraTypeList, contentLl,
          parentView, vTypeBlock);
    }
    // id still holds the id whose lookup returned null, and getResourceName turns it into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
