/*
 * Binds the activity_user_register_yi layout, whose root is a RelativeLayout, into final fields
 * for nine required views. Four of them are EdittextLayout inputs, and there is one signup Button.
 * The inflate overloads delegate to bind after inflating. bind checks the ids one by one in
 * declaration order and stops at the first one that is missing. A NullPointerException then names
 * that id. When all nine are present, bind returns a new instance holding the views.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.EdittextLayout;

public final class ActivityUserRegisterYiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSignup;

  @NonNull
  public final EdittextLayout etConfirmPassword;

  @NonNull
  public final EdittextLayout etPassword;

  /**
   * An EdittextLayout from the app's view package. bind requires the view at et_phone_num to be of
   * this type.
   */
  @NonNull
  public final EdittextLayout etPhoneNum;

  @NonNull
  public final EdittextLayout etSmsCode;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvSendVerifyCode;

  private ActivityUserRegisterYiBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSignup,
      @NonNull EdittextLayout etConfirmPassword, @NonNull EdittextLayout etPassword,
      @NonNull EdittextLayout etPhoneNum, @NonNull EdittextLayout etSmsCode,
      @NonNull LinearLayout llContent, @NonNull TextView titleTv, @NonNull TextView tvAgreement,
      @NonNull TextView tvSendVerifyCode) {
    this.rootView = rootView;
    this.btnSignup = btnSignup;
    this.etConfirmPassword = etConfirmPassword;
    this.etPassword = etPassword;
    this.etPhoneNum = etPhoneNum;
    this.etSmsCode = etSmsCode;
    this.llContent = llContent;
    this.titleTv = titleTv;
    this.tvAgreement = tvAgreement;
    this.tvSendVerifyCode = tvSendVerifyCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserRegisterYiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserRegisterYiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's RelativeLayout root even when a
    // parent is given. The parent is used only for layout params until it is added below.
    View root = inflater.inflate(R.layout.activity_user_register_yi, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserRegisterYiBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Every lookup writes id before it searches, so a break leaves id pointing at the view that
    // was not found. For example, a missing et_sms_code skips the remaining four lookups and
    // reports et_sms_code.
    missingId: {
      id = R.id.btn_signup;
      Button btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      EdittextLayout etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_password;
      EdittextLayout etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone_num;
      EdittextLayout etPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.et_sms_code;
      EdittextLayout etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_send_verify_code;
      TextView tvSendVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendVerifyCode == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed. The cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityUserRegisterYiBinding((RelativeLayout) rootView, btnSignup,
          etConfirmPassword, etPassword, etPhoneNum, etSmsCode, llContent, titleTv, tvAgreement,
          tvSendVerifyCode);
    }
    // The id is turned into its resource name for the message. An id that is not in the resources
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
