/*
 * Binds a header layout whose LinearLayout root doubles as llAllDevicesHeader and holds two
 * TextViews, tvAllDevicesCount and tvAllDevicesTitle. inflate builds the view tree and hands it to
 * bind, which casts the root, then finds the two children by id in a fixed order and throws a
 * NullPointerException naming the first id not found.
 */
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

public final class LayoutZkAllDevicesHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAllDevicesHeader;

  @NonNull
  public final TextView tvAllDevicesCount;

  @NonNull
  public final TextView tvAllDevicesTitle;

  private LayoutZkAllDevicesHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAllDevicesHeader, @NonNull TextView tvAllDevicesCount,
      @NonNull TextView tvAllDevicesTitle) {
    this.rootView = rootView;
    this.llAllDevicesHeader = llAllDevicesHeader;
    this.tvAllDevicesCount = tvAllDevicesCount;
    this.tvAllDevicesTitle = tvAllDevicesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZkAllDevicesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZkAllDevicesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent give layout params; adding the view is left to
    // attachToParent, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.Rr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZkAllDevicesHeaderBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      // The cast comes before the lookups, so a root that is not a LinearLayout throws
      // ClassCastException even when both children exist.
      LinearLayout llAllDevicesHeader = (LinearLayout) rootView;

      // If both TextViews are absent, the error names R.id.cL0 because it is checked first.
      id = R.id.cL0;
      TextView tvAllDevicesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDevicesCount == null) {
        break missingId;
      }

      id = R.id.dL0;
      TextView tvAllDevicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDevicesTitle == null) {
        break missingId;
      }

      return new LayoutZkAllDevicesHeaderBinding((LinearLayout) rootView, llAllDevicesHeader,
          tvAllDevicesCount, tvAllDevicesTitle);
    }
    // The resource name of whichever lookup failed goes into the message, in package:type/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
