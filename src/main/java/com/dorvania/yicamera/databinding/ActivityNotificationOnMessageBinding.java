/*
 * Binds a LinearLayout root to an ImageView and a TextView, and exposes the root again as
 * llNoMessage. inflate builds layout H4 and hands the root to bind. bind finds LH then DU0 and
 * returns a binding only when both are present; a missing one yields a NullPointerException naming
 * it.
 */
package com.dorvania.yicamera.databinding;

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

import com.dorvania.yicamera.R;

public final class ActivityNotificationOnMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoMessage;

  /**
   * Same view as rootView, taken from the root in bind instead of looked up by id.
   */
  @NonNull
  public final LinearLayout llNoMessage;

  @NonNull
  public final TextView tvNoMessage;

  private ActivityNotificationOnMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNoMessage, @NonNull LinearLayout llNoMessage,
      @NonNull TextView tvNoMessage) {
    this.rootView = rootView;
    this.ivNoMessage = ivNoMessage;
    this.llNoMessage = llNoMessage;
    this.tvNoMessage = tvNoMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationOnMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationOnMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.H4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationOnMessageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.LH;
      ImageView ivNoMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivNoMessage == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so it runs only after LH is found; a root that is
      // not a LinearLayout then throws ClassCastException before DU0 is checked.
      LinearLayout llNoMessage = (LinearLayout) rootView;

      // If DU0 is absent, id was just set to DU0, so the error names DU0 rather than LH.
      id = R.id.DU0;
      TextView tvNoMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMessage == null) {
        break missingId;
      }

      return new ActivityNotificationOnMessageBinding((LinearLayout) rootView, ivNoMessage,
          llNoMessage, tvNoMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
