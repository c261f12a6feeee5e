/*
 * Binds a device-list dialog layout, with a close image, a FadingEdgeRecyclerView list and four
 * text views, to final fields on a ConstraintLayout root. Both inflate overloads feed bind, which
 * looks up the six children by id in a fixed order and passes them to the private constructor. The
 * first missing id stops the chain with an exception naming it, so callers can use every field
 * without null checks.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.FadingEdgeRecyclerView;

public final class DialogBtDevicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed to FadingEdgeRecyclerView, so a view of another class under this id fails the assignment
   * cast in bind.
   */
  @NonNull
  public final FadingEdgeRecyclerView recyclerView;

  @NonNull
  public final TextView tvIgnore;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private DialogBtDevicesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull FadingEdgeRecyclerView recyclerView, @NonNull TextView tvIgnore,
      @NonNull TextView tvNext, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tvIgnore = tvIgnore;
    this.tvNext = tvNext;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBtDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and false, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBtDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does it when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.Qe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBtDevicesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the constructor takes them, so the first null in that order is the
    // one reported.
    missingId: {
      id = R.id.SE;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.Vg0;
      // The generic lookup is cast to the field type on assignment; a plain view under this id
      // throws ClassCastException instead of taking the missing-id path.
      FadingEdgeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.wS0;
      TextView tvIgnore = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnore == null) {
        break missingId;
      }

      // The same id is used for tvNext in DialogApnConfirmBinding.
      id = R.id.nU0;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The same tip id appears in DialogBindEmailBinding and DialogBindTipBinding.
      id = R.id.U01;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.c11;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups return views; the root must be a ConstraintLayout for
      // this cast.
      return new DialogBtDevicesBinding((ConstraintLayout) rootView, ivClose, recyclerView,
          tvIgnore, tvNext, tvTip, tvTitle);
    }
    // For example, if recyclerView is missing, id is R.id.Vg0 at the break, and the message names
    // it even though ivClose was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
