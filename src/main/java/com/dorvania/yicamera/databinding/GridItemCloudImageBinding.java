/*
 * Binds the two image views of grid item layout R.layout.cl to typed fields. inflate builds the
 * tree and passes the root to bind. bind finds ivAiType and then ivImage by id and gives both,
 * with the RelativeLayout root, to the private constructor. A missing view makes bind throw an
 * exception naming its id.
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

/**
 * Instances come only from bind; the fields are final and set once.
 */
public final class GridItemCloudImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAiType;

  @NonNull
  public final ImageView ivImage;

  private GridItemCloudImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAiType,
      @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.ivAiType = ivAiType;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemCloudImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemCloudImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching is done by hand below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.cl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemCloudImageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Checked first, so if both views were absent the error names R.id.gD rather than R.id.KG.
      id = R.id.gD;
      ImageView ivAiType = ViewBindings.findChildViewById(rootView, id);
      if (ivAiType == null) {
        break missingId;
      }

      // R.id.KG is also bound as ivImage by GridItemPhotoBinding and GridItemVideoBinding; each
      // search runs under its own root.
      id = R.id.KG;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The cast requires the item's root to be a RelativeLayout.
      return new GridItemCloudImageBinding((RelativeLayout) rootView, ivAiType, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
