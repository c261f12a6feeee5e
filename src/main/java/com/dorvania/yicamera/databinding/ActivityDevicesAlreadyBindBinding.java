/*
 * Binds a RelativeLayout root and the single TextView child that bind finds by id, throwing if
 * that child is absent.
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

public final class ActivityDevicesAlreadyBindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvReBind;

  private ActivityDevicesAlreadyBindBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvReBind) {
    this.rootView = rootView;
    this.tvReBind = tvReBind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicesAlreadyBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicesAlreadyBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which bind expects; addView is
    // called on parent only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.l3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicesAlreadyBindBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its resource name.
    int id;
    missingId: {
      id = R.id.f61;
      TextView tvReBind = ViewBindings.findChildViewById(rootView, id);
      if (tvReBind == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new ActivityDevicesAlreadyBindBinding((RelativeLayout) rootView, tvReBind);
    }
    // Only one id is looked up, so a failure here always names R.id.f61.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
