/*
 * Binds a LinearLayout-rooted layout, exposing a TextView, an ImageView and the root itself under
 * a second field name. inflate creates the tree, and bind finds the two children by id in order.
 * Either both are found and the binding is returned, or the id of the first one missing is
 * reported in a NullPointerException.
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

public final class NetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView netText;

  @NonNull
  public final ImageView noNetworkDeleteImage;

  @NonNull
  public final LinearLayout noNetworkRelative;

  private NetworkBinding(@NonNull LinearLayout rootView, @NonNull TextView netText,
      @NonNull ImageView noNetworkDeleteImage, @NonNull LinearLayout noNetworkRelative) {
    this.rootView = rootView;
    this.netText = netText;
    this.noNetworkDeleteImage = noNetworkDeleteImage;
    this.noNetworkRelative = noNetworkRelative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the root detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout parameters; a true attachToParent needs a non-null parent
    // because of the addView call.
    View root = inflater.inflate(R.layout.su, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still held in `id`.
    int id;
    missingId: {
      // id is set before each search so that a failed search leaves it naming that view.
      id = R.id.A90;
      TextView netText = ViewBindings.findChildViewById(rootView, id);
      if (netText == null) {
        break missingId;
      }

      id = R.id.na0;
      ImageView noNetworkDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkDeleteImage == null) {
        break missingId;
      }

      // The root is passed twice, so noNetworkRelative is the same LinearLayout that getRoot
      // returns. It needs no lookup and cannot be missing, but the root must be a LinearLayout or
      // both casts fail.
      return new NetworkBinding((LinearLayout) rootView, netText, noNetworkDeleteImage,
          (LinearLayout) rootView);
    }
    // Only netText or noNetworkDeleteImage can reach here, whichever is checked first among the
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
