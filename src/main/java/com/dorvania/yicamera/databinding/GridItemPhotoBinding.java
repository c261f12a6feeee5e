/*
 * Binds five views of photo grid item layout R.layout.el to typed fields. inflate builds the tree
 * and calls bind. bind finds each view by id in field order and passes them, with the
 * RelativeLayout root, to the private constructor. All five must exist, because a missing one
 * makes bind throw an exception naming its id, and no binding is returned.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

/**
 * Instances come only from bind; all fields are final and never null.
 */
public final class GridItemPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Comes from the ConstraintLayout library, so the view at R.id.be must be a ConstraintLayout or
   * a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final ConstraintLayout clProcessing;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivProcessing;

  /**
   * Bound as a RelativeLayout here, while GridItemVideoBinding binds the same R.id.lz0 as a
   * LinearLayout; each type follows its own layout.
   */
  @NonNull
  public final RelativeLayout select;

  @NonNull
  public final TextView tvProcessing;

  /**
   * ivImage and ivProcessing are both ImageViews, so argument order must match the call in bind or
   * the two would be swapped without a compile error.
   */
  private GridItemPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clProcessing, @NonNull ImageView ivImage,
      @NonNull ImageView ivProcessing, @NonNull RelativeLayout select,
      @NonNull TextView tvProcessing) {
    this.rootView = rootView;
    this.clProcessing = clProcessing;
    this.ivImage = ivImage;
    this.ivProcessing = ivProcessing;
    this.select = select;
    this.tvProcessing = tvProcessing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching happens by hand below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.el, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemPhotoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.be;
      ConstraintLayout clProcessing = ViewBindings.findChildViewById(rootView, id);
      if (clProcessing == null) {
        break missingId;
      }

      // R.id.KG is shared with the cloud image and video item bindings; the lookup is scoped to
      // this root.
      id = R.id.KG;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.xI;
      ImageView ivProcessing = ViewBindings.findChildViewById(rootView, id);
      if (ivProcessing == null) {
        break missingId;
      }

      id = R.id.lz0;
      RelativeLayout select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.yW0;
      TextView tvProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessing == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires a RelativeLayout root.
      return new GridItemPhotoBinding((RelativeLayout) rootView, clProcessing, ivImage, ivProcessing,
          select, tvProcessing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
