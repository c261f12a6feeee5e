package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

/**
 * Binds the cat guide banner. The root must be a FrameLayout that contains both the banner row and
 * its text.
 */
public final class ItemCatGuideBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llCatGuideBanner;

  @NonNull
  public final TextView tvCatGuideBanner;

  private ItemCatGuideBannerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llCatGuideBanner, @NonNull TextView tvCatGuideBanner) {
    this.rootView = rootView;
    this.llCatGuideBanner = llCatGuideBanner;
    this.tvCatGuideBanner = tvCatGuideBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatGuideBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatGuideBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and attaching is done below. This means bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.om, parent, false);
    // If attachToParent is true, parent must be non-null, or this throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both views are required. If both are missing, only the banner row's id is reported.
   */
  @NonNull
  public static ItemCatGuideBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sR;
      LinearLayout llCatGuideBanner = ViewBindings.findChildViewById(rootView, id);
      if (llCatGuideBanner == null) {
        break missingId;
      }

      id = R.id.NN0;
      TextView tvCatGuideBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvCatGuideBanner == null) {
        break missingId;
      }

      return new ItemCatGuideBannerBinding((FrameLayout) rootView, llCatGuideBanner,
          tvCatGuideBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
