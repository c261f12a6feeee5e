/*
 * Binds a share popup layout that offers four share text views, a cancel text and an inner
 * LinearLayout under a LinearLayout root. inflate loads R.layout.d3 and forwards it to bind, which
 * can also be used on a view inflated elsewhere. Six lookups run in field order, and an instance
 * exists only when all six succeed.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class DialogSharePopwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView llQQ;

  @NonNull
  public final TextView llSys;

  @NonNull
  public final TextView llWB;

  @NonNull
  public final TextView llWeChat;

  @NonNull
  public final TextView shareCancel;

  @NonNull
  public final LinearLayout shareLl;

  private DialogSharePopwindowBinding(@NonNull LinearLayout rootView, @NonNull TextView llQQ,
      @NonNull TextView llSys, @NonNull TextView llWB, @NonNull TextView llWeChat,
      @NonNull TextView shareCancel, @NonNull LinearLayout shareLl) {
    this.rootView = rootView;
    this.llQQ = llQQ;
    this.llSys = llSys;
    this.llWB = llWB;
    this.llWeChat = llWeChat;
    this.shareCancel = shareCancel;
    this.shareLl = shareLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSharePopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharePopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned root is always the inflated layout
    // itself. Attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.d3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharePopwindowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view's id, so across the six checks the
    // exception always names the earliest missing one. For example, it names R.id.ak when llQQ and
    // llSys exist but llWB does not.
    missingId: {
      id = R.id.kj;
      TextView llQQ = ViewBindings.findChildViewById(rootView, id);
      if (llQQ == null) {
        break missingId;
      }

      id = R.id.Kj;
      TextView llSys = ViewBindings.findChildViewById(rootView, id);
      if (llSys == null) {
        break missingId;
      }

      id = R.id.ak;
      TextView llWB = ViewBindings.findChildViewById(rootView, id);
      if (llWB == null) {
        break missingId;
      }

      id = R.id.bk;
      TextView llWeChat = ViewBindings.findChildViewById(rootView, id);
      if (llWeChat == null) {
        break missingId;
      }

      id = R.id.Zt;
      TextView shareCancel = ViewBindings.findChildViewById(rootView, id);
      if (shareCancel == null) {
        break missingId;
      }

      id = R.id.bu;
      LinearLayout shareLl = ViewBindings.findChildViewById(rootView, id);
      if (shareLl == null) {
        break missingId;
      }

      return new DialogSharePopwindowBinding((LinearLayout) rootView, llQQ, llSys, llWB, llWeChat,
          shareCancel, shareLl);
    }
    // The resource name of the id left by the break is added to the message, so the failure points
    // at the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
