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

/**
 * Binding for R.layout.layout_sea_sd_card_upsell, which other layouts include: a LinearLayout root with llSeaBuyNow, tvSeaBuyNow.
 */
public final class LayoutSeaSdCardUpsellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSeaBuyNow;

  @NonNull
  public final TextView tvSeaBuyNow;

  private LayoutSeaSdCardUpsellBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSeaBuyNow, @NonNull TextView tvSeaBuyNow) {
    this.rootView = rootView;
    this.llSeaBuyNow = llSeaBuyNow;
    this.tvSeaBuyNow = tvSeaBuyNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSeaSdCardUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSeaSdCardUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sea_sd_card_upsell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSeaSdCardUpsellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llSeaBuyNow;
      LinearLayout llSeaBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (llSeaBuyNow == null) {
        break missingId;
      }

      id = R.id.tvSeaBuyNow;
      TextView tvSeaBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (tvSeaBuyNow == null) {
        break missingId;
      }

      return new LayoutSeaSdCardUpsellBinding((LinearLayout) rootView, llSeaBuyNow, tvSeaBuyNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
