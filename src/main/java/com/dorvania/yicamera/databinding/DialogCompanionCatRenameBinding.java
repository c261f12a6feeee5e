/*
 * Binds a dialog layout rooted in a FrameLayout that holds one EditText, a nested FrameLayout, an
 * ImageView and five TextViews. Whether created through inflate or bind, construction passes
 * through eight lookups in bind. These run in declaration order and throw a NullPointerException
 * naming the first id that finds nothing, so callers never see a null field.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DialogCompanionCatRenameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etDeviceName;

  @NonNull
  public final FrameLayout flNameHelp;

  @NonNull
  public final ImageView ivNameHelp;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDeviceNameLabel;

  @NonNull
  public final TextView tvNameHelp;

  @NonNull
  public final TextView tvRenameTitle;

  private DialogCompanionCatRenameBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etDeviceName, @NonNull FrameLayout flNameHelp,
      @NonNull ImageView ivNameHelp, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvDeviceNameLabel, @NonNull TextView tvNameHelp,
      @NonNull TextView tvRenameTitle) {
    this.rootView = rootView;
    this.etDeviceName = etDeviceName;
    this.flNameHelp = flNameHelp;
    this.ivNameHelp = ivNameHelp;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDeviceNameLabel = tvDeviceNameLabel;
    this.tvNameHelp = tvNameHelp;
    this.tvRenameTitle = tvRenameTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCompanionCatRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached to any view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompanionCatRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false so inflate returns the layout root itself, the view bind expects;
    // a non-null parent still supplies its layout parameters.
    View root = inflater.inflate(R.layout.kf, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompanionCatRenameBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each of the eight lookups, so the failure path below always
      // reports the one that returned null.
      id = R.id.zm;
      EditText etDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceName == null) {
        break missingId;
      }

      id = R.id.Vq;
      // This FrameLayout is a child found by id, separate from the FrameLayout root.
      FrameLayout flNameHelp = ViewBindings.findChildViewById(rootView, id);
      if (flNameHelp == null) {
        break missingId;
      }

      id = R.id.DH;
      ImageView ivNameHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivNameHelp == null) {
        break missingId;
      }

      id = R.id.KN0;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.VO0;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.bQ0;
      TextView tvDeviceNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNameLabel == null) {
        break missingId;
      }

      id = R.id.dU0;
      TextView tvNameHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvNameHelp == null) {
        break missingId;
      }

      id = R.id.aX0;
      TextView tvRenameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRenameTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new DialogCompanionCatRenameBinding((FrameLayout) rootView, etDeviceName, flNameHelp,
          ivNameHelp, tvCancel, tvConfirm, tvDeviceNameLabel, tvNameHelp, tvRenameTitle);
    }
    // getResourceName yields the full resource name, so the message shows a readable name rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
