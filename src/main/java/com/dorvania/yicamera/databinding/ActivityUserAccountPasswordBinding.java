/*
 * Binds layout y6, a LinearLayout holding the Button btnDelete and the EdittextLayout etPassword.
 * inflate produces the view tree, and bind resolves both children by id. If either is absent, bind
 * throws with the resource name of the first one it cannot find. Nothing else constructs the
 * binding.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.EdittextLayout;

public final class ActivityUserAccountPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final EdittextLayout etPassword;

  private ActivityUserAccountPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDelete, @NonNull EdittextLayout etPassword) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.etPassword = etPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAccountPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAccountPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params from it. The root is attached
    // separately when attachToParent is true.
    View root = inflater.inflate(R.layout.y6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAccountPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // C8 is checked before Om, so a layout lacking both reports C8.
      id = R.id.C8;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.Om;
      // The generic return type is taken from the EdittextLayout variable, so a different view
      // class under Om causes a ClassCastException here.
      EdittextLayout etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      return new ActivityUserAccountPasswordBinding((LinearLayout) rootView, btnDelete, etPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
