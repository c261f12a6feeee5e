/*
 * Binds a RelativeLayout root from R.layout.Vp to one BitmapRecyclerImageView, ivResourceVideo, in
 * the same way as the image-item binding but with a different layout and id. inflate builds the
 * tree and calls bind, which returns a binding only when the view with that id is found under the
 * root. Otherwise it throws a NullPointerException naming the id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.BitmapRecyclerImageView;

public final class LayoutCustomerServiceQuestionResourceVideoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BitmapRecyclerImageView ivResourceVideo;

  private LayoutCustomerServiceQuestionResourceVideoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull BitmapRecyclerImageView ivResourceVideo) {
    this.rootView = rootView;
    this.ivResourceVideo = ivResourceVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomerServiceQuestionResourceVideoItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomerServiceQuestionResourceVideoItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Vp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomerServiceQuestionResourceVideoItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the id to report.
    int id;
    missingId: {
      id = R.id.PI;
      // The variable's type sets the cast, so a view of another type under this id throws
      // ClassCastException instead of the missing-view error.
      BitmapRecyclerImageView ivResourceVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivResourceVideo == null) {
        break missingId;
      }

      // Also throws if the root is not a RelativeLayout.
      return new LayoutCustomerServiceQuestionResourceVideoItemBinding((RelativeLayout) rootView,
          ivResourceVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
