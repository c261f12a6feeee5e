/*
 * Wraps an inflated view tree whose root is an EnableLayout and exposes two ImageViews, a
 * DirectionCtrlView and the root itself as final public fields. The inflate overloads build the
 * tree and delegate to bind. bind resolves three children by id, with a cast of the root between
 * the second and third lookups. It then builds the binding or throws naming the first child it
 * could not find.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.DirectionCtrlView;
import com.dorvania.yicamera.view.EnableLayout;

public final class FragmentDirctionCtrlBinding implements ViewBinding {
  @NonNull
  private final EnableLayout rootView;

  @NonNull
  public final ImageView addPresetImage;

  @NonNull
  public final DirectionCtrlView mDirctionCtrlView;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final EnableLayout rlRoot;

  @NonNull
  public final ImageView startPanoramaCapture;

  private FragmentDirctionCtrlBinding(@NonNull EnableLayout rootView,
      @NonNull ImageView addPresetImage, @NonNull DirectionCtrlView mDirctionCtrlView,
      @NonNull EnableLayout rlRoot, @NonNull ImageView startPanoramaCapture) {
    this.rootView = rootView;
    this.addPresetImage = addPresetImage;
    this.mDirctionCtrlView = mDirctionCtrlView;
    this.rlRoot = rlRoot;
    this.startPanoramaCapture = startPanoramaCapture;
  }

  @Override
  @NonNull
  public EnableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDirctionCtrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDirctionCtrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Hj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDirctionCtrlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.w1;
      ImageView addPresetImage = ViewBindings.findChildViewById(rootView, id);
      if (addPresetImage == null) {
        break missingId;
      }

      id = R.id.m20;
      DirectionCtrlView mDirctionCtrlView = ViewBindings.findChildViewById(rootView, id);
      if (mDirctionCtrlView == null) {
        break missingId;
      }

      // Taking the root needs no id, so id stays at R.id.m20 until the next lookup overwrites it.
      // The cast throws ClassCastException if the root is not an EnableLayout, before
      // startPanoramaCapture is searched.
      EnableLayout rlRoot = (EnableLayout) rootView;

      id = R.id.ZB0;
      ImageView startPanoramaCapture = ViewBindings.findChildViewById(rootView, id);
      if (startPanoramaCapture == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, which gives the same reference as
      // rlRoot.
      return new FragmentDirctionCtrlBinding((EnableLayout) rootView, addPresetImage,
          mDirctionCtrlView, rlRoot, startPanoramaCapture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
