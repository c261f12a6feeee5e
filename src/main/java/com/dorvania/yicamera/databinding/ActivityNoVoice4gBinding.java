/*
 * Binds a RelativeLayout root to three TextViews and one ImageView. Either inflate path builds
 * layout F4 and forwards the root to bind. bind resolves el, rC, Gf0 and Mh0 in that order and
 * constructs the binding only when all four are found. The first absent id becomes the subject of
 * a NullPointerException, so a returned binding never holds a null view.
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

public final class ActivityNoVoice4gBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView downloadQrcode;

  @NonNull
  public final TextView isSimActivated;

  /**
   * The only ImageView among the four children, found under id Gf0.
   */
  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final TextView restartAfterRecharging;

  private ActivityNoVoice4gBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView downloadQrcode, @NonNull TextView isSimActivated,
      @NonNull ImageView qrcode, @NonNull TextView restartAfterRecharging) {
    this.rootView = rootView;
    this.downloadQrcode = downloadQrcode;
    this.isSimActivated = isSimActivated;
    this.qrcode = qrcode;
    this.restartAfterRecharging = restartAfterRecharging;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoVoice4gBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoVoice4gBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent, if any, only provides layout params,
    // and the addView below does the attaching.
    View root = inflater.inflate(R.layout.F4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoVoice4gBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // If el and rC are present but Gf0 is not, execution jumps past the return with id at Gf0, and
    // Mh0 is not checked.
    missingId: {
      id = R.id.el;
      TextView downloadQrcode = ViewBindings.findChildViewById(rootView, id);
      if (downloadQrcode == null) {
        break missingId;
      }

      id = R.id.rC;
      TextView isSimActivated = ViewBindings.findChildViewById(rootView, id);
      if (isSimActivated == null) {
        break missingId;
      }

      id = R.id.Gf0;
      ImageView qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
        break missingId;
      }

      id = R.id.Mh0;
      TextView restartAfterRecharging = ViewBindings.findChildViewById(rootView, id);
      if (restartAfterRecharging == null) {
        break missingId;
      }

      // The cast requires the root of F4 to be a RelativeLayout.
      return new ActivityNoVoice4gBinding((RelativeLayout) rootView, downloadQrcode,
          isSimActivated, qrcode, restartAfterRecharging);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
