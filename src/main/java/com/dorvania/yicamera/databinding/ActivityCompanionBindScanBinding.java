/*
 * Binds an inflated LinearLayout root to a FrameLayout, an image view, a RecyclerView and a
 * zjSwitch, each as a non-null field. Both inflate methods end in bind, which finds the four
 * children by id in field order and reaches the private constructor only when all are present. A
 * missing child makes bind throw a NullPointerException that names the first absent id, so callers
 * never see a partly filled binding.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.zjSwitch;

public final class ActivityCompanionBindScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cardBluetooth;

  @NonNull
  public final ImageView ivLoading;

  /**
   * Only found and cast here; no adapter or layout manager is set in this binding.
   */
  @NonNull
  public final RecyclerView rvDevices;

  /**
   * App-specific view type; the view with this id must be a zjSwitch or the cast in bind fails.
   */
  @NonNull
  public final zjSwitch switchBluetooth;

  /**
   * Private, so every instance comes from bind with all four views already found.
   */
  private ActivityCompanionBindScanBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout cardBluetooth, @NonNull ImageView ivLoading,
      @NonNull RecyclerView rvDevices, @NonNull zjSwitch switchBluetooth) {
    this.rootView = rootView;
    this.cardBluetooth = cardBluetooth;
    this.ivLoading = ivLoading;
    this.rvDevices = rvDevices;
    this.switchBluetooth = switchBluetooth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanionBindScanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is left detached with default layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanionBindScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root itself while attach is false, which keeps bind searching and
    // casting the right view.
    View root = inflater.inflate(R.layout.M2, parent, false);
    // Passing true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanionBindScanBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Lookups stop at the first null; with cardBluetooth and ivLoading found but rvDevices absent,
    // id holds R.id.sn0 and that entry is reported.
    missingId: {
      id = R.id.gc;
      FrameLayout cardBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (cardBluetooth == null) {
        break missingId;
      }

      id = R.id.kH;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.sn0;
      // The result is cast to RecyclerView, so a view of another class with this id gives
      // ClassCastException rather than the missing-view error.
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.dD0;
      zjSwitch switchBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (switchBluetooth == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new ActivityCompanionBindScanBinding((LinearLayout) rootView, cardBluetooth, ivLoading,
          rvDevices, switchBluetooth);
    }
    // getResourceName returns the package:type/entry form, which completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
