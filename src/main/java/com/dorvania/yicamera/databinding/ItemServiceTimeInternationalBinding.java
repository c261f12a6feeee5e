/*
 * Wraps a row layout whose LinearLayout root holds two TextViews. inflate builds the tree, and
 * bind looks up the two text views by id, throwing a NullPointerException that names the first one
 * missing. The root itself is exposed both as getRoot and as cloudServiceLayout.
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

public final class ItemServiceTimeInternationalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, since bind assigns the root to it and the constructor is
   * private.
   */
  @NonNull
  public final LinearLayout cloudServiceLayout;

  @NonNull
  public final TextView tvComparePrice;

  @NonNull
  public final TextView tvProductPrice;

  private ItemServiceTimeInternationalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cloudServiceLayout, @NonNull TextView tvComparePrice,
      @NonNull TextView tvProductPrice) {
    this.rootView = rootView;
    this.cloudServiceLayout = cloudServiceLayout;
    this.tvComparePrice = tvComparePrice;
    this.tvProductPrice = tvProductPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceTimeInternationalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceTimeInternationalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false returns the inflated root, not parent; the one-argument overload passes null and
    // false, so that path never attaches.
    View root = inflater.inflate(R.layout.ro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceTimeInternationalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken from the root without a lookup, so id is not yet assigned here; every break below
      // comes only after id is set.
      LinearLayout cloudServiceLayout = (LinearLayout) rootView;

      id = R.id.PO0;
      TextView tvComparePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvComparePrice == null) {
        break missingId;
      }

      id = R.id.BW0;
      TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      // rootView and cloudServiceLayout are the same LinearLayout, passed twice.
      return new ItemServiceTimeInternationalBinding((LinearLayout) rootView, cloudServiceLayout,
          tvComparePrice, tvProductPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
