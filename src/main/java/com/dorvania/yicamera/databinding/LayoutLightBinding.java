/*
 * Binds a light control layout: a LinearLayout root holding one image and three text views. Both
 * inflate overloads pass the inflated root to bind. bind checks the four children in the order
 * image, auto, close, open and throws naming the first absent id.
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

public final class LayoutLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWindowLight;

  @NonNull
  public final TextView tvLightAuto;

  @NonNull
  public final TextView tvLightClose;

  @NonNull
  public final TextView tvLightOpen;

  private LayoutLightBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWindowLight,
      @NonNull TextView tvLightAuto, @NonNull TextView tvLightClose,
      @NonNull TextView tvLightOpen) {
    this.rootView = rootView;
    this.ivWindowLight = ivWindowLight;
    this.tvLightAuto = tvLightAuto;
    this.tvLightClose = tvLightClose;
    this.tvLightOpen = tvLightOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no LayoutParams until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, reaches bind; the parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.Bq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLightBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.gL;
      ImageView ivWindowLight = ViewBindings.findChildViewById(rootView, id);
      if (ivWindowLight == null) {
        // break skips straight to the throw with id still R.id.gL, so the later lookups are not
        // attempted.
        break missingId;
      }

      id = R.id.iT0;
      TextView tvLightAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvLightAuto == null) {
        break missingId;
      }

      id = R.id.jT0;
      TextView tvLightClose = ViewBindings.findChildViewById(rootView, id);
      if (tvLightClose == null) {
        break missingId;
      }

      id = R.id.kT0;
      TextView tvLightOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvLightOpen == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new LayoutLightBinding((LinearLayout) rootView, ivWindowLight, tvLightAuto,
          tvLightClose, tvLightOpen);
    }
    // Example: a layout missing only tvLightClose passes two lookups, then the break at R.id.jT0
    // puts that id's full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
