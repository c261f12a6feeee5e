/*
 * Wraps an inflated layout whose root is a LinearLayout and holds typed references to nine of its
 * descendants: four FrameLayouts, two LabelLayouts and three TextViews. Callers either use one of
 * the two inflate overloads, which both end in bind, or pass an already inflated root to bind
 * directly. bind resolves every required view once and fails fast on the first missing ID, so a
 * constructed instance never holds a null field.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flEmail;

  @NonNull
  public final FrameLayout flHideBubble;

  @NonNull
  public final FrameLayout flPhone;

  @NonNull
  public final FrameLayout flStartChat;

  @NonNull
  public final LabelLayout llChatBotSwitch;

  @NonNull
  public final LabelLayout llCustomerService;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvStartNow;

  @NonNull
  public final TextView tvTip;

  private ActivityContactBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flEmail,
      @NonNull FrameLayout flHideBubble, @NonNull FrameLayout flPhone,
      @NonNull FrameLayout flStartChat, @NonNull LabelLayout llChatBotSwitch,
      @NonNull LabelLayout llCustomerService, @NonNull TextView tvPhone,
      @NonNull TextView tvStartNow, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.flEmail = flEmail;
    this.flHideBubble = flHideBubble;
    this.flPhone = flPhone;
    this.flStartChat = flStartChat;
    this.llChatBotSwitch = llChatBotSwitch;
    this.llCustomerService = llCustomerService;
    this.tvPhone = tvPhone;
    this.tvStartNow = tvStartNow;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and handled below, so the view is always created
    // detached first; a non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.T2, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws NullPointerException, so a
      // parent is required whenever attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so when a break leaves this block id names
    // the missing view; lookups stop at the first failure, e.g. if Iq is found but Oq is absent,
    // the error reports Oq and the last seven IDs are never searched.
    missingId: {
      id = R.id.Iq;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when rootView is not a ViewGroup, so in that case this first lookup
      // fails.
      FrameLayout flEmail = ViewBindings.findChildViewById(rootView, id);
      if (flEmail == null) {
        break missingId;
      }

      id = R.id.Oq;
      FrameLayout flHideBubble = ViewBindings.findChildViewById(rootView, id);
      if (flHideBubble == null) {
        break missingId;
      }

      id = R.id.dr;
      FrameLayout flPhone = ViewBindings.findChildViewById(rootView, id);
      if (flPhone == null) {
        break missingId;
      }

      id = R.id.pr;
      FrameLayout flStartChat = ViewBindings.findChildViewById(rootView, id);
      if (flStartChat == null) {
        break missingId;
      }

      id = R.id.wR;
      LabelLayout llChatBotSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llChatBotSwitch == null) {
        break missingId;
      }

      id = R.id.AS;
      LabelLayout llCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerService == null) {
        break missingId;
      }

      id = R.id.SV0;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.NZ0;
      TextView tvStartNow = ViewBindings.findChildViewById(rootView, id);
      if (tvStartNow == null) {
        break missingId;
      }

      id = R.id.U01;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new ActivityContactBinding((LinearLayout) rootView, flEmail, flHideBubble, flPhone,
          flStartChat, llChatBotSwitch, llCustomerService, tvPhone, tvStartNow, tvTip);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
