/*
 * Binds a list-item layout rooted in a FrameLayout that holds two images and two text views.
 * Callers either inflate or bind, and bind checks the four children in order before building the
 * binding. A missing child ends in a NullPointerException naming its id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemRvCameraTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCameraLastBind;

  @NonNull
  public final ImageView ivCameraPic;

  @NonNull
  public final TextView tvCameraLastBind;

  @NonNull
  public final TextView tvCameraName;

  /**
   * Reachable only through bind, which has already checked that each argument is non-null.
   */
  private ItemRvCameraTypeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCameraLastBind, @NonNull ImageView ivCameraPic,
      @NonNull TextView tvCameraLastBind, @NonNull TextView tvCameraName) {
    this.rootView = rootView;
    this.ivCameraLastBind = ivCameraLastBind;
    this.ivCameraPic = ivCameraPic;
    this.tvCameraLastBind = tvCameraLastBind;
    this.tvCameraName = tvCameraName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvCameraTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvCameraTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only informs the
    // layout parameters. A true attachToParent attaches the view through addView instead.
    View root = inflater.inflate(R.layout.eo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvCameraTypeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to the resource it was searching for.
    missingId: {
      id = R.id.xE;
      ImageView ivCameraLastBind = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraLastBind == null) {
        break missingId;
      }

      id = R.id.AE;
      ImageView ivCameraPic = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraPic == null) {
        break missingId;
      }

      id = R.id.XM0;
      TextView tvCameraLastBind = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraLastBind == null) {
        break missingId;
      }

      id = R.id.bN0;
      TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName == null) {
        break missingId;
      }

      // Casting the root requires the layout's outermost view to be a FrameLayout; otherwise a
      // ClassCastException results.
      return new ItemRvCameraTypeBinding((FrameLayout) rootView, ivCameraLastBind, ivCameraPic,
          tvCameraLastBind, tvCameraName);
    }
    // For instance, a missing tvCameraLastBind leaves id at R.id.XM0 here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
