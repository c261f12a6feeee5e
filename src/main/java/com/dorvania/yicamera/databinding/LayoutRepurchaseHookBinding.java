/*
 * Binds a layout with a RelativeLayout root holding two image views and two text views, giving
 * callers typed fields in place of repeated findViewById calls. Both inflate overloads end in
 * bind, which looks up the four children in field order and builds the binding only when all are
 * present. The first absent child stops the search with a NullPointerException that carries its
 * resource name. The root itself is kept privately and returned by getRoot.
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

public final class LayoutRepurchaseHookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivRepurchaseHookClose;

  @NonNull
  public final TextView tvRepurchaseHookBuy;

  @NonNull
  public final TextView tvRepurchaseHookTitle;

  private LayoutRepurchaseHookBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull ImageView ivRepurchaseHookClose, @NonNull TextView tvRepurchaseHookBuy,
      @NonNull TextView tvRepurchaseHookTitle) {
    this.rootView = rootView;
    this.image = image;
    this.ivRepurchaseHookClose = ivRepurchaseHookClose;
    this.tvRepurchaseHookBuy = tvRepurchaseHookBuy;
    this.tvRepurchaseHookTitle = tvRepurchaseHookTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRepurchaseHookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and nothing attached; the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRepurchaseHookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the inflated RelativeLayout. When parent
    // is given it still supplies layout params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRepurchaseHookBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one jumps to the error below.
    int id;
    // A failed lookup breaks out with id still set to the id that was not found, which the message
    // after the block reports. For example, if image is found but the close icon is not, the
    // message names the second id.
    missingId: {
      id = R.id.Rw;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.LI;
      ImageView ivRepurchaseHookClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRepurchaseHookClose == null) {
        break missingId;
      }

      id = R.id.gX0;
      TextView tvRepurchaseHookBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvRepurchaseHookBuy == null) {
        break missingId;
      }

      id = R.id.hX0;
      TextView tvRepurchaseHookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRepurchaseHookTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; it runs only after all four lookups
      // have succeeded.
      return new LayoutRepurchaseHookBinding((RelativeLayout) rootView, image,
          ivRepurchaseHookClose, tvRepurchaseHookBuy, tvRepurchaseHookTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
