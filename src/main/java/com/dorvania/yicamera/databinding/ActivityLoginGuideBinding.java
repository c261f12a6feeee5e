/*
 * Gives typed access to layout R.layout.r4, whose ConstraintLayout root holds two Guideline views
 * and six TextViews. inflate builds the tree and passes it to bind, which confirms each of the
 * eight children in order and returns the binding, or throws naming the first child that is
 * absent. The fields are final and filled once, so callers use them directly after inflate or
 * bind.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityLoginGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guideline fields are required like the text views: a layout without ids nu and ou cannot
   * be bound, even if all six texts exist.
   */
  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final TextView tvOldPhoneTxt1;

  @NonNull
  public final TextView tvOldPhoneTxt2;

  @NonNull
  public final TextView tvOldPhoneTxt3;

  @NonNull
  public final TextView tvOldPhoneTxt4;

  @NonNull
  public final TextView tvOldPhoneTxt5;

  @NonNull
  public final TextView tvOldPhoneTxt6;

  /**
   * Private, so only bind creates instances, and only after every lookup has returned non-null.
   */
  private ActivityLoginGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull TextView tvOldPhoneTxt1,
      @NonNull TextView tvOldPhoneTxt2, @NonNull TextView tvOldPhoneTxt3,
      @NonNull TextView tvOldPhoneTxt4, @NonNull TextView tvOldPhoneTxt5,
      @NonNull TextView tvOldPhoneTxt6) {
    this.rootView = rootView;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.tvOldPhoneTxt1 = tvOldPhoneTxt1;
    this.tvOldPhoneTxt2 = tvOldPhoneTxt2;
    this.tvOldPhoneTxt3 = tvOldPhoneTxt3;
    this.tvOldPhoneTxt4 = tvOldPhoneTxt4;
    this.tvOldPhoneTxt5 = tvOldPhoneTxt5;
    this.tvOldPhoneTxt6 = tvOldPhoneTxt6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout because bind casts the root to that class. A root of another type
    // therefore never reaches this field.
    return rootView;
  }

  @NonNull
  public static ActivityLoginGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned binding wraps this view even when it is then
    // added to parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.r4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginGuideBinding bind(@NonNull View rootView) {
    // Holds the id under test, so that when a lookup fails the id is still available for the error
    // message after the labeled block.
    int id;
    missingId: {
      // The order is nu, ou, then hV0 through mV0, and the first null lookup jumps to the throw
      // without trying the rest.
      id = R.id.nu;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.ou;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.hV0;
      TextView tvOldPhoneTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPhoneTxt1 == null) {
        break missingId;
      }

      id = R.id.iV0;
      TextView tvOldPhoneTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPhoneTxt2 == null) {
        break missingId;
      }

      id = R.id.jV0;
      TextView tvOldPhoneTxt3 = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPhoneTxt3 == null) {
        break missingId;
      }

      id = R.id.kV0;
      TextView tvOldPhoneTxt4 = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPhoneTxt4 == null) {
        break missingId;
      }

      id = R.id.lV0;
      TextView tvOldPhoneTxt5 = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPhoneTxt5 == null) {
        break missingId;
      }

      id = R.id.mV0;
      TextView tvOldPhoneTxt6 = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPhoneTxt6 == null) {
        break missingId;
      }

      // Reached only if all eight children exist. A root that is not a ConstraintLayout makes the
      // cast throw ClassCastException.
      return new ActivityLoginGuideBinding((ConstraintLayout) rootView, guideEnd, guideStart,
          tvOldPhoneTxt1, tvOldPhoneTxt2, tvOldPhoneTxt3, tvOldPhoneTxt4, tvOldPhoneTxt5,
          tvOldPhoneTxt6);
    }
    // For example, a missing tvOldPhoneTxt4 leaves id as R.id.kV0, and that id's full resource
    // name ends the exception message. An id unknown to the resources makes getResourceName throw
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
