/*
 * Gives typed access to the views of the activity_other_connection layout: three buttons and a
 * text view under a RelativeLayout root. inflate builds the tree from the layout and passes its
 * root to bind. bind checks each required child in turn and builds the holder only when all four
 * exist. The holder's fields are final, so a binding always refers to one fixed tree.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityOtherConnectionBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It must be a RelativeLayout because bind casts it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cableConnection;

  @NonNull
  public final TextView checkSupportHotspot;

  @NonNull
  public final Button hotSpots;

  @NonNull
  public final Button hotspotBinding;

  private ActivityOtherConnectionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cableConnection, @NonNull TextView checkSupportHotspot,
      @NonNull Button hotSpots, @NonNull Button hotspotBinding) {
    this.rootView = rootView;
    this.cableConnection = cableConnection;
    this.checkSupportHotspot = checkSupportHotspot;
    this.hotSpots = hotSpots;
    this.hotspotBinding = hotspotBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the root itself rather than parent. With attachToParent true, a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_other_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherConnectionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to that view's ID. For example, a missing hot_spots stops before hotspot_binding is looked
    // up.
    missingId: {
      id = R.id.cable_connection;
      Button cableConnection = ViewBindings.findChildViewById(rootView, id);
      if (cableConnection == null) {
        break missingId;
      }

      id = R.id.check_support_hotspot;
      TextView checkSupportHotspot = ViewBindings.findChildViewById(rootView, id);
      if (checkSupportHotspot == null) {
        break missingId;
      }

      id = R.id.hot_spots;
      Button hotSpots = ViewBindings.findChildViewById(rootView, id);
      if (hotSpots == null) {
        break missingId;
      }

      id = R.id.hotspot_binding;
      Button hotspotBinding = ViewBindings.findChildViewById(rootView, id);
      if (hotspotBinding == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root, which inflate supplies from this layout.
      return new ActivityOtherConnectionBinding((RelativeLayout) rootView, cableConnection,
          checkSupportHotspot, hotSpots, hotspotBinding);
    }
    // Resolves the numeric ID to its resource name so the exception identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
