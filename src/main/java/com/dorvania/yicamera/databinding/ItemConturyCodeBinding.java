/*
 * Binds a country code row built from R.layout.Dm, whose RelativeLayout root carries a code
 * TextView and a country TextView. bind first takes the root itself as rlCountryCode and then
 * looks up the two text views in order. It throws with the missing view's resource name if either
 * lookup fails. inflate simply inflates the layout and delegates to bind.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemConturyCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlCountryCode;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCountry;

  private ItemConturyCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlCountryCode, @NonNull TextView tvCode,
      @NonNull TextView tvCountry) {
    this.rootView = rootView;
    this.rlCountryCode = rlCountryCode;
    this.tvCode = tvCode;
    this.tvCountry = tvCountry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConturyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConturyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Dm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConturyCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself serves as the country code row.
      RelativeLayout rlCountryCode = (RelativeLayout) rootView;

      // Only the two text views can be missing, so id is R.id.MO0 or R.id.oP0 whenever the
      // exception below is thrown.
      id = R.id.MO0;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.oP0;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      return new ItemConturyCodeBinding((RelativeLayout) rootView, rlCountryCode, tvCode,
          tvCountry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
