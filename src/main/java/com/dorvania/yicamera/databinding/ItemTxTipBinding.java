/*
 * Binds a layout with a LinearLayout root and two TextViews, tvSet and tvTip. Inflate creates the
 * tree and passes it to bind. Bind finds both children, then either builds the instance or throws
 * a NullPointerException that names the first id not found.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemTxTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSet;

  @NonNull
  public final TextView tvTip;

  /**
   * Only bind constructs this, and it does so once both views are known to be non-null.
   */
  private ItemTxTipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSet,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.tvSet = tvSet;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTxTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTxTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root view, not parent, comes back and reaches bind.
    View root = inflater.inflate(R.layout.Bo, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTxTipBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block means a lookup failed; id still holds that lookup's value, so
    // R.id.MY0 is reported before R.id.U01 when both are absent.
    missingId: {
      id = R.id.MY0;
      TextView tvSet = ViewBindings.findChildViewById(rootView, id);
      if (tvSet == null) {
        break missingId;
      }

      id = R.id.U01;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemTxTipBinding((LinearLayout) rootView, tvSet, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
