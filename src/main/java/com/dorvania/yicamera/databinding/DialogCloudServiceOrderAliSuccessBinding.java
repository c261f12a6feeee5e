/*
 * Binds a dialog layout whose root is a RelativeLayout to a close image, a LinearLayout container
 * and a text view. inflate creates the root and optionally adds it to a parent before calling
 * bind. bind returns the binding only if all three children are found by id.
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

public final class DialogCloudServiceOrderAliSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAliClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvGotoSee;

  /**
   * Private, so instances come only from bind, after each child has been found.
   */
  private DialogCloudServiceOrderAliSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAliClose, @NonNull LinearLayout llContent, @NonNull TextView tvGotoSee) {
    this.rootView = rootView;
    this.ivAliClose = ivAliClose;
    this.llContent = llContent;
    this.tvGotoSee = tvGotoSee;
  }

  /**
   * Returns the root handed to bind, already cast to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudServiceOrderAliSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudServiceOrderAliSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view as the layout root. If
    // attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.cf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudServiceOrderAliSuccessBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource id.
    int id;
    // For example, if R.id.uL and R.id.Z00 are found but R.id.g51 is not, id equals R.id.g51 when
    // the block is left.
    missingId: {
      id = R.id.uL;
      ImageView ivAliClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAliClose == null) {
        break missingId;
      }

      id = R.id.Z00;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.g51;
      TextView tvGotoSee = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoSee == null) {
        break missingId;
      }

      // A root of any class other than RelativeLayout throws ClassCastException here.
      return new DialogCloudServiceOrderAliSuccessBinding((RelativeLayout) rootView, ivAliClose,
          llContent, tvGotoSee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
