/*
 * Binds one layout whose root is a RelativeLayout with two required children, a YIWebView and a
 * RadiusCardView. inflate produces the view tree and bind resolves both children by id in order.
 * bind returns a binding only when both exist, and otherwise throws a NullPointerException naming
 * the first missing id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.RadiusCardView;
import com.syvolin.base.view.YIWebView;

public final class FragmentSecurityPurchaseBinding implements ViewBinding {
  /**
   * Root passed to bind and cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final YIWebView dWebview;

  @NonNull
  public final RadiusCardView radiusCardView;

  private FragmentSecurityPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull YIWebView dWebview, @NonNull RadiusCardView radiusCardView) {
    this.rootView = rootView;
    this.dWebview = dWebview;
    this.radiusCardView = radiusCardView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecurityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecurityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind gets the layout root rather than parent.
    View root = inflater.inflate(R.layout.Gk, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecurityPurchaseBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the shared error below.
    int id;
    // id holds whichever of the two ids was being searched when a lookup returned null.
    missingId: {
      // Uses the same id constant as FragmentSeaBindingPurchaseBinding.bind. Lookups search only
      // below the given root, so the same id in two layouts does not clash.
      id = R.id.ij;
      YIWebView dWebview = ViewBindings.findChildViewById(rootView, id);
      if (dWebview == null) {
        break missingId;
      }

      id = R.id.Nf0;
      RadiusCardView radiusCardView = ViewBindings.findChildViewById(rootView, id);
      if (radiusCardView == null) {
        break missingId;
      }

      // Both lookups succeeded. The root must be a RelativeLayout or the cast fails.
      return new FragmentSecurityPurchaseBinding((RelativeLayout) rootView, dWebview,
          radiusCardView);
    }
    // Resolves the failed id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
