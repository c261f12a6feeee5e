/*
 * Holds the footer of a refresh alert: a LinearLayout root with an image child and a text child,
 * bound by ID. inflate inflates the footer layout, using the parent only for layout parameters,
 * attaches it when asked and calls bind. bind finds the image and then the text and returns the
 * holder, or throws a NullPointerException naming the first ID it could not find.
 */
package com.syvolin.base.databinding;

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

import com.syvolin.base.R;

public final class RefreshAlertFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView refreshAlertFooterImage;

  @NonNull
  public final TextView refreshAlertFooterText;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshAlertFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the inflated root itself rather than the
    // parent, which is why root can be handed straight to bind.
    View root = inflater.inflate(R.layout.c2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshAlertFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.C8;
      ImageView refreshAlertFooterImage = ViewBindings.findChildViewById(rootView, id);
      if (refreshAlertFooterImage == null) {
        break missingId;
      }

      id = R.id.D8;
      TextView refreshAlertFooterText = ViewBindings.findChildViewById(rootView, id);
      if (refreshAlertFooterText == null) {
        break missingId;
      }

      return new RefreshAlertFooterBinding((LinearLayout) rootView, refreshAlertFooterImage,
          refreshAlertFooterText);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
