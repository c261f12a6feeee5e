/*
 * Holds typed references to the two TextViews of one inflated layout whose root is a
 * RelativeLayout. Both inflate overloads create the view tree and pass its root to bind. bind
 * looks up each child by id in a fixed order, then either builds the binding or throws an
 * exception naming the first view it could not find. The fields never change after construction.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class MessageDeleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alertDeleteText;

  @NonNull
  public final TextView alertReadText;

  private MessageDeleteBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alertDeleteText, @NonNull TextView alertReadText) {
    this.rootView = rootView;
    this.alertDeleteText = alertDeleteText;
    this.alertReadText = alertReadText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the new root gets layout parameters suited to it,
    // and attaching is left to the next step. So parent must be non-null whenever attachToParent
    // is true, because addView is called on it.
    View root = inflater.inflate(R.layout.Mt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDeleteBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still held in `id`.
    int id;
    missingId: {
      id = R.id.D2;
      TextView alertDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (alertDeleteText == null) {
        break missingId;
      }

      id = R.id.N2;
      TextView alertReadText = ViewBindings.findChildViewById(rootView, id);
      if (alertReadText == null) {
        break missingId;
      }

      // The cast requires the given root to be a RelativeLayout; any other type raises
      // ClassCastException here, after both lookups have succeeded.
      return new MessageDeleteBinding((RelativeLayout) rootView, alertDeleteText, alertReadText);
    }
    // Reached only by a break, with id still holding the lookup that returned null; if both
    // TextViews are absent, the message names the one checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
