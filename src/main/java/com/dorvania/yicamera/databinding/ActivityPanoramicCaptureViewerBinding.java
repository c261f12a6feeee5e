/*
 * Wraps the root of an inflated panoramic viewer layout and keeps direct references to seven of
 * its child views, so callers avoid repeated lookups. Callers either use an inflate overload,
 * which builds the view tree and passes its root to bind, or call bind on a tree they already
 * have. bind resolves each child id in a fixed order. It either builds the object or throws,
 * naming the first id it could not find, so a returned instance has every field set.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.TouchImageView;

/**
 * Each field is final and set once in the private constructor, so it points at the same view for
 * the life of the binding.
 */
public final class ActivityPanoramicCaptureViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final ImageView panoramicDelete;

  @NonNull
  public final ImageView panoramicLive;

  @NonNull
  public final RelativeLayout panoramicRelative;

  @NonNull
  public final ImageView panoramicSave;

  @NonNull
  public final ImageView panoramicShare;

  @NonNull
  public final TouchImageView panoramicTouchView;

  private ActivityPanoramicCaptureViewerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout controlLayout, @NonNull ImageView panoramicDelete,
      @NonNull ImageView panoramicLive, @NonNull RelativeLayout panoramicRelative,
      @NonNull ImageView panoramicSave, @NonNull ImageView panoramicShare,
      @NonNull TouchImageView panoramicTouchView) {
    this.rootView = rootView;
    this.controlLayout = controlLayout;
    this.panoramicDelete = panoramicDelete;
    this.panoramicLive = panoramicLive;
    this.panoramicRelative = panoramicRelative;
    this.panoramicSave = panoramicSave;
    this.panoramicShare = panoramicShare;
    this.panoramicTouchView = panoramicTouchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPanoramicCaptureViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPanoramicCaptureViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params suited
    // to that parent without attaching it; attaching happens below, and only on request.
    View root = inflater.inflate(R.layout.N4, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; the one-argument overload passes false, so it never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPanoramicCaptureViewerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.Vg;
      // The result is assigned to a typed local, so a view under this id that is not a
      // LinearLayout throws ClassCastException here rather than counting as missing.
      LinearLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.Wb0;
      ImageView panoramicDelete = ViewBindings.findChildViewById(rootView, id);
      if (panoramicDelete == null) {
        break missingId;
      }

      id = R.id.ac0;
      ImageView panoramicLive = ViewBindings.findChildViewById(rootView, id);
      if (panoramicLive == null) {
        break missingId;
      }

      id = R.id.dc0;
      RelativeLayout panoramicRelative = ViewBindings.findChildViewById(rootView, id);
      if (panoramicRelative == null) {
        break missingId;
      }

      id = R.id.ec0;
      ImageView panoramicSave = ViewBindings.findChildViewById(rootView, id);
      if (panoramicSave == null) {
        break missingId;
      }

      id = R.id.fc0;
      ImageView panoramicShare = ViewBindings.findChildViewById(rootView, id);
      if (panoramicShare == null) {
        break missingId;
      }

      id = R.id.ic0;
      TouchImageView panoramicTouchView = ViewBindings.findChildViewById(rootView, id);
      if (panoramicTouchView == null) {
        break missingId;
      }

      // This line is reached only after all seven lookups succeed; the root itself must also be a
      // RelativeLayout, or this cast throws ClassCastException.
      return new ActivityPanoramicCaptureViewerBinding((RelativeLayout) rootView, controlLayout,
          panoramicDelete, panoramicLive, panoramicRelative, panoramicSave, panoramicShare,
          panoramicTouchView);
    }
    // Example: if Vg and Wb0 are found but ac0 is not, id still holds R.id.ac0 here, so the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
