/*
 * Binds the layout_unpaid_reminder_hook layout: a RelativeLayout root with two image views and
 * three text views that bind resolves in the order image, tvUnpaidReminderUpsellBuy,
 * tvUnpaidReminderUpsellClose, tvUnpaidReminderUpsellText, tvUnpaidReminderUpsellTitle. inflate
 * builds the tree from that resource and defers to bind, so the inflate and bind paths apply the
 * same checks. The first absent id in that order ends binding with an exception naming it.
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

public final class LayoutUnpaidReminderHookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvUnpaidReminderUpsellBuy;

  /**
   * An ImageView, not a TextView: bind assigns the view found under this id to ImageView, so a
   * TextView there fails with ClassCastException.
   */
  @NonNull
  public final ImageView tvUnpaidReminderUpsellClose;

  @NonNull
  public final TextView tvUnpaidReminderUpsellText;

  @NonNull
  public final TextView tvUnpaidReminderUpsellTitle;

  /**
   * Private, so instances come only from bind after all five lookups succeed.
   */
  private LayoutUnpaidReminderHookBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView image, @NonNull TextView tvUnpaidReminderUpsellBuy,
      @NonNull ImageView tvUnpaidReminderUpsellClose, @NonNull TextView tvUnpaidReminderUpsellText,
      @NonNull TextView tvUnpaidReminderUpsellTitle) {
    this.rootView = rootView;
    this.image = image;
    this.tvUnpaidReminderUpsellBuy = tvUnpaidReminderUpsellBuy;
    this.tvUnpaidReminderUpsellClose = tvUnpaidReminderUpsellClose;
    this.tvUnpaidReminderUpsellText = tvUnpaidReminderUpsellText;
    this.tvUnpaidReminderUpsellTitle = tvUnpaidReminderUpsellTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnpaidReminderHookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnpaidReminderHookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout parameters to the root but attachment is left to addView below,
    // so with attachToParent true a null parent throws there.
    View root = inflater.inflate(R.layout.layout_unpaid_reminder_hook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnpaidReminderHookBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.image;
      // image is checked first, so if it and any later view are both missing, image is the one
      // named in the exception.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvUnpaidReminderUpsellBuy;
      TextView tvUnpaidReminderUpsellBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaidReminderUpsellBuy == null) {
        break missingId;
      }

      id = R.id.tvUnpaidReminderUpsellClose;
      ImageView tvUnpaidReminderUpsellClose = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaidReminderUpsellClose == null) {
        break missingId;
      }

      id = R.id.tvUnpaidReminderUpsellText;
      TextView tvUnpaidReminderUpsellText = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaidReminderUpsellText == null) {
        break missingId;
      }

      id = R.id.tvUnpaidReminderUpsellTitle;
      TextView tvUnpaidReminderUpsellTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaidReminderUpsellTitle == null) {
        break missingId;
      }

      // The root cast is the last check, and a root that is not a RelativeLayout throws
      // ClassCastException here even though every child lookup passed.
      return new LayoutUnpaidReminderHookBinding((RelativeLayout) rootView, image,
          tvUnpaidReminderUpsellBuy, tvUnpaidReminderUpsellClose, tvUnpaidReminderUpsellText,
          tvUnpaidReminderUpsellTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
