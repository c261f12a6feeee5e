/*
 * Keeps typed references to the views of the disarm_qrcode_mail_template layout: an ImageView and
 * two TextViews under a LinearLayout root. inflate builds the tree from that layout and passes its
 * root to bind. bind finds each required view in a fixed order and builds the binding only when
 * all three exist.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DisarmQrcodeMailTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvDisarm;

  @NonNull
  public final TextView tvSupportMail;

  private DisarmQrcodeMailTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivQrCode, @NonNull TextView tvDisarm, @NonNull TextView tvSupportMail) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.tvDisarm = tvDisarm;
    this.tvSupportMail = tvSupportMail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisarmQrcodeMailTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisarmQrcodeMailTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.disarm_qrcode_mail_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisarmQrcodeMailTemplateBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Lookups run in the order iv_qr_code, tv_disarm, tv_support_mail, so when several views are
    // missing, only the first in that order is named.
    missingId: {
      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tv_disarm;
      TextView tvDisarm = ViewBindings.findChildViewById(rootView, id);
      if (tvDisarm == null) {
        break missingId;
      }

      id = R.id.tv_support_mail;
      TextView tvSupportMail = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportMail == null) {
        break missingId;
      }

      return new DisarmQrcodeMailTemplateBinding((LinearLayout) rootView, ivQrCode, tvDisarm,
          tvSupportMail);
    }
    // getResourceName gives the package:type/name form of id, and the NullPointerException then
    // carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
