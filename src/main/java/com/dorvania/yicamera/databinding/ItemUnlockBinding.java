/*
 * Binds a layout whose root is a single TextView. That same view is exposed as tvCloudBuy, so bind
 * does no child lookup and only null-checks and casts the root.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvania.yicamera.R;

public final class ItemUnlockBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvCloudBuy;

  private ItemUnlockBinding(@NonNull TextView rootView, @NonNull TextView tvCloudBuy) {
    this.rootView = rootView;
    this.tvCloudBuy = tvCloudBuy;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the TextView root itself, which bind then casts.
    View root = inflater.inflate(R.layout.Co, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnlockBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass both casts and be stored, since casting null never throws.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvCloudBuy and rootView are one object; a root that is not a TextView fails here with
    // ClassCastException.
    TextView tvCloudBuy = (TextView) rootView;

    return new ItemUnlockBinding((TextView) rootView, tvCloudBuy);
  }
}
