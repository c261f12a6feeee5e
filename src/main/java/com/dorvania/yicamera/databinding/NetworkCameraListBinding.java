/*
 * Binds a RelativeLayout-rooted layout, exposing one MarqueeTextView child and the root again as
 * networkCameraList. inflate builds the tree and bind fills the fields. The root field and
 * networkCameraList always refer to the same object.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.syvolin.cloud.widget.MarqueeTextView;

public final class NetworkCameraListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MarqueeTextView netText;

  @NonNull
  public final RelativeLayout networkCameraList;

  private NetworkCameraListBinding(@NonNull RelativeLayout rootView,
      @NonNull MarqueeTextView netText, @NonNull RelativeLayout networkCameraList) {
    this.rootView = rootView;
    this.netText = netText;
    this.networkCameraList = networkCameraList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkCameraListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned detached, with no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkCameraListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout parameters; when attachToParent is true it must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.tu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkCameraListBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still held in `id`.
    int id;
    missingId: {
      id = R.id.A90;
      // A view under this id that is not a MarqueeTextView fails the assignment with
      // ClassCastException rather than the missing-view exception.
      MarqueeTextView netText = ViewBindings.findChildViewById(rootView, id);
      if (netText == null) {
        break missingId;
      }

      // networkCameraList is the root itself, so it is taken by cast rather than searched for;
      // only netText can trigger the missing-view exception.
      RelativeLayout networkCameraList = (RelativeLayout) rootView;

      return new NetworkCameraListBinding((RelativeLayout) rootView, netText, networkCameraList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
