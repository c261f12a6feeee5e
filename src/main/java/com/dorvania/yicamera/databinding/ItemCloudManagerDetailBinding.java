/*
 * Binds a detail row with a LinearLayout root that holds two image views and two text views. It
 * resolves the same four ids, in the same order, as the choose-device row binding, but against its
 * own layout. inflate inflates that layout and passes the root to bind. bind either returns the
 * binding with every view in a final public field, or throws naming the first child it could not
 * find.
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

public final class ItemCloudManagerDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final TextView deviceNickname;

  @NonNull
  public final ImageView deviceSelectIcon;

  @NonNull
  public final TextView deviceStateText;

  private ItemCloudManagerDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deviceIcon, @NonNull TextView deviceNickname,
      @NonNull ImageView deviceSelectIcon, @NonNull TextView deviceStateText) {
    this.rootView = rootView;
    this.deviceIcon = deviceIcon;
    this.deviceNickname = deviceNickname;
    this.deviceSelectIcon = deviceSelectIcon;
    this.deviceStateText = deviceStateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudManagerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudManagerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is attached below, and only if asked.
    View root = inflater.inflate(R.layout.xm, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudManagerDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups follow the order R.id.Zj, R.id.dk, R.id.ek, R.id.hk, and id is assigned before each
    // one. For example, if R.id.ek returns null, the first two were found, R.id.hk is skipped, and
    // the error names R.id.ek.
    missingId: {
      id = R.id.Zj;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.dk;
      TextView deviceNickname = ViewBindings.findChildViewById(rootView, id);
      if (deviceNickname == null) {
        break missingId;
      }

      id = R.id.ek;
      ImageView deviceSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceSelectIcon == null) {
        break missingId;
      }

      id = R.id.hk;
      TextView deviceStateText = ViewBindings.findChildViewById(rootView, id);
      if (deviceStateText == null) {
        break missingId;
      }

      // Reached only when all four children are found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemCloudManagerDetailBinding((LinearLayout) rootView, deviceIcon, deviceNickname,
          deviceSelectIcon, deviceStateText);
    }
    // The numeric id is turned into its resource name so the message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
