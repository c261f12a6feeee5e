/*
 * Keeps the indicator image and title text of a LinearLayout-rooted layout, so code that fills or
 * restyles it can reach both without searching. Inflate builds the tree and passes the root to
 * bind. bind looks up the image first and the text second, and throws naming whichever ID is
 * missing first.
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

public final class FaceTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView faceTabIndicate;

  @NonNull
  public final TextView faceTabTitle;

  private FaceTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView faceTabIndicate,
      @NonNull TextView faceTabTitle) {
    this.rootView = rootView;
    this.faceTabIndicate = faceTabIndicate;
    this.faceTabTitle = faceTabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent for layout params without attaching, then adds the root only if
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.nh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceTabBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // If the indicator is missing, the text is never searched and the error names R.id.qp; the
    // text's ID can appear in the message only when the image was found.
    missingId: {
      id = R.id.qp;
      ImageView faceTabIndicate = ViewBindings.findChildViewById(rootView, id);
      if (faceTabIndicate == null) {
        break missingId;
      }

      id = R.id.rp;
      TextView faceTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (faceTabTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both children were
      // already found.
      return new FaceTabBinding((LinearLayout) rootView, faceTabIndicate, faceTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
