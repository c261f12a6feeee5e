/*
 * Binds a layout whose LinearLayout root holds two TextViews, exposed as itemTimeZoneName and
 * itemTimeZoneUTC. Inflate builds the tree and hands it to bind, which looks up both children in
 * order. If one is absent, bind throws with that view's resource name; otherwise it returns an
 * instance in which every field is set.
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

public final class ItemTimeZoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTimeZoneName;

  @NonNull
  public final TextView itemTimeZoneUTC;

  /**
   * Private; only bind calls it, after both lookups succeeded.
   */
  private ItemTimeZoneBinding(@NonNull LinearLayout rootView, @NonNull TextView itemTimeZoneName,
      @NonNull TextView itemTimeZoneUTC) {
    this.rootView = rootView;
    this.itemTimeZoneName = itemTimeZoneName;
    this.itemTimeZoneUTC = itemTimeZoneUTC;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value the layout root, not parent.
    View root = inflater.inflate(R.layout.zo, parent, false);
    // Needs a non-null parent when true, as addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeZoneBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the shared throw report the right one: if R.id.EC
    // resolves but R.id.FC does not, the message names R.id.FC.
    missingId: {
      id = R.id.EC;
      TextView itemTimeZoneName = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeZoneName == null) {
        break missingId;
      }

      id = R.id.FC;
      TextView itemTimeZoneUTC = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeZoneUTC == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemTimeZoneBinding((LinearLayout) rootView, itemTimeZoneName, itemTimeZoneUTC);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
