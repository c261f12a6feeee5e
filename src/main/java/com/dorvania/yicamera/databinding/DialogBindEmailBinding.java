/*
 * Binds a dialog layout with three text views (continue, skip and a tip) to final fields on a
 * ConstraintLayout root. The inflate overloads both end in bind, which looks up the views in order
 * and throws naming the first missing id, so a returned binding never holds a null field.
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

public final class DialogBindEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTip;

  private DialogBindEmailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvContinue,
      @NonNull TextView tvSkip, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.tvContinue = tvContinue;
    this.tvSkip = tvSkip;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView below does, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.Ne, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindEmailBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks here with id still set to that lookup's id.
    missingId: {
      id = R.id.iP0;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.nZ0;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The same id serves as tvTip in DialogBindTipBinding and DialogBtDevicesBinding.
      id = R.id.U01;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast fails if the layout root is not a ConstraintLayout.
      return new DialogBindEmailBinding((ConstraintLayout) rootView, tvContinue, tvSkip, tvTip);
    }
    // Resolves the failed id to its resource name so the exception identifies which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
