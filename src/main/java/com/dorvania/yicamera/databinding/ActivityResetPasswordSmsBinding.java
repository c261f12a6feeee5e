/*
 * Binds a RelativeLayout-rooted screen holding two EdittextLayout inputs, an image, a progress
 * bar, a Button and two TextViews, giving callers typed final fields for each. inflate creates the
 * tree from R.layout.T5 and passes it to bind, which resolves each child by id and either builds
 * the instance or throws naming the first absent view. Four of its children are looked up by the
 * same ids that ActivityResetPasswordBinding uses, so both layouts must keep those ids for either
 * binding to succeed.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.EdittextLayout;

public final class ActivityResetPasswordSmsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EdittextLayout etCode;

  @NonNull
  public final EdittextLayout etEmail;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView resetPasswordPhone;

  @NonNull
  public final TextView tvTitle;

  private ActivityResetPasswordSmsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull EdittextLayout etCode, @NonNull EdittextLayout etEmail,
      @NonNull ImageView ivCode, @NonNull ProgressBar pbLoading,
      @NonNull TextView resetPasswordPhone, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etCode = etCode;
    this.etEmail = etEmail;
    this.ivCode = ivCode;
    this.pbLoading = pbLoading;
    this.resetPasswordPhone = resetPasswordPhone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept off during inflation so that the returned view is the layout's own root,
    // which bind casts and searches; the explicit addView then honours the flag, and it needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.T5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordSmsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.g9;
      // If btnNext is absent, id still holds R.id.g9 when the block is left, so the error names
      // that view and none of the later ones are checked.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.xm;
      // R.id.xm, R.id.Bm, R.id.lF and R.id.Mc0 match the ids bound for etCode, etEmail, ivCode and
      // pbLoading in ActivityResetPasswordBinding, so renaming one in resources affects both
      // bindings.
      EdittextLayout etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.Bm;
      EdittextLayout etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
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

      id = R.id.Gh0;
      TextView resetPasswordPhone = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordPhone == null) {
        break missingId;
      }

      id = R.id.P61;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout, even when all
      // seven children were found.
      return new ActivityResetPasswordSmsBinding((RelativeLayout) rootView, btnNext, etCode,
          etEmail, ivCode, pbLoading, resetPasswordPhone, tvTitle);
    }
    // Maps the integer id back to its resource name for a readable failure message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
