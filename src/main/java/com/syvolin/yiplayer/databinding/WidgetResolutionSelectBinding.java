/*
 * Binds the widget_resolution_select layout: a RelativeLayout root and five TextViews found by id
 * below it. inflate builds the tree, optionally using a parent for layout params, and hands it to
 * bind. bind casts the root, resolves the five children in a fixed order, and constructs the
 * binding only when all of them are present. The root appears both as getRoot and as rlResolution.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class WidgetResolutionSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Points at the same RelativeLayout as rootView, not at a separate child.
   */
  @NonNull
  public final RelativeLayout rlResolution;

  @NonNull
  public final TextView tv2K;

  @NonNull
  public final TextView tv3K;

  @NonNull
  public final TextView tvAuto;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvNormal;

  private WidgetResolutionSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlResolution, @NonNull TextView tv2K, @NonNull TextView tv3K,
      @NonNull TextView tvAuto, @NonNull TextView tvHigh, @NonNull TextView tvNormal) {
    this.rootView = rootView;
    this.rlResolution = rlResolution;
    this.tv2K = tv2K;
    this.tv3K = tv3K;
    this.tvAuto = tvAuto;
    this.tvHigh = tvHigh;
    this.tvNormal = tvNormal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetResolutionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetResolutionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here; attachToParent set to true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.widget_resolution_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetResolutionSelectBinding bind(@NonNull View rootView) {
    // The root layout itself serves as rlResolution; the first missing child is reported.
    int id;
    missingId: {
      // The cast comes before any search, so a root of another type fails with ClassCastException
      // before any child is looked up.
      RelativeLayout rlResolution = (RelativeLayout) rootView;

      // Lookups run in the order tv2K, tv3K, tvAuto, tvHigh, tvNormal. For example, if both tv3K
      // and tvHigh were missing, only tv3K would be named, because the first break ends the
      // search.
      id = R.id.tv2K;
      TextView tv2K = ViewBindings.findChildViewById(rootView, id);
      if (tv2K == null) {
        break missingId;
      }

      id = R.id.tv3K;
      TextView tv3K = ViewBindings.findChildViewById(rootView, id);
      if (tv3K == null) {
        break missingId;
      }

      id = R.id.tvAuto;
      TextView tvAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tvHigh;
      TextView tvHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tvNormal;
      TextView tvNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNormal == null) {
        break missingId;
      }

      return new WidgetResolutionSelectBinding((RelativeLayout) rootView, rlResolution, tv2K, tv3K,
          tvAuto, tvHigh, tvNormal);
    }
    // id holds whichever lookup returned null, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
