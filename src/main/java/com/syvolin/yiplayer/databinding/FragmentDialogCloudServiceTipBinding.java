/*
 * Binds the fragment_dialog_cloud_service_tip layout to typed fields: a RelativeLayout root and
 * six children. The inflate overloads create the view tree and delegate to bind, which also
 * accepts a tree built elsewhere. bind resolves the children one by one in a fixed order, stops at
 * the first id that is not found, and reports it by resource name. When all are found, it passes
 * them to the constructor, which stores them in final fields.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class FragmentDialogCloudServiceTipBinding implements ViewBinding {
  /**
   * Obtained by casting the view given to bind, so that view must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private FragmentDialogCloudServiceTipBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBg, @NonNull ImageView ivTip, @NonNull TextView tvConfirm,
      @NonNull TextView tvDesc1, @NonNull TextView tvOther, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivTip = ivTip;
    this.tvConfirm = tvConfirm;
    this.tvDesc1 = tvDesc1;
    this.tvOther = tvOther;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCloudServiceTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCloudServiceTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent only shapes its layout parameters, and
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_dialog_cloud_service_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so the binding always refers to the
    // inflated tree.
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCloudServiceTipBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    // Leaving this block other than by the return means a view was missing; the code below then
    // builds the error.
    missingId: {
      id = R.id.iv_bg;
      // The root itself is not searched; only views below it can satisfy an id.
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six children were found; the RelativeLayout cast is the last step that can fail.
      return new FragmentDialogCloudServiceTipBinding((RelativeLayout) rootView, ivBg, ivTip,
          tvConfirm, tvDesc1, tvOther, tvTitle);
    }
    // id keeps the id of the first failed lookup, for example R.id.iv_tip when iv_bg was found but
    // iv_tip was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
