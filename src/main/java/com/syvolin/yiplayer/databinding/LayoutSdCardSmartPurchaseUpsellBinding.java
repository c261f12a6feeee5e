package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

/**
 * Binding for R.layout.layout_sd_card_smart_purchase_upsell, which other layouts include: a LinearLayout root with llSDSmartPurchase.
 */
public final class LayoutSdCardSmartPurchaseUpsellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSDSmartPurchase;

  private LayoutSdCardSmartPurchaseUpsellBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSDSmartPurchase) {
    this.rootView = rootView;
    this.llSDSmartPurchase = llSDSmartPurchase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSdCardSmartPurchaseUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSdCardSmartPurchaseUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sd_card_smart_purchase_upsell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSdCardSmartPurchaseUpsellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llSDSmartPurchase;
      LinearLayout llSDSmartPurchase = ViewBindings.findChildViewById(rootView, id);
      if (llSDSmartPurchase == null) {
        break missingId;
      }

      return new LayoutSdCardSmartPurchaseUpsellBinding((LinearLayout) rootView, llSDSmartPurchase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
