/*
 * Binds a LinearLayout root that holds one included layout, exposed as a LayoutBvaUpsellBinding
 * instead of as raw views. Both inflate overloads end in bind, which finds the included view by id
 * and passes it to LayoutBvaUpsellBinding.bind, which resolves that layout's own children.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DialogBvaSettingsUpsellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutBvaUpsellBinding layoutBvaUpsell;

  private DialogBvaSettingsUpsellBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutBvaUpsellBinding layoutBvaUpsell) {
    this.rootView = rootView;
    this.layoutBvaUpsell = layoutBvaUpsell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBvaSettingsUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBvaSettingsUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below attaches only on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.Se, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBvaSettingsUpsellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the exception below can only ever name R.id.KN.
      id = R.id.KN;
      // Found as a plain View, since typing the included layout's root is left to
      // LayoutBvaUpsellBinding.
      View layoutBvaUpsell = ViewBindings.findChildViewById(rootView, id);
      if (layoutBvaUpsell == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null.
      LayoutBvaUpsellBinding binding_layoutBvaUpsell = LayoutBvaUpsellBinding.bind(layoutBvaUpsell);

      // The root must be a LinearLayout or this cast throws.
      return new DialogBvaSettingsUpsellBinding((LinearLayout) rootView, binding_layoutBvaUpsell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
