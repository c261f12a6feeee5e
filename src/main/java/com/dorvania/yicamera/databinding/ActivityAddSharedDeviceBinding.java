/*
 * Binds a layout rooted in a LinearLayout to two text views, tvCopy and tvEmail. inflate passes
 * the inflated root to bind. bind looks up both views and builds the holder, or throws with the
 * resource name of the first one missing.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityAddSharedDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvEmail;

  private ActivityAddSharedDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCopy,
      @NonNull TextView tvEmail) {
    this.rootView = rootView;
    this.tvCopy = tvCopy;
    this.tvEmail = tvEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSharedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSharedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is the layout's top view. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.P, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSharedDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // tvCopy is checked first, so if both views are missing only its name appears in the error.
    missingId: {
      id = R.id.jP0;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      // The same id constant is used for the email text view in the login binding. Lookups are
      // scoped to this rootView, so each layout resolves its own view.
      id = R.id.JQ0;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires a LinearLayout root.
      return new ActivityAddSharedDeviceBinding((LinearLayout) rootView, tvCopy, tvEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
