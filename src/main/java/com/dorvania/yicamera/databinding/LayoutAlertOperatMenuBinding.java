/*
 * Gives typed access to a LinearLayout layout, R.layout.bp, with two required TextViews, imageEdit
 * and imageMakeRead. inflate builds the tree and defers to bind, which looks the children up in
 * field order and throws on the first one absent. Only bind calls the private constructor.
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

public final class LayoutAlertOperatMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imageEdit;

  @NonNull
  public final TextView imageMakeRead;

  private LayoutAlertOperatMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView imageEdit, @NonNull TextView imageMakeRead) {
    this.rootView = rootView;
    this.imageEdit = imageEdit;
    this.imageMakeRead = imageMakeRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertOperatMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no parent layout params, and the caller must
    // add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertOperatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertOperatMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it still holds the id that
      // failed; if both views are missing, the error names R.id.Yw, the first one checked.
      id = R.id.Yw;
      TextView imageEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageEdit == null) {
        break missingId;
      }

      id = R.id.Zw;
      TextView imageMakeRead = ViewBindings.findChildViewById(rootView, id);
      if (imageMakeRead == null) {
        break missingId;
      }

      return new LayoutAlertOperatMenuBinding((LinearLayout) rootView, imageEdit, imageMakeRead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
