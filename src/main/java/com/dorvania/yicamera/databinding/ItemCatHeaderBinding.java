package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

/**
 * Binds the cat list header. The root must be a RelativeLayout, and rlCat refers to that same
 * root.
 */
public final class ItemCatHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlCat;

  @NonNull
  public final TextView tvCatCount;

  @NonNull
  public final TextView tvCatGuideVideo;

  @NonNull
  public final TextView tvCatName;

  private ItemCatHeaderBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlCat,
      @NonNull TextView tvCatCount, @NonNull TextView tvCatGuideVideo, @NonNull TextView tvCatName) {
    this.rootView = rootView;
    this.rlCat = rlCat;
    this.tvCatCount = tvCatCount;
    this.tvCatGuideVideo = tvCatGuideVideo;
    this.tvCatName = tvCatName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is done below, so bind receives the
    // header root.
    View root = inflater.inflate(R.layout.pm, parent, false);
    // If attachToParent is true, parent must be non-null, or this throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup covers only the root's children, so rlCat is taken from the root by cast. It
      // can never be reported missing.
      RelativeLayout rlCat = (RelativeLayout) rootView;

      id = R.id.MN0;
      TextView tvCatCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCatCount == null) {
        break missingId;
      }

      id = R.id.ON0;
      TextView tvCatGuideVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvCatGuideVideo == null) {
        break missingId;
      }

      id = R.id.PN0;
      TextView tvCatName = ViewBindings.findChildViewById(rootView, id);
      if (tvCatName == null) {
        break missingId;
      }

      // rlCat is passed twice because it serves both as the root and as the named field.
      return new ItemCatHeaderBinding(rlCat, rlCat, tvCatCount, tvCatGuideVideo, tvCatName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
