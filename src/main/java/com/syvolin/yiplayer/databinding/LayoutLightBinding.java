/*
 * Binds a LinearLayout inflated from R.layout.w5 to four required children: the ImageView
 * ivWindowLight and the TextViews tvLightAuto, tvLightClose and tvLightOpen. Both inflate
 * overloads hand the root to bind. bind searches for each child id in turn and builds the binding
 * only if every search returns a view; the first failure ends the search and leads to an exception
 * that names that id.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class LayoutLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWindowLight;

  @NonNull
  public final TextView tvLightAuto;

  @NonNull
  public final TextView tvLightClose;

  @NonNull
  public final TextView tvLightOpen;

  private LayoutLightBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWindowLight,
      @NonNull TextView tvLightAuto, @NonNull TextView tvLightClose, @NonNull TextView tvLightOpen) {
    this.rootView = rootView;
    this.ivWindowLight = ivWindowLight;
    this.tvLightAuto = tvLightAuto;
    this.tvLightClose = tvLightClose;
    this.tvLightOpen = tvLightOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params to the root but is not attached to yet; attaching happens
    // below only when asked, and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.w5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLightBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // Lookups go Uf, ZA, aB, bB, and each one overwrites id first. For example, if Uf and ZA
    // resolve but aB does not, the exception names aB, and bB is never searched.
    missingId: {
      id = R.id.Uf;
      ImageView ivWindowLight = ViewBindings.findChildViewById(rootView, id);
      if (ivWindowLight == null) {
        break missingId;
      }

      id = R.id.ZA;
      TextView tvLightAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvLightAuto == null) {
        break missingId;
      }

      id = R.id.aB;
      TextView tvLightClose = ViewBindings.findChildViewById(rootView, id);
      if (tvLightClose == null) {
        break missingId;
      }

      id = R.id.bB;
      TextView tvLightOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvLightOpen == null) {
        break missingId;
      }

      // Casting the root to LinearLayout here means a root of any other class fails with
      // ClassCastException.
      return new LayoutLightBinding((LinearLayout) rootView, ivWindowLight, tvLightAuto,
          tvLightClose, tvLightOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
