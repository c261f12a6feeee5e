/*
 * Binds a layout with a RelativeLayout root to four views: a Button, an ImageView, a TextView and
 * a CenterTextView from the app's view package. inflate builds the tree and forwards it to bind.
 * bind looks the four ids up in order and either returns a complete binding or throws a
 * NullPointerException naming the first one that is absent.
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
import com.dorvania.yicamera.view.CenterTextView;

public final class ActivitySwicthWifiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSwitchWifi;

  @NonNull
  public final ImageView imgAnim;

  @NonNull
  public final TextView tvNotFlashYellowLight;

  /**
   * Declared as CenterTextView, so the view under its id must be that class or a subclass for the
   * assignment in bind to succeed; a plain TextView there throws ClassCastException.
   */
  @NonNull
  public final CenterTextView tvPrompt;

  private ActivitySwicthWifiBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSwitchWifi,
      @NonNull ImageView imgAnim, @NonNull TextView tvNotFlashYellowLight,
      @NonNull CenterTextView tvPrompt) {
    this.rootView = rootView;
    this.btnSwitchWifi = btnSwitchWifi;
    this.imgAnim = imgAnim;
    this.tvNotFlashYellowLight = tvNotFlashYellowLight;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwicthWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes have no container to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwicthWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.o6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwicthWifiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A break leaves this block with id still set to the id just looked up, which the code after
    // the block turns into a name.
    missingId: {
      id = R.id.Y9;
      Button btnSwitchWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchWifi == null) {
        break missingId;
      }

      id = R.id.lx;
      ImageView imgAnim = ViewBindings.findChildViewById(rootView, id);
      if (imgAnim == null) {
        break missingId;
      }

      id = R.id.QU0;
      TextView tvNotFlashYellowLight = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFlashYellowLight == null) {
        break missingId;
      }

      id = R.id.FW0;
      CenterTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      return new ActivitySwicthWifiBinding((RelativeLayout) rootView, btnSwitchWifi, imgAnim,
          tvNotFlashYellowLight, tvPrompt);
    }
    // Only the first missing view is reported, because the lookups stop at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
