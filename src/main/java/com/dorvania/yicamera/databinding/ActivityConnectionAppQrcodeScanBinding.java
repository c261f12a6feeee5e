/*
 * Collects ten child views from an inflated layout whose root is a RelativeLayout, including
 * several nested containers and the text views inside them. inflate produces the view tree and
 * passes its root to bind. bind resolves each id in turn against that tree, leaving at the first
 * one that is absent. Only a complete set of lookups reaches the private constructor, so every
 * field of a returned instance refers to a view and none of them is reassigned later.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityConnectionAppQrcodeScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTipDesc;

  @NonNull
  public final LinearLayout llContent;

  /**
   * One of three RelativeLayout fields besides the root; these are containers inside the tree,
   * distinct from rootView, which getRoot returns.
   */
  @NonNull
  public final RelativeLayout noQrCodeLayout;

  @NonNull
  public final TextView noQrCodeText;

  @NonNull
  public final RelativeLayout rlScanCodeView;

  @NonNull
  public final RelativeLayout rlScanDesc;

  @NonNull
  public final TextView tvManual;

  @NonNull
  public final TextView tvNoQrCode;

  @NonNull
  public final TextView tvTipDesc;

  @NonNull
  public final TextView tvTipTitle;

  private ActivityConnectionAppQrcodeScanBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTipDesc, @NonNull LinearLayout llContent,
      @NonNull RelativeLayout noQrCodeLayout, @NonNull TextView noQrCodeText,
      @NonNull RelativeLayout rlScanCodeView, @NonNull RelativeLayout rlScanDesc,
      @NonNull TextView tvManual, @NonNull TextView tvNoQrCode, @NonNull TextView tvTipDesc,
      @NonNull TextView tvTipTitle) {
    this.rootView = rootView;
    this.ivTipDesc = ivTipDesc;
    this.llContent = llContent;
    this.noQrCodeLayout = noQrCodeLayout;
    this.noQrCodeText = noQrCodeText;
    this.rlScanCodeView = rlScanCodeView;
    this.rlScanDesc = rlScanDesc;
    this.tvManual = tvManual;
    this.tvNoQrCode = tvNoQrCode;
    this.tvTipDesc = tvTipDesc;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectionAppQrcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectionAppQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, when given, only supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_connection_app_qrcode_scan, parent, false);
    if (attachToParent) {
      // The flag is honoured only by this addView call, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectionAppQrcodeScanBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.iv_tip_desc;
      // A null result means no view under rootView has this id; the result is cast to ImageView,
      // so a view of another class there throws ClassCastException instead.
      ImageView ivTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivTipDesc == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.no_qr_code_layout;
      RelativeLayout noQrCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noQrCodeLayout == null) {
        break missingId;
      }

      id = R.id.no_qr_code_text;
      TextView noQrCodeText = ViewBindings.findChildViewById(rootView, id);
      if (noQrCodeText == null) {
        break missingId;
      }

      id = R.id.rl_scan_code_view;
      // Lookups go through the whole tree under the root, so a view nested inside another
      // container is still found here.
      RelativeLayout rlScanCodeView = ViewBindings.findChildViewById(rootView, id);
      if (rlScanCodeView == null) {
        break missingId;
      }

      id = R.id.rl_scan_desc;
      RelativeLayout rlScanDesc = ViewBindings.findChildViewById(rootView, id);
      if (rlScanDesc == null) {
        break missingId;
      }

      id = R.id.tv_manual;
      TextView tvManual = ViewBindings.findChildViewById(rootView, id);
      if (tvManual == null) {
        break missingId;
      }

      id = R.id.tv_no_qr_code;
      TextView tvNoQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvNoQrCode == null) {
        break missingId;
      }

      id = R.id.tv_tip_desc;
      TextView tvTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTipDesc == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the root itself must be a RelativeLayout
      // for this cast.
      return new ActivityConnectionAppQrcodeScanBinding((RelativeLayout) rootView, ivTipDesc,
          llContent, noQrCodeLayout, noQrCodeText, rlScanCodeView, rlScanDesc, tvManual, tvNoQrCode,
          tvTipDesc, tvTipTitle);
    }
    // For example, a missing tv_tip_title gives "Missing required view with ID:
    // com.dorvania.yicamera:id/tv_tip_title".
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the first lookup that failed, so later ids are never checked once one is
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
