/*
 * Wraps an inflated view tree whose root is a RelativeLayout and exposes an ImageView, a
 * TouchImageView and the root layout itself as final public fields. The inflate overloads build
 * the tree and delegate to bind. bind looks up the two child views by id and throws naming the
 * first one it cannot find.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.TouchImageView;

public final class FragmentDialogQuestionResourcePhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alertSave;

  @NonNull
  public final TouchImageView ivResource;

  @NonNull
  public final RelativeLayout llResource;

  private FragmentDialogQuestionResourcePhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView alertSave, @NonNull TouchImageView ivResource,
      @NonNull RelativeLayout llResource) {
    this.rootView = rootView;
    this.alertSave = alertSave;
    this.ivResource = ivResource;
    this.llResource = llResource;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogQuestionResourcePhotoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogQuestionResourcePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zj, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogQuestionResourcePhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.P2;
      ImageView alertSave = ViewBindings.findChildViewById(rootView, id);
      if (alertSave == null) {
        break missingId;
      }

      id = R.id.NI;
      // findChildViewById is generic, so its result is checked against the declared type here. A
      // view of another class under this id fails with ClassCastException rather than reaching the
      // break.
      TouchImageView ivResource = ViewBindings.findChildViewById(rootView, id);
      if (ivResource == null) {
        break missingId;
      }

      // llResource needs no lookup because it is the root view, so llResource and getRoot refer to
      // the same object.
      RelativeLayout llResource = (RelativeLayout) rootView;

      return new FragmentDialogQuestionResourcePhotoBinding((RelativeLayout) rootView, alertSave,
          ivResource, llResource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
