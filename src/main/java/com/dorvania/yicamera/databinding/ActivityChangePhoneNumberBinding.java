/*
 * Inflates the activity_change_phone_number layout and holds typed references to its EditText,
 * ProgressButton, ShadowLayout, text views and containers under a RelativeLayout root. The inflate
 * overloads inflate unattached, optionally add the root to a parent, and then call bind. bind
 * looks up seven children in declaration order and returns an instance only when all of them
 * exist. rlChangePhoneView is not looked up: it is the root view itself, so it refers to the same
 * object that getRoot returns.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.account.shadowlayout.ShadowLayout;
import com.dorvania.yicamera.view.ProgressButton;

public final class ActivityChangePhoneNumberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final LinearLayout llPhoneCode;

  @NonNull
  public final ProgressButton pbSave;

  /**
   * The same object as rootView, because bind assigns the root to it rather than finding it among
   * the children.
   */
  @NonNull
  public final RelativeLayout rlChangePhoneView;

  @NonNull
  public final ShadowLayout rlOne;

  @NonNull
  public final TextView tvPhoneCode;

  @NonNull
  public final TextView tvPhoneNumberNotice;

  @NonNull
  public final TextView txtVerifyNumberTitle;

  private ActivityChangePhoneNumberBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etPhoneNumber, @NonNull LinearLayout llPhoneCode,
      @NonNull ProgressButton pbSave, @NonNull RelativeLayout rlChangePhoneView,
      @NonNull ShadowLayout rlOne, @NonNull TextView tvPhoneCode,
      @NonNull TextView tvPhoneNumberNotice, @NonNull TextView txtVerifyNumberTitle) {
    this.rootView = rootView;
    this.etPhoneNumber = etPhoneNumber;
    this.llPhoneCode = llPhoneCode;
    this.pbSave = pbSave;
    this.rlChangePhoneView = rlChangePhoneView;
    this.rlOne = rlOne;
    this.tvPhoneCode = tvPhoneCode;
    this.tvPhoneNumberNotice = tvPhoneNumberNotice;
    this.txtVerifyNumberTitle = txtVerifyNumberTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so bind receives the layout root and can cast it. The
    // separate addView call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so after a break id names the first missing child. If
    // et_phone_number, ll_phone_code and pb_save are found but rl_one is not, the exception names
    // rl_one.
    missingId: {
      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ll_phone_code;
      LinearLayout llPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneCode == null) {
        break missingId;
      }

      id = R.id.pb_save;
      ProgressButton pbSave = ViewBindings.findChildViewById(rootView, id);
      if (pbSave == null) {
        break missingId;
      }

      // The root is used directly and no lookup is made, so id still holds R.id.pb_save at this
      // point. That does not matter, because the next step overwrites id before any further break
      // can happen. The cast fails if the layout root is not a RelativeLayout.
      RelativeLayout rlChangePhoneView = (RelativeLayout) rootView;

      id = R.id.rl_one;
      ShadowLayout rlOne = ViewBindings.findChildViewById(rootView, id);
      if (rlOne == null) {
        break missingId;
      }

      id = R.id.tv_phone_code;
      TextView tvPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCode == null) {
        break missingId;
      }

      id = R.id.tv_phone_number_notice;
      TextView tvPhoneNumberNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberNotice == null) {
        break missingId;
      }

      id = R.id.txt_verify_number_title;
      TextView txtVerifyNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtVerifyNumberTitle == null) {
        break missingId;
      }

      // The root is passed as both rootView and rlChangePhoneView, so the two fields alias one
      // view. This point is reached only after all seven child lookups succeeded.
      return new ActivityChangePhoneNumberBinding((RelativeLayout) rootView, etPhoneNumber,
          llPhoneCode, pbSave, rlChangePhoneView, rlOne, tvPhoneCode, tvPhoneNumberNotice,
          txtVerifyNumberTitle);
    }
    // Reached only through a break. getResourceName turns the stored id into a "package:id/name"
    // string so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
