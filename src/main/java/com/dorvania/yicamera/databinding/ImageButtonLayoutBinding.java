/*
 * Binds a RelativeLayout-rooted layout to an ImageView and a TextView, and exposes the root a
 * second time as rlProgressButton. inflate creates the tree and delegates to bind, which checks
 * the two children in order and throws naming the first missing one.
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

public final class ImageButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final RelativeLayout rlProgressButton;

  @NonNull
  public final TextView txtButton;

  private ImageButtonLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
      @NonNull RelativeLayout rlProgressButton, @NonNull TextView txtButton) {
    this.rootView = rootView;
    this.iv = iv;
    this.rlProgressButton = rlProgressButton;
    this.txtButton = txtButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.xl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageButtonLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // A null lookup breaks out with id naming that child; for example, if R.id.JC is absent the
    // message names it and txtButton is never searched.
    missingId: {
      id = R.id.JC;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // rlProgressButton is the root view itself, not a looked-up child, so it and getRoot() refer
      // to one object; a non-RelativeLayout root throws ClassCastException here.
      RelativeLayout rlProgressButton = (RelativeLayout) rootView;

      id = R.id.C71;
      TextView txtButton = ViewBindings.findChildViewById(rootView, id);
      if (txtButton == null) {
        break missingId;
      }

      return new ImageButtonLayoutBinding((RelativeLayout) rootView, iv, rlProgressButton, txtButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
