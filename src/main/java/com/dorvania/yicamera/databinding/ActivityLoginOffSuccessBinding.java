/*
 * Binds the views of R.layout.u4, whose root is a ConstraintLayout, to final fields: two Guideline
 * fields, an ImageView and five TextView fields. Callers get an instance through inflate or bind.
 * bind checks the eight children in a fixed order and throws on the first absent one, so an
 * instance holds eight non-null views plus the root that getRoot returns.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityLoginOffSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvOK;

  @NonNull
  public final TextView tvTextOne;

  @NonNull
  public final TextView tvTextThree;

  @NonNull
  public final TextView tvTextTwo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind creates instances, after it has checked each argument against null.
   */
  private ActivityLoginOffSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull ImageView ivTitle,
      @NonNull TextView tvOK, @NonNull TextView tvTextOne, @NonNull TextView tvTextThree,
      @NonNull TextView tvTextTwo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.ivTitle = ivTitle;
    this.tvOK = tvOK;
    this.tvTextOne = tvTextOne;
    this.tvTextThree = tvTextThree;
    this.tvTextTwo = tvTextTwo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginOffSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached; the root joins no view group until the caller adds getRoot() to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginOffSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; the attach is done below by addView,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.u4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginOffSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookup order only decides which id is reported: if both R.id.F01 and R.id.H01 were absent,
    // the break happens at R.id.F01 and only that name appears in the exception.
    missingId: {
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

      id = R.id.DK;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.cV0;
      TextView tvOK = ViewBindings.findChildViewById(rootView, id);
      if (tvOK == null) {
        break missingId;
      }

      id = R.id.F01;
      TextView tvTextOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTextOne == null) {
        break missingId;
      }

      id = R.id.G01;
      TextView tvTextThree = ViewBindings.findChildViewById(rootView, id);
      if (tvTextThree == null) {
        break missingId;
      }

      id = R.id.H01;
      TextView tvTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTwo == null) {
        break missingId;
      }

      id = R.id.c11;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root fails here with
      // ClassCastException even though every lookup succeeded.
      return new ActivityLoginOffSuccessBinding((ConstraintLayout) rootView, guideEnd, guideStart,
          ivTitle, tvOK, tvTextOne, tvTextThree, tvTextTwo, tvTitle);
    }
    // Builds the error text from the full resource name of the first id not found, so the method
    // either returns a complete binding or throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
