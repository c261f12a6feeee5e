/*
 * Binds a layout with a RelativeLayout root to the ImageView ivBabyNoise and the TextView
 * tvBabyNoise. Both inflate overloads load R.layout.f5 and call bind. bind returns a binding only
 * after finding both children; otherwise it throws a NullPointerException carrying the resource
 * name of the absent one.
 */
package com.syvolin.yiplayer.databinding;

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

import com.syvolin.yiplayer.R;

public final class LayoutBabyNoiseControlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBabyNoise;

  @NonNull
  public final TextView tvBabyNoise;

  private LayoutBabyNoiseControlBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBabyNoise, @NonNull TextView tvBabyNoise) {
    this.rootView = rootView;
    this.ivBabyNoise = ivBabyNoise;
    this.tvBabyNoise = tvBabyNoise;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBabyNoiseControlBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and leaves the view detached, so the caller
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBabyNoiseControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBabyNoiseControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Qc;
      ImageView ivBabyNoise = ViewBindings.findChildViewById(rootView, id);
      if (ivBabyNoise == null) {
        break missingId;
      }

      id = R.id.hy;
      TextView tvBabyNoise = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyNoise == null) {
        break missingId;
      }

      // The cast and constructor run only after both lookups returned non-null, so the @NonNull
      // fields hold real views.
      return new LayoutBabyNoiseControlBinding((RelativeLayout) rootView, ivBabyNoise,
          tvBabyNoise);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
