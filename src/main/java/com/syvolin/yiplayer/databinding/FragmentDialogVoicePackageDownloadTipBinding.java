/*
 * Inflates layout R.layout.K3 and binds a dialog's views: two images, a LinearLayout, five text
 * views, and the root RelativeLayout, which is stored both as rootView and as rlVoicePackage.
 * inflate creates the view tree and hands it to bind. bind looks up eight children by id, one
 * after another, and stops at the first null, throwing a NullPointerException that carries that
 * id's resource name. Callers then read the public final fields directly; nothing in the binding
 * changes after construction.
 */
package com.syvolin.yiplayer.databinding;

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

import com.syvolin.yiplayer.R;

public final class FragmentDialogVoicePackageDownloadTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout llBtn;

  /**
   * Holds the root view itself, not a child; bind assigns it without a lookup, so it is never the
   * cause of a missing-view error.
   */
  @NonNull
  public final RelativeLayout rlVoicePackage;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvTitle;

  private FragmentDialogVoicePackageDownloadTipBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivTip, @NonNull LinearLayout llBtn,
      @NonNull RelativeLayout rlVoicePackage, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvDesc, @NonNull TextView tvOther, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTip = ivTip;
    this.llBtn = llBtn;
    this.rlVoicePackage = rlVoicePackage;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvOther = tvOther;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogVoicePackageDownloadTipBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogVoicePackageDownloadTipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false lets the inflater build the root's layout params; attaching
    // is done separately below, so attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.K3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogVoicePackageDownloadTipBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // Lookups run in field order; if the first seven succeed and R.id.JD returns null, id still
    // holds R.id.JD and the message reports its resource name. Once one view is missing, the views
    // after it are never checked.
    missingId: {
      id = R.id.md;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.Jf;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.xh;
      // findChildViewById returns whatever view has this id; if that view is not a LinearLayout,
      // the assignment throws ClassCastException rather than breaking to the missing-view
      // exception.
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      // This cast runs after the first three lookups, so a root that is not a RelativeLayout
      // throws ClassCastException only if ivClose, ivTip and llBtn were all found.
      RelativeLayout rlVoicePackage = (RelativeLayout) rootView;

      id = R.id.Wy;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.Fz;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.Tz;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.HB;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.JD;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentDialogVoicePackageDownloadTipBinding((RelativeLayout) rootView, ivClose,
          ivTip, llBtn, rlVoicePackage, tvCancel, tvConfirm, tvDesc, tvOther, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
