/*
 * Gives typed access to a ConstraintLayout layout, R.layout.np, with a required ImageView
 * ivBabyHeaderClose and a required LinearLayout llBabyHeader. inflate creates the root, and bind
 * resolves each child by id, building the object only when both are found.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class LayoutBabyHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBabyHeaderClose;

  @NonNull
  public final LinearLayout llBabyHeader;

  private LayoutBabyHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBabyHeaderClose, @NonNull LinearLayout llBabyHeader) {
    this.rootView = rootView;
    this.ivBabyHeaderClose = ivBabyHeaderClose;
    this.llBabyHeader = llBabyHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBabyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBabyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.np, parent, false);
    // The root is added only after inflation finishes; with attachToParent true the parent must be
    // non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBabyHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.RD;
      ImageView ivBabyHeaderClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBabyHeaderClose == null) {
        break missingId;
      }

      id = R.id.tQ;
      // The lookup is typed by its assignment target, so a view with id R.id.tQ that is not a
      // LinearLayout fails with ClassCastException rather than the missing-view error.
      LinearLayout llBabyHeader = ViewBindings.findChildViewById(rootView, id);
      if (llBabyHeader == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout.
      return new LayoutBabyHeaderBinding((ConstraintLayout) rootView, ivBabyHeaderClose,
          llBabyHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
