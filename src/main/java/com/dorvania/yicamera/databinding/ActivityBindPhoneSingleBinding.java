/*
 * Binds seven required child views, two of them the project's EdittextLayout type, to typed final
 * fields. The inflate overloads inflate the layout unattached and pass the root to bind. bind
 * resolves each id in order and either builds the instance or throws on the first id it cannot
 * find.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.EdittextLayout;

public final class ActivityBindPhoneSingleBinding implements ViewBinding {
  /**
   * Same object that bind received, narrowed to ConstraintLayout for getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSignIn;

  @NonNull
  public final EdittextLayout etEmail;

  @NonNull
  public final EdittextLayout etPassword;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvSendVerifyCode;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only through bind after every child has been found.
   */
  private ActivityBindPhoneSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSignIn, @NonNull EdittextLayout etEmail, @NonNull EdittextLayout etPassword,
      @NonNull LinearLayout llContent, @NonNull TextView tvNotice,
      @NonNull TextView tvSendVerifyCode, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.llContent = llContent;
    this.tvNotice = tvNotice;
    this.tvSendVerifyCode = tvSendVerifyCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given container layout params.
   */
  @NonNull
  public static ActivityBindPhoneSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done by hand after inflating, so bind always gets the new root. A true flag
   * needs a non-null parent.
   */
  @NonNull
  public static ActivityBindPhoneSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.C0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneSingleBinding bind(@NonNull View rootView) {
    // Survives the break so the failing id can be reported.
    int id;
    missingId: {
      id = R.id.L9;
      TextView btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.Bm;
      // The same ids are typed as EditText in ActivityBindEmailBinding, but here the lookup result
      // is cast to EdittextLayout. A view of another class under this id throws
      // ClassCastException.
      EdittextLayout etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.Om;
      EdittextLayout etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.Z00;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.N51;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.DY0;
      TextView tvSendVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendVerifyCode == null) {
        break missingId;
      }

      id = R.id.P61;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout.
      return new ActivityBindPhoneSingleBinding((ConstraintLayout) rootView, btnSignIn, etEmail,
          etPassword, llContent, tvNotice, tvSendVerifyCode, tvTitle);
    }
    // The resource name of the first missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
