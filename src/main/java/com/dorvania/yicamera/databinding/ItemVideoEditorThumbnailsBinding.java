/*
 * Gives typed access to a single-image item laid out by R.layout.Lo. inflate builds the tree and
 * passes its root to bind. bind looks up the one child, the thumbnail image, and constructs the
 * binding only if it is found; otherwise it throws naming the missing id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemVideoEditorThumbnailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivThumbnail;

  private ItemVideoEditorThumbnailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivThumbnail) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoEditorThumbnailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoEditorThumbnailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching so the root gets parent's layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.Lo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoEditorThumbnailsBinding bind(@NonNull View rootView) {
    // With only one lookup, id is R.id.sK whenever the break is taken.
    int id;
    missingId: {
      id = R.id.sK;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemVideoEditorThumbnailsBinding((LinearLayout) rootView, ivThumbnail);
    }
    // Builds the exception text from the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
