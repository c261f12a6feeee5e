/*
 * Wraps the reset-password screen's view tree so that callers reach its button, two EdittextLayout
 * inputs, two Guidelines, image and progress bar through typed final fields instead of repeated
 * lookups. An instance comes either from inflate, which builds the tree from R.layout.R5 and then
 * calls bind, or from bind called directly on a view the caller already holds. The private
 * constructor is reached only after bind has found every child, so no field is ever null. All
 * fields are set once, which ties an instance to the one tree it was bound to.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.EdittextLayout;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final EdittextLayout etCode;

  @NonNull
  public final EdittextLayout etEmail;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ProgressBar pbLoading;

  private ActivityResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnReset, @NonNull EdittextLayout etCode, @NonNull EdittextLayout etEmail,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull ImageView ivCode,
      @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.etCode = etCode;
    this.etEmail = etEmail;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.ivCode = ivCode;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without layout params from any container and
    // is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching forced off so that inflate returns the new root itself rather than
    // the parent, which is the view bind must search; a true flag is handled by addView below, and
    // that path needs a non-null parent.
    View root = inflater.inflate(R.layout.R5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.x9;
      // Lookups run in field order and stop at the first null: if btnReset is found but etCode is
      // not, the exception names R.id.xm and no later view is searched.
      TextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.xm;
      EdittextLayout etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.Bm;
      EdittextLayout etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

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

      id = R.id.lF;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.Mc0;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout, even when
      // every child was found.
      return new ActivityResetPasswordBinding((ConstraintLayout) rootView, btnReset, etCode,
          etEmail, guideEnd, guideStart, ivCode, pbLoading);
    }
    // Turns the numeric id into its resource name so that the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
