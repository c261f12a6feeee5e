/*
 * Binds the RelativeLayout root of R.layout.Yb together with the ImageView ivTipsPanorama found
 * under R.id.CK. Both inflate overloads end in bind, so a binding exists only when that view was
 * found.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class CameraPanoramaTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTipsPanorama;

  /**
   * Private so instances come only from bind, after the lookup has succeeded.
   */
  private CameraPanoramaTipBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTipsPanorama) {
    this.rootView = rootView;
    this.ivTipsPanorama = ivTipsPanorama;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPanoramaTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPanoramaTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true and a null parent, the
    // addView call below throws NullPointerException.
    View root = inflater.inflate(R.layout.Yb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPanoramaTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.CK;
      ImageView ivTipsPanorama = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsPanorama == null) {
        break missingId;
      }

      return new CameraPanoramaTipBinding((RelativeLayout) rootView, ivTipsPanorama);
    }
    // id still holds R.id.CK, so the thrown message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
