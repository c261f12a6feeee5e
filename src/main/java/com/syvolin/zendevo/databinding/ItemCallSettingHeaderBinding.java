/*
 * Binds item_call_setting_header, a LinearLayout root with six required children: two images, a
 * nested RelativeLayout and three text views. inflate builds the tree and passes the root to bind.
 * bind looks the ids up in a fixed order and stops at the first absent one, throwing with its
 * name. Only after all six are found does it cast the root and build the holder, whose fields are
 * final.
 */
package com.syvolin.zendevo.databinding;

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

import com.syvolin.zendevo.R;

public final class ItemCallSettingHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivPhone;

  /**
   * A nested container found by id, separate from the root held in rootView.
   */
  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvHeader;

  /**
   * Typed as TextView. The element with id v_gap must be a TextView, or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final TextView vGap;

  @NonNull
  public final TextView vLine;

  /**
   * Receives views already checked non-null by bind. No checks repeat here.
   */
  private ItemCallSettingHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEdit,
      @NonNull ImageView ivPhone, @NonNull RelativeLayout rlHeader, @NonNull TextView tvHeader,
      @NonNull TextView vGap, @NonNull TextView vLine) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.ivPhone = ivPhone;
    this.rlHeader = rlHeader;
    this.tvHeader = tvHeader;
    this.vGap = vGap;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallSettingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallSettingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. When attachToParent is true, the parent must be
    // non-null for the addView that follows.
    View root = inflater.inflate(R.layout.item_call_setting_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallSettingHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      // Lookups run in this order: iv_edit, iv_phone, rl_header, tv_header, v_gap, v_line. For
      // example, with iv_phone and v_line both absent, the message names iv_phone and v_line is
      // never checked.
      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.v_gap;
      TextView vGap = ViewBindings.findChildViewById(rootView, id);
      if (vGap == null) {
        break missingId;
      }

      id = R.id.v_line;
      TextView vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check. It can fail only once all six children are
      // present.
      return new ItemCallSettingHeaderBinding((LinearLayout) rootView, ivEdit, ivPhone, rlHeader,
          tvHeader, vGap, vLine);
    }
    // id still holds the last id assigned before the break, which is the first missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
