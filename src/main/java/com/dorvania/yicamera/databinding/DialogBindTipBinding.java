/*
 * Binds a small tip dialog layout to one button-style text view and one tip text view on a
 * ConstraintLayout root. Both inflate overloads reach bind, which finds the two children in order
 * and throws naming the first missing id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DialogBindTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvTip;

  private DialogBindTipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvButton,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.tvButton = tvButton;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and addView below runs only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.Oe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindTipBinding bind(@NonNull View rootView) {
    int id;
    // Two steps, each assigning id before its lookup; a null result breaks out with that id kept.
    missingId: {
      id = R.id.iM0;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      // The tip shares this id with DialogBindEmailBinding and DialogBtDevicesBinding.
      id = R.id.U01;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Needs both views found and a ConstraintLayout root, otherwise the cast throws.
      return new DialogBindTipBinding((ConstraintLayout) rootView, tvButton, tvTip);
    }
    // If only the tip is missing, id is R.id.U01 here, because the button lookup already
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
