/*
 * Binds layout R.layout.bg to a RelativeLayout root plus an ImageView, a TextView and a plain
 * View. inflate builds the tree and passes it to bind, which looks up the three children by id and
 * throws if any is absent, so every field of a returned instance is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DialogFragmentLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvLoadingDes;

  /**
   * Typed as a plain View, so whatever view sits under R.id.Z81 is accepted without a narrower
   * type.
   */
  @NonNull
  public final View vCenter;

  private DialogFragmentLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLoading, @NonNull TextView tvLoadingDes, @NonNull View vCenter) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.tvLoadingDes = tvLoadingDes;
    this.vCenter = vCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater only takes layout params from parent. addView then
    // does the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null result for R.id.kH, R.id.wT0 or R.id.Z81 jumps past the constructor to the throw,
    // with id holding the first view that was missing.
    missingId: {
      id = R.id.kH;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.wT0;
      TextView tvLoadingDes = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingDes == null) {
        break missingId;
      }

      id = R.id.Z81;
      View vCenter = ViewBindings.findChildViewById(rootView, id);
      if (vCenter == null) {
        break missingId;
      }

      return new DialogFragmentLoadingBinding((RelativeLayout) rootView, ivLoading, tvLoadingDes,
          vCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
