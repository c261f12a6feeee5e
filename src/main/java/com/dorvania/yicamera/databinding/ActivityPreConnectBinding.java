/*
 * Wraps a RelativeLayout-rooted layout and exposes a TextView, an ImageView and a Button from it.
 * bind fetches the three by id in that order and returns a binding only if all of them exist.
 * Otherwise it throws a NullPointerException whose message holds the resource name of the first
 * missing view.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityPreConnectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final ImageView preConnectIv;

  @NonNull
  public final Button preConnectNextBtn;

  /**
   * Reachable only from bind, which has already ensured every view is non-null.
   */
  private ActivityPreConnectBinding(@NonNull RelativeLayout rootView, @NonNull TextView hintTv,
      @NonNull ImageView preConnectIv, @NonNull Button preConnectNextBtn) {
    this.rootView = rootView;
    this.hintTv = hintTv;
    this.preConnectIv = preConnectIv;
    this.preConnectNextBtn = preConnectNextBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller is responsible for placing it, for example with
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.J5, parent, false);
    // addView needs a non-null parent here; passing true with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreConnectBinding bind(@NonNull View rootView) {
    int id;
    // Breaking from this block on a null lookup skips the constructor and falls through to the
    // error below.
    missingId: {
      id = R.id.Pu;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.Ge0;
      ImageView preConnectIv = ViewBindings.findChildViewById(rootView, id);
      if (preConnectIv == null) {
        break missingId;
      }

      id = R.id.He0;
      Button preConnectNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (preConnectNextBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new ActivityPreConnectBinding((RelativeLayout) rootView, hintTv, preConnectIv,
          preConnectNextBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
