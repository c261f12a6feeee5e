/*
 * Gives typed access to a Wi-Fi list row built from R.layout.Oo, whose root is a RelativeLayout.
 * inflate creates the tree and forwards it to bind. bind finds the four children by id in field
 * order and passes them to the private constructor. If any child is missing, bind throws naming
 * the first absent id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemWifiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final ImageView ivWifiLock;

  @NonNull
  public final TextView tvSsid;

  /**
   * Private, so every instance comes from bind with all four views present.
   */
  private ItemWifiBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivWifi, @NonNull ImageView ivWifiLock, @NonNull TextView tvSsid) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivWifi = ivWifi;
    this.ivWifiLock = ivWifiLock;
    this.tvSsid = tvSsid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params during inflation, and adding happens only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.Oo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; for example, if R.id.eL yields null, the break
    // leaves id at R.id.eL and the next two lookups are skipped.
    int id;
    missingId: {
      id = R.id.OE;
      // findChildViewById searches beneath rootView, not the root itself, and returns null when
      // the id is absent.
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.eL;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.fL;
      ImageView ivWifiLock = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiLock == null) {
        break missingId;
      }

      id = R.id.JZ0;
      TextView tvSsid = ViewBindings.findChildViewById(rootView, id);
      if (tvSsid == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; each lookup has already succeeded here.
      return new ItemWifiBinding((RelativeLayout) rootView, ivCheck, ivWifi, ivWifiLock, tvSsid);
    }
    // Converts the remembered id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
