/*
 * Binds a RelativeLayout root to a Button and a RecyclerView. inflate builds the tree from layout
 * E4 and passes the root to bind. bind looks up x8 then ln0 and builds the binding only when both
 * exist; otherwise it throws a NullPointerException naming the first id not found.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityNoFindQrcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfigWifi;

  @NonNull
  public final RecyclerView rvCameraType;

  private ActivityNoFindQrcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfigWifi, @NonNull RecyclerView rvCameraType) {
    this.rootView = rootView;
    this.btnConfigWifi = btnConfigWifi;
    this.rvCameraType = rvCameraType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoFindQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoFindQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with parent null fails at addView with NullPointerException; with a
    // parent, the root is appended as its last child.
    View root = inflater.inflate(R.layout.E4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoFindQrcodeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // The block has two outcomes: both views are found and the return below runs, or a break
    // leaves id at x8 or ln0, whichever missed first.
    missingId: {
      id = R.id.x8;
      Button btnConfigWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigWifi == null) {
        break missingId;
      }

      id = R.id.ln0;
      RecyclerView rvCameraType = ViewBindings.findChildViewById(rootView, id);
      if (rvCameraType == null) {
        break missingId;
      }

      return new ActivityNoFindQrcodeBinding((RelativeLayout) rootView, btnConfigWifi,
          rvCameraType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
