/*
 * Holds typed references to the views of one inflated item layout whose root is a CardView. Both
 * inflate overloads inflate the layout and hand the root to bind. bind finds five children by id
 * and either builds the binding or throws, naming the first id it could not find. All fields are
 * final and set once in the private constructor.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class LayoutItemHotspotBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvConnect;

  /**
   * Held as an ImageView, not a TextView, and bind looks it up with that type.
   */
  @NonNull
  public final ImageView tvDelete;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvSsid;

  private LayoutItemHotspotBinding(@NonNull CardView rootView, @NonNull ImageView ivCover,
      @NonNull TextView tvConnect, @NonNull ImageView tvDelete, @NonNull TextView tvNewVersion,
      @NonNull TextView tvSsid) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvConnect = tvConnect;
    this.tvDelete = tvDelete;
    this.tvNewVersion = tvNewVersion;
    this.tvSsid = tvSsid;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemHotspotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemHotspotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated root rather than the parent, which is
    // what bind needs. The parent still supplies LayoutParams, and the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.uq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemHotspotBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.uF;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        // break skips the return and falls through to the throw, with id still holding this
        // lookup's id.
        break missingId;
      }

      id = R.id.WO0;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.LP0;
      ImageView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.lU0;
      TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.JZ0;
      TextView tvSsid = ViewBindings.findChildViewById(rootView, id);
      if (tvSsid == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView; any other type throws ClassCastException.
      return new LayoutItemHotspotBinding((CardView) rootView, ivCover, tvConnect, tvDelete,
          tvNewVersion, tvSsid);
    }
    // Example: if only the third lookup fails, id is R.id.LP0 and its full resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
