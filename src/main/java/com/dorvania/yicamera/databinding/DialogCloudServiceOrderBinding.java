/*
 * Holds typed references to a dialog layout with a RelativeLayout root: two image views, two
 * RelativeLayout containers and five text views. The inflate overloads create the view tree and
 * pass its root to bind, which fetches each of the nine children by id in declaration order. Any
 * missing child ends binding with a NullPointerException naming that child's resource. Because the
 * constructor is private, a binding never holds a null view.
 */
package com.dorvania.yicamera.databinding;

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

import com.dorvania.yicamera.R;

public final class DialogCloudServiceOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAliDesc;

  @NonNull
  public final ImageView orderCancel;

  @NonNull
  public final TextView orderDesc;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final RelativeLayout rlAliPay;

  @NonNull
  public final RelativeLayout rlWexinPay;

  @NonNull
  public final TextView tvCurrentMonty;

  @NonNull
  public final TextView tvMonty1;

  @NonNull
  public final TextView tvSrcMoney;

  /**
   * Assigns the nine views without checks. Callers can reach it only through bind, where every
   * lookup was checked.
   */
  private DialogCloudServiceOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAliDesc, @NonNull ImageView orderCancel, @NonNull TextView orderDesc,
      @NonNull TextView orderTime, @NonNull RelativeLayout rlAliPay,
      @NonNull RelativeLayout rlWexinPay, @NonNull TextView tvCurrentMonty,
      @NonNull TextView tvMonty1, @NonNull TextView tvSrcMoney) {
    this.rootView = rootView;
    this.ivAliDesc = ivAliDesc;
    this.orderCancel = orderCancel;
    this.orderDesc = orderDesc;
    this.orderTime = orderTime;
    this.rlAliPay = rlAliPay;
    this.rlWexinPay = rlWexinPay;
    this.tvCurrentMonty = tvCurrentMonty;
    this.tvMonty1 = tvMonty1;
    this.tvSrcMoney = tvSrcMoney;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so nothing is attached and the root's
   * layout attributes have no parent to resolve against.
   */
  @NonNull
  public static DialogCloudServiceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudServiceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, not parent, so bind always
    // receives the view it casts. Attaching, when asked for, is done by addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.bf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudServiceOrderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource id.
    int id;
    // Lookups follow the constructor's argument order. If only R.id.H61 is missing, all eight
    // earlier lookups succeed and the message names R.id.H61; if R.id.vD is missing, nothing else
    // is looked up.
    missingId: {
      id = R.id.vD;
      ImageView ivAliDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivAliDesc == null) {
        break missingId;
      }

      id = R.id.Db0;
      ImageView orderCancel = ViewBindings.findChildViewById(rootView, id);
      if (orderCancel == null) {
        break missingId;
      }

      id = R.id.Eb0;
      TextView orderDesc = ViewBindings.findChildViewById(rootView, id);
      if (orderDesc == null) {
        break missingId;
      }

      id = R.id.Fb0;
      TextView orderTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTime == null) {
        break missingId;
      }

      id = R.id.Ol0;
      RelativeLayout rlAliPay = ViewBindings.findChildViewById(rootView, id);
      if (rlAliPay == null) {
        break missingId;
      }

      id = R.id.Km0;
      RelativeLayout rlWexinPay = ViewBindings.findChildViewById(rootView, id);
      if (rlWexinPay == null) {
        break missingId;
      }

      id = R.id.A41;
      TextView tvCurrentMonty = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMonty == null) {
        break missingId;
      }

      id = R.id.C51;
      TextView tvMonty1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonty1 == null) {
        break missingId;
      }

      id = R.id.H61;
      TextView tvSrcMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvSrcMoney == null) {
        break missingId;
      }

      // Reached only when all nine views are found. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new DialogCloudServiceOrderBinding((RelativeLayout) rootView, ivAliDesc, orderCancel,
          orderDesc, orderTime, rlAliPay, rlWexinPay, tvCurrentMonty, tvMonty1, tvSrcMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
