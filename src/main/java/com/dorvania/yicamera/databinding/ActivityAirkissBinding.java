/*
 * Binds a layout rooted in a RelativeLayout to two buttons and two EditText inputs, etSsid and
 * etPassword. The inflate overloads produce a root view and hand it to bind. bind checks all four
 * children in a fixed order and builds the holder only when each is present, otherwise it throws
 * with the missing view's resource name.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityAirkissBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button back;

  @NonNull
  public final Button connectionAirkiss;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etSsid;

  /**
   * Reachable only through bind, which guarantees all four views are non-null.
   */
  private ActivityAirkissBinding(@NonNull RelativeLayout rootView, @NonNull Button back,
      @NonNull Button connectionAirkiss, @NonNull EditText etPassword, @NonNull EditText etSsid) {
    this.rootView = rootView;
    this.back = back;
    this.connectionAirkiss = connectionAirkiss;
    this.etPassword = etPassword;
    this.etSsid = etSsid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirkissBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirkissBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on every call, so root is the layout's top view. Attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.V, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirkissBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id tracks the view currently being looked up, so the exception after the block names the
    // first one missing, checked in the order back, connectionAirkiss, etPassword, etSsid.
    missingId: {
      id = R.id.h5;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.Dg;
      Button connectionAirkiss = ViewBindings.findChildViewById(rootView, id);
      if (connectionAirkiss == null) {
        break missingId;
      }

      id = R.id.En;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.Jn;
      EditText etSsid = ViewBindings.findChildViewById(rootView, id);
      if (etSsid == null) {
        break missingId;
      }

      // Built only when all four lookups succeeded. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityAirkissBinding((RelativeLayout) rootView, back, connectionAirkiss,
          etPassword, etSsid);
    }
    // Turns the id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
