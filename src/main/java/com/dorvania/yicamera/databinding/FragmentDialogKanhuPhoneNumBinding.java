/*
 * Binds the fragment_dialog_kanhu_phone_num layout: a LinearLayout root holding an EditText, the
 * app's EdittextLayout, an ImageView and two TextViews. Either inflate overload creates the tree
 * and calls bind. bind looks up the five children in order, et_code, et_num, iv_close, tv_confirm,
 * tv_send_code, and throws naming the first one it cannot find.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.EdittextLayout;

public final class FragmentDialogKanhuPhoneNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCode;

  /**
   * Typed as EdittextLayout, not EditText; the generic return of findChildViewById is cast to this
   * type on assignment, so a view of another class under et_num throws ClassCastException.
   */
  @NonNull
  public final EdittextLayout etNum;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSendCode;

  private FragmentDialogKanhuPhoneNumBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCode, @NonNull EdittextLayout etNum, @NonNull ImageView ivClose,
      @NonNull TextView tvConfirm, @NonNull TextView tvSendCode) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etNum = etNum;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogKanhuPhoneNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogKanhuPhoneNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching is done separately below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_kanhu_phone_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogKanhuPhoneNumBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so that its ID can be reported.
    int id;
    // id tracks the lookup in progress; with et_code present and et_num absent, the exception
    // names et_num and the last three IDs are never searched.
    missingId: {
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_num;
      EdittextLayout etNum = ViewBindings.findChildViewById(rootView, id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      // Argument order must follow the constructor, since tvConfirm and tvSendCode share a type
      // and a swap would still compile.
      return new FragmentDialogKanhuPhoneNumBinding((LinearLayout) rootView, etCode, etNum, ivClose,
          tvConfirm, tvSendCode);
    }
    // getResourceName turns the numeric ID into package:type/entry form so the message names the
    // missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
