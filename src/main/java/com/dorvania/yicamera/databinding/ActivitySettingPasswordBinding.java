/*
 * Gives typed access to the six required children of the activity_setting_password layout, whose
 * root is a ConstraintLayout. The inflate overloads produce the tree and delegate to bind, which
 * checks each id in turn and only then calls the private constructor, so every public field is
 * non-null for the binding's lifetime. A missing child stops binding with an exception naming that
 * child.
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
import com.dorvania.yicamera.view.EdittextLayout;

public final class ActivitySettingPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSignIn;

  @NonNull
  public final EdittextLayout etPassword;

  @NonNull
  public final EdittextLayout etPasswordNew;

  /**
   * Guideline views only anchor constraints, yet bind still treats their absence as fatal like any
   * other required child.
   */
  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final TextView tvHint;

  private ActivitySettingPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSignIn, @NonNull EdittextLayout etPassword,
      @NonNull EdittextLayout etPasswordNew, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.etPassword = etPassword;
    this.etPasswordNew = etPasswordNew;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_password, parent, false);
    if (attachToParent) {
      // Added only after inflation, since inflate was told not to attach; a true flag therefore
      // needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit; id still holds the value that
    // failed.
    missingId: {
      id = R.id.btnSignIn;
      TextView btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EdittextLayout etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPasswordNew;
      EdittextLayout etPasswordNew = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordNew == null) {
        break missingId;
      }

      id = R.id.guideEnd;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires the layout's top-level element to be that type or a
      // subclass.
      return new ActivitySettingPasswordBinding((ConstraintLayout) rootView, btnSignIn, etPassword,
          etPasswordNew, guideEnd, guideStart, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if etPasswordNew is absent the message ends with
    // com.dorvania.yicamera:id/etPasswordNew, after btnSignIn and etPassword had already passed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
