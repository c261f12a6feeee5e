/*
 * Binds a layout rooted in a LinearLayout that holds an ImageView under R.id.eh0 and a TextView
 * under R.id.fh0. Callers inflate it from R.layout.Mv through either inflate method, which
 * delegates to bind. They may also pass an existing root to bind directly. bind checks both
 * children in order and throws a NullPointerException naming the first missing id, so a returned
 * instance never has a null field.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class RefreshAlertFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView refreshAlertFooterImage;

  @NonNull
  public final TextView refreshAlertFooterText;

  /**
   * Reachable only through bind, after both lookups have succeeded.
   */
  private RefreshAlertFooterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView refreshAlertFooterImage, @NonNull TextView refreshAlertFooterText) {
    this.rootView = rootView;
    this.refreshAlertFooterImage = refreshAlertFooterImage;
    this.refreshAlertFooterText = refreshAlertFooterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshAlertFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // No container, so the root gets no parent layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshAlertFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, addView does it,
    // and a null parent then throws.
    View root = inflater.inflate(R.layout.Mv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshAlertFooterBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so the code after the block can name what was missing.
    int id;
    // A null result breaks out immediately, and the remaining lookup is skipped.
    missingId: {
      id = R.id.eh0;
      ImageView refreshAlertFooterImage = ViewBindings.findChildViewById(rootView, id);
      if (refreshAlertFooterImage == null) {
        break missingId;
      }

      id = R.id.fh0;
      TextView refreshAlertFooterText = ViewBindings.findChildViewById(rootView, id);
      if (refreshAlertFooterText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new RefreshAlertFooterBinding((LinearLayout) rootView, refreshAlertFooterImage,
          refreshAlertFooterText);
    }
    // If R.id.eh0 is absent, the message names it and R.id.fh0 is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
