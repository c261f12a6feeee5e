/*
 * Gives typed access to the views of a layout with a LinearLayout root: three text views, a
 * RecyclerView, a LinearLayout, and two views typed only as View. inflate produces the tree and
 * calls bind. bind resolves the seven children in a fixed order and stops at the first absent one
 * with an exception naming it; otherwise it returns a binding whose fields stay fixed.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityDeviceSharePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView acceptedDeviceTv;

  @NonNull
  public final RecyclerView deviceShareRv;

  /**
   * Declared as plain View, so the lookup accepts whatever widget class the layout uses for this
   * id; callers get only View methods without a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView myDeviceTv;

  @NonNull
  public final TextView noDeviceHintTv;

  @NonNull
  public final LinearLayout noDeviceLl;

  private ActivityDeviceSharePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView acceptedDeviceTv, @NonNull RecyclerView deviceShareRv,
      @NonNull View dividerView, @NonNull View line, @NonNull TextView myDeviceTv,
      @NonNull TextView noDeviceHintTv, @NonNull LinearLayout noDeviceLl) {
    this.rootView = rootView;
    this.acceptedDeviceTv = acceptedDeviceTv;
    this.deviceShareRv = deviceShareRv;
    this.dividerView = dividerView;
    this.line = line;
    this.myDeviceTv = myDeviceTv;
    this.noDeviceHintTv = noDeviceHintTv;
    this.noDeviceLl = noDeviceLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSharePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSharePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the return value as the layout root; the addView below is the only way
    // this method attaches it.
    View root = inflater.inflate(R.layout.e3, parent, false);
    if (attachToParent) {
      // parent is dereferenced only on this path, so passing null with attachToParent true throws
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSharePreviewBinding bind(@NonNull View rootView) {
    // Records the id currently being resolved, so the code after the block can name the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.B;
      TextView acceptedDeviceTv = ViewBindings.findChildViewById(rootView, id);
      if (acceptedDeviceTv == null) {
        break missingId;
      }

      id = R.id.qk;
      RecyclerView deviceShareRv = ViewBindings.findChildViewById(rootView, id);
      if (deviceShareRv == null) {
        break missingId;
      }

      id = R.id.Uk;
      // findChildViewById is generic, so the declared local type decides what the result is
      // assigned as; here no narrower type is needed.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.nO;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.C80;
      TextView myDeviceTv = ViewBindings.findChildViewById(rootView, id);
      if (myDeviceTv == null) {
        break missingId;
      }

      id = R.id.xa0;
      TextView noDeviceHintTv = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceHintTv == null) {
        break missingId;
      }

      id = R.id.ya0;
      LinearLayout noDeviceLl = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceLl == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast assumes the layout's root
      // element is a LinearLayout.
      return new ActivityDeviceSharePreviewBinding((LinearLayout) rootView, acceptedDeviceTv,
          deviceShareRv, dividerView, line, myDeviceTv, noDeviceHintTv, noDeviceLl);
    }
    // getResourceName maps the integer id back to its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
