/*
 * Binds five views of video grid item layout R.layout.gl to typed fields. inflate builds the tree
 * and calls bind. bind finds duration, ivImage, rlTranscode, select and tvVideoType in that order
 * and passes them, with the RelativeLayout root, to the private constructor. The first view not
 * found stops the lookups, and bind throws an exception naming its id.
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

/**
 * Instances come only from bind; every field is final and non-null once built.
 */
public final class GridItemVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RelativeLayout rlTranscode;

  /**
   * Typed as LinearLayout here, whereas GridItemPhotoBinding binds the same R.id.lz0 as a
   * RelativeLayout; the type follows this layout only.
   */
  @NonNull
  public final LinearLayout select;

  @NonNull
  public final TextView tvVideoType;

  /**
   * duration and tvVideoType are both TextViews, so the argument order in bind must match or the
   * two would be swapped silently.
   */
  private GridItemVideoBinding(@NonNull RelativeLayout rootView, @NonNull TextView duration,
      @NonNull ImageView ivImage, @NonNull RelativeLayout rlTranscode,
      @NonNull LinearLayout select, @NonNull TextView tvVideoType) {
    this.rootView = rootView;
    this.duration = duration;
    this.ivImage = ivImage;
    this.rlTranscode = rlTranscode;
    this.select = select;
    this.tvVideoType = tvVideoType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching is done by hand below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.gl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemVideoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.ql;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      // R.id.KG is also bound by the cloud image and photo item bindings; the search stays under
      // this root.
      id = R.id.KG;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.Gm0;
      RelativeLayout rlTranscode = ViewBindings.findChildViewById(rootView, id);
      if (rlTranscode == null) {
        break missingId;
      }

      id = R.id.lz0;
      // If the view at R.id.lz0 in this layout is not a LinearLayout, this assignment throws
      // ClassCastException.
      LinearLayout select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.J21;
      TextView tvVideoType = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoType == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires a RelativeLayout root.
      return new GridItemVideoBinding((RelativeLayout) rootView, duration, ivImage, rlTranscode,
          select, tvVideoType);
    }
    // id holds the failed lookup's id, which getResourceName turns into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
