/*
 * Binds a device-naming dialog: an EditText, three TextViews and a plain View under a
 * ConstraintLayout root. inflate creates the tree from a layout resource and passes its root to
 * bind. bind checks the five children in declaration order and builds an immutable binding only
 * when all are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DialogDeviceNamingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etDeviceName;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  private DialogDeviceNamingBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etDeviceName, @NonNull TextView tvConfirm, @NonNull TextView tvHint,
      @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.etDeviceName = etDeviceName;
    this.tvConfirm = tvConfirm;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceNamingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceNamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind works on it directly; the parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.tf, parent, false);
    // Callers must pass a non-null parent whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceNamingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error below can name the missing view.
    int id;
    // A break from this block jumps to the error path with id still set to the lookup that
    // returned null. For example, if tvHint is absent, the exception names R.id.nS0, and tvTitle
    // and vLine are never searched.
    missingId: {
      id = R.id.zm;
      EditText etDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceName == null) {
        break missingId;
      }

      id = R.id.VO0;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.nS0;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.c11;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vLine is typed as plain View, so any view class with this id satisfies the lookup.
      id = R.id.h91;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new DialogDeviceNamingBinding((ConstraintLayout) rootView, etDeviceName, tvConfirm,
          tvHint, tvTitle, vLine);
    }
    // Reached only through a break, so id always refers to a view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
