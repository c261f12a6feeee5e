/*
 * Collects the child views of the fragment_dialog_4g_cloud_service_tip layout, plus its
 * RelativeLayout root, into final fields. inflate builds the tree and passes it to bind. bind
 * looks up each child by id in declaration order, and then either constructs the binding or throws
 * an exception naming the first absent id.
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

public final class FragmentDialog4gCloudServiceTipBinding implements ViewBinding {
  /**
   * The root is cast to RelativeLayout only in the final constructor call, so a wrong root type
   * shows up only after every child was found.
   */
  @NonNull
  private final RelativeLayout rootView;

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
   * Private; bind is the only caller and passes only non-null views.
   */
  private FragmentDialog4gCloudServiceTipBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTip, @NonNull TextView tvConfirm, @NonNull TextView tvDesc1,
      @NonNull TextView tvOther, @NonNull TextView tvTitle) {
    this.rootView = rootView;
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
  public static FragmentDialog4gCloudServiceTipBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is built without parent layout parameters and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialog4gCloudServiceTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately attaches the root at most once; with
    // attachToParent true, a null parent throws.
    View root = inflater.inflate(R.layout.fragment_dialog_4g_cloud_service_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialog4gCloudServiceTipBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_tip;
      // Lookups search below the root only, and the first null ends the block and skips every
      // later lookup.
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

      // Reached only when all five lookups found their views.
      return new FragmentDialog4gCloudServiceTipBinding((RelativeLayout) rootView, ivTip, tvConfirm,
          tvDesc1, tvOther, tvTitle);
    }
    // Example: with iv_tip present and tv_confirm absent, id is left at R.id.tv_confirm, and the
    // exception message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
