/*
 * Binds the views of R.layout.t4, a ConstraintLayout, to final fields: two Guideline fields, a
 * CircularImageView and six TextView fields. inflate builds the view tree and calls bind. bind
 * looks up each child by id in order and either throws on the first one it cannot find or hands
 * all nine views and the root to the private constructor, so a returned instance never has a null
 * field.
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
import com.dorvania.yicamera.view.CircularImageView;

public final class ActivityLoginOffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final CircularImageView ivIcon;

  @NonNull
  public final TextView tv02;

  @NonNull
  public final TextView tv03;

  @NonNull
  public final TextView tv04;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  /**
   * Private; bind is the only caller, and only after all nine lookups succeed.
   */
  private ActivityLoginOffBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull CircularImageView ivIcon, @NonNull TextView tv02,
      @NonNull TextView tv03, @NonNull TextView tv04, @NonNull TextView tvConfirm,
      @NonNull TextView tvName, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.ivIcon = ivIcon;
    this.tv02 = tv02;
    this.tv03 = tv03;
    this.tv04 = tv04;
    this.tvConfirm = tvConfirm;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginOffBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so the caller
    // must add getRoot() to a view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater uses parent only for the root's layout params; the
    // attach, when requested, is the addView call below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.t4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginOffBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // R.id.nu and R.id.ou are the same guideline ids the other login bindings look up, so each
      // of those layouts must define both.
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

      id = R.id.jM;
      CircularImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.z31;
      TextView tv02 = ViewBindings.findChildViewById(rootView, id);
      if (tv02 == null) {
        break missingId;
      }

      id = R.id.A31;
      TextView tv03 = ViewBindings.findChildViewById(rootView, id);
      if (tv03 == null) {
        break missingId;
      }

      id = R.id.B31;
      TextView tv04 = ViewBindings.findChildViewById(rootView, id);
      if (tv04 == null) {
        break missingId;
      }

      id = R.id.t41;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.E51;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.Q51;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; rootView must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new ActivityLoginOffBinding((ConstraintLayout) rootView, guideEnd, guideStart, ivIcon,
          tv02, tv03, tv04, tvConfirm, tvName, tvNumber);
    }
    // id still holds the value set just before the failed lookup; for example, R.id.jM when both
    // guidelines exist but the CircularImageView does not. getResourceName turns it into the name
    // put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
