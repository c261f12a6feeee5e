/*
 * Binds a small dialog layout rooted at a LinearLayout. It holds two buttons, a divider ImageView
 * and an EditText. bind resolves the four children by ID, stopping at the first missing one, and
 * throws a NullPointerException that names it.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class FragmentCheckPasswordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAntsDialogLeft;

  @NonNull
  public final Button btnAntsDialogRight;

  @NonNull
  public final ImageView lineAntsDialog;

  /**
   * This is an EditText despite the tv prefix, so it accepts user input.
   */
  @NonNull
  public final EditText tvPasswordInput;

  private FragmentCheckPasswordDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAntsDialogLeft, @NonNull Button btnAntsDialogRight,
      @NonNull ImageView lineAntsDialog, @NonNull EditText tvPasswordInput) {
    this.rootView = rootView;
    this.btnAntsDialogLeft = btnAntsDialogLeft;
    this.btnAntsDialogRight = btnAntsDialogRight;
    this.lineAntsDialog = lineAntsDialog;
    this.tvPasswordInput = tvPasswordInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and attached afterwards only on request. attachToParent true
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.Qi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckPasswordDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; its ID is then reported.
    int id;
    // The lookups run left button, right button, divider, then input, and id tracks whichever is
    // current. That order decides which ID the exception names when more than one view is missing.
    missingId: {
      id = R.id.l8;
      Button btnAntsDialogLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnAntsDialogLeft == null) {
        break missingId;
      }

      id = R.id.m8;
      Button btnAntsDialogRight = ViewBindings.findChildViewById(rootView, id);
      if (btnAntsDialogRight == null) {
        break missingId;
      }

      id = R.id.tO;
      ImageView lineAntsDialog = ViewBindings.findChildViewById(rootView, id);
      if (lineAntsDialog == null) {
        break missingId;
      }

      id = R.id.CV0;
      EditText tvPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordInput == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type throws a ClassCastException here,
      // after all four lookups have passed.
      return new FragmentCheckPasswordDialogBinding((LinearLayout) rootView, btnAntsDialogLeft,
          btnAntsDialogRight, lineAntsDialog, tvPasswordInput);
    }
    // Reports the resource name, not the raw integer, for the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
