/*
 * Binds three child views of one inflated layout into final fields by the same inflate-then-bind
 * path. inflate builds the tree from R.layout.F3, and bind finds flSaveChange, tvNext and
 * tvViewBestPratice in that order, throwing as soon as one is absent.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityFdSetlocationguideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flSaveChange;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvViewBestPratice;

  private ActivityFdSetlocationguideBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flSaveChange, @NonNull TextView tvNext,
      @NonNull TextView tvViewBestPratice) {
    this.rootView = rootView;
    this.flSaveChange = flSaveChange;
    this.tvNext = tvNext;
    this.tvViewBestPratice = tvViewBestPratice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFdSetlocationguideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFdSetlocationguideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the inflated view rather than parent, so bind
    // receives the layout's own root. Attaching happens afterwards, and only then is a non-null
    // parent required.
    View root = inflater.inflate(R.layout.F3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFdSetlocationguideBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out to the exception below with its ID.
    int id;
    missingId: {
      // If this first lookup fails, id still holds R.id.ns and the exception names that resource;
      // the two later views are never searched for.
      id = R.id.ns;
      FrameLayout flSaveChange = ViewBindings.findChildViewById(rootView, id);
      if (flSaveChange == null) {
        break missingId;
      }

      id = R.id.nU0;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.M21;
      TextView tvViewBestPratice = ViewBindings.findChildViewById(rootView, id);
      if (tvViewBestPratice == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root itself must be a RelativeLayout or
      // the cast throws.
      return new ActivityFdSetlocationguideBinding((RelativeLayout) rootView, flSaveChange, tvNext,
          tvViewBestPratice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
