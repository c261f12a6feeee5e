/*
 * Binds a list-item layout whose LinearLayout root doubles as llSecurityDeviceOffline, with two
 * images and two text views as required children. Creation always goes through bind, whether a
 * caller inflates the layout or supplies an existing view. bind builds the binding only after the
 * four id lookups succeed.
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

public final class ItemSecurityDeviceOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up with R.id.GD, the same id the alarm-activity binding uses for its ivArrow.
   */
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final LinearLayout llSecurityDeviceOffline;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  private ItemSecurityDeviceOfflineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivDevice,
      @NonNull LinearLayout llSecurityDeviceOffline, @NonNull TextView tvName,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivDevice = ivDevice;
    this.llSecurityDeviceOffline = llSecurityDeviceOffline;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecurityDeviceOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecurityDeviceOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; attachment is left to the addView call, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.lo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecurityDeviceOfflineBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips construction and lands on the error path with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.GD;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.BF;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      // The root serves as this field directly, so no search is made for it.
      LinearLayout llSecurityDeviceOffline = (LinearLayout) rootView;

      id = R.id.cU0;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.RZ0;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemSecurityDeviceOfflineBinding((LinearLayout) rootView, ivArrow, ivDevice,
          llSecurityDeviceOffline, tvName, tvStatus);
    }
    // For example, a missing tvStatus leaves id at R.id.RZ0, which getResourceName converts for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
