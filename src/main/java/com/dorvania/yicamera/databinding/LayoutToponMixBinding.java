/*
 * Binds a layout whose root is an ATNativeView and whose one required child is itself bound
 * through LayoutNativeSelfBinding, so the result nests a second binding. With only one lookup,
 * bind checks it inline and needs no labeled block.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.brilano.sdk.nativead.api.ATNativeView;

public final class LayoutToponMixBinding implements ViewBinding {
  @NonNull
  private final ATNativeView rootView;

  /**
   * Same object as rootView; bind assigns the cast root here.
   */
  @NonNull
  public final ATNativeView nativeAdView;

  /**
   * A nested binding rather than a view; its own fields are filled by
   * LayoutNativeSelfBinding.bind.
   */
  @NonNull
  public final LayoutNativeSelfBinding nativeSelfrenderView;

  private LayoutToponMixBinding(@NonNull ATNativeView rootView, @NonNull ATNativeView nativeAdView,
      @NonNull LayoutNativeSelfBinding nativeSelfrenderView) {
    this.rootView = rootView;
    this.nativeAdView = nativeAdView;
    this.nativeSelfrenderView = nativeSelfrenderView;
  }

  @Override
  @NonNull
  public ATNativeView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToponMixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToponMixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Hr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToponMixBinding bind(@NonNull View rootView) {
    // The cast runs first, so a root of another type throws ClassCastException before the child
    // lookup.
    ATNativeView nativeAdView = (ATNativeView) rootView;

    int id = R.id.e90;
    View nativeSelfrenderView = ViewBindings.findChildViewById(rootView, id);
    // Only the presence of this child is checked here; checks on its own views are left to
    // LayoutNativeSelfBinding.bind.
    if (nativeSelfrenderView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The child found under R.id.e90 becomes the root passed to the nested binding.
    LayoutNativeSelfBinding binding_nativeSelfrenderView = LayoutNativeSelfBinding.bind(nativeSelfrenderView);

    return new LayoutToponMixBinding((ATNativeView) rootView, nativeAdView,
        binding_nativeSelfrenderView);
  }
}
