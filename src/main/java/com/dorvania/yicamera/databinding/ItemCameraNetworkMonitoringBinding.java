package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

/**
 * Binds the four text views of the network monitoring item. The root must be a LinearLayout, or
 * the cast in bind fails.
 */
public final class ItemCameraNetworkMonitoringBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView networkIpPort;

  @NonNull
  public final TextView networkReceivedPacket;

  @NonNull
  public final TextView networkSentPacket;

  @NonNull
  public final TextView networkSn;

  private ItemCameraNetworkMonitoringBinding(@NonNull LinearLayout rootView,
      @NonNull TextView networkIpPort, @NonNull TextView networkReceivedPacket,
      @NonNull TextView networkSentPacket, @NonNull TextView networkSn) {
    this.rootView = rootView;
    this.networkIpPort = networkIpPort;
    this.networkReceivedPacket = networkReceivedPacket;
    this.networkSentPacket = networkSentPacket;
    this.networkSn = networkSn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraNetworkMonitoringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraNetworkMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done below, so bind receives
    // the item root itself.
    View root = inflater.inflate(R.layout.lm, parent, false);
    // If attachToParent is true, parent must be non-null, or this throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All four views must exist under the root. If any are missing, the first one in field order is
   * named in the exception.
   */
  @NonNull
  public static ItemCameraNetworkMonitoringBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.C90;
      TextView networkIpPort = ViewBindings.findChildViewById(rootView, id);
      if (networkIpPort == null) {
        break missingId;
      }

      id = R.id.J90;
      TextView networkReceivedPacket = ViewBindings.findChildViewById(rootView, id);
      if (networkReceivedPacket == null) {
        break missingId;
      }

      id = R.id.L90;
      TextView networkSentPacket = ViewBindings.findChildViewById(rootView, id);
      if (networkSentPacket == null) {
        break missingId;
      }

      id = R.id.M90;
      TextView networkSn = ViewBindings.findChildViewById(rootView, id);
      if (networkSn == null) {
        break missingId;
      }

      return new ItemCameraNetworkMonitoringBinding((LinearLayout) rootView, networkIpPort,
          networkReceivedPacket, networkSentPacket, networkSn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
