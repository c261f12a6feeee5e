/*
 * Holds direct, non-null references to the views of a RelativeLayout-rooted layout: six EditText
 * fields, an ImageView, a LinearLayout and three TextViews. Either inflate overload inflates
 * R.layout.hg and hands the root to bind, which resolves eleven child IDs in a fixed order and
 * builds the instance through the private constructor. bind can also be called directly on a view
 * inflated elsewhere. A missing child stops the build with an exception naming that ID, so a
 * returned binding never holds a null view.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DialogIpcInviteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etInviteCode1;

  @NonNull
  public final EditText etInviteCode2;

  @NonNull
  public final EditText etInviteCode3;

  @NonNull
  public final EditText etInviteCode4;

  @NonNull
  public final EditText etInviteCode5;

  @NonNull
  public final EditText etInviteCode6;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llInviteCode;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvInviteCodeError;

  /**
   * Private, so instances come only from bind, which has null-checked every argument.
   */
  private DialogIpcInviteBinding(@NonNull RelativeLayout rootView, @NonNull EditText etInviteCode1,
      @NonNull EditText etInviteCode2, @NonNull EditText etInviteCode3,
      @NonNull EditText etInviteCode4, @NonNull EditText etInviteCode5,
      @NonNull EditText etInviteCode6, @NonNull ImageView ivClose,
      @NonNull LinearLayout llInviteCode, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvInviteCodeError) {
    this.rootView = rootView;
    this.etInviteCode1 = etInviteCode1;
    this.etInviteCode2 = etInviteCode2;
    this.etInviteCode3 = etInviteCode3;
    this.etInviteCode4 = etInviteCode4;
    this.etInviteCode5 = etInviteCode5;
    this.etInviteCode6 = etInviteCode6;
    this.ivClose = ivClose;
    this.llInviteCode = llInviteCode;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvInviteCodeError = tvInviteCodeError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIpcInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIpcInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it supplies layout parameters only;
    // attaching stays under the flag below, and the returned view is the layout's own root, not
    // the parent.
    View root = inflater.inflate(R.layout.hg, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind throws, the root stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIpcInviteBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching and breaks out on null, skipping the constructor;
    // checks follow field order, so only the first missing view is reported, e.g. with wn found
    // and xn absent the block exits with id equal to R.id.xn.
    missingId: {
      id = R.id.wn;
      EditText etInviteCode1 = ViewBindings.findChildViewById(rootView, id);
      if (etInviteCode1 == null) {
        break missingId;
      }

      id = R.id.xn;
      EditText etInviteCode2 = ViewBindings.findChildViewById(rootView, id);
      if (etInviteCode2 == null) {
        break missingId;
      }

      id = R.id.yn;
      EditText etInviteCode3 = ViewBindings.findChildViewById(rootView, id);
      if (etInviteCode3 == null) {
        break missingId;
      }

      id = R.id.zn;
      EditText etInviteCode4 = ViewBindings.findChildViewById(rootView, id);
      if (etInviteCode4 == null) {
        break missingId;
      }

      id = R.id.An;
      EditText etInviteCode5 = ViewBindings.findChildViewById(rootView, id);
      if (etInviteCode5 == null) {
        break missingId;
      }

      id = R.id.Bn;
      EditText etInviteCode6 = ViewBindings.findChildViewById(rootView, id);
      if (etInviteCode6 == null) {
        break missingId;
      }

      id = R.id.LL;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.d10;
      LinearLayout llInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (llInviteCode == null) {
        break missingId;
      }

      id = R.id.a41;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.t41;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.p51;
      TextView tvInviteCodeError = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCodeError == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even when all eleven
      // children were found.
      return new DialogIpcInviteBinding((RelativeLayout) rootView, etInviteCode1, etInviteCode2,
          etInviteCode3, etInviteCode4, etInviteCode5, etInviteCode6, ivClose, llInviteCode,
          tvCancel, tvConfirm, tvInviteCodeError);
    }
    // Reached only through a break; the numeric ID is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
