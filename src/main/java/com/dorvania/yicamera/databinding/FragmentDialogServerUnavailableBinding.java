/*
 * Wraps an inflated view tree whose root is a RelativeLayout and exposes an ImageView and two
 * TextViews as final public fields. Inflation and binding are separate, so a root obtained
 * elsewhere can be passed to bind directly. bind checks the children in the order ivTip,
 * tvConfirm, tvDesc, then either builds the binding or throws.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class FragmentDialogServerUnavailableBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose return type is narrowed from View to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  private FragmentDialogServerUnavailableBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTip, @NonNull TextView tvConfirm, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivTip = ivTip;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogServerUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogServerUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Ej, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogServerUnavailableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.yK;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // It returns null when no child holds the id.
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.VO0;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.OP0;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new FragmentDialogServerUnavailableBinding((RelativeLayout) rootView, ivTip,
          tvConfirm, tvDesc);
    }
    // Reached only through a break, when id holds the failed lookup; if tvDesc alone is absent,
    // the message names R.id.OP0 resolved to its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
