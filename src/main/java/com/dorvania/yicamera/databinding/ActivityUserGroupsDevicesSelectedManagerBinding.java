/*
 * Binds one inflated layout with a RelativeLayout root, giving typed access to a remove button and
 * its container, a device image, a labelled switch row, an item row, a device-name text and a
 * nested line layout. inflate builds the tree and calls bind. bind finds seven children by id in a
 * fixed order and passes them to the private constructor. The nested layout is wrapped in its own
 * LineHorizontalBinding rather than kept as a bare view. If any lookup fails, bind throws naming
 * the first missing id, so a binding is never returned with a gap.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityUserGroupsDevicesSelectedManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRemove;

  @NonNull
  public final ImageView ivDevice;

  /**
   * Wraps the view found under the line's id, so its inner views are reached through lineTop's own
   * fields.
   */
  @NonNull
  public final LineHorizontalBinding lineTop;

  @NonNull
  public final LinearLayout llRemove;

  @NonNull
  public final LabelLayout llSwitch;

  @NonNull
  public final RelativeLayout rlItemDev;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityUserGroupsDevicesSelectedManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRemove, @NonNull ImageView ivDevice, @NonNull LineHorizontalBinding lineTop,
      @NonNull LinearLayout llRemove, @NonNull LabelLayout llSwitch,
      @NonNull RelativeLayout rlItemDev, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.ivDevice = ivDevice;
    this.lineTop = lineTop;
    this.llRemove = llRemove;
    this.llSwitch = llSwitch;
    this.rlItemDev = rlItemDev;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserGroupsDevicesSelectedManagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserGroupsDevicesSelectedManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the addView call below. parent is passed only for layout params
    // and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.Y6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserGroupsDevicesSelectedManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.w9;
      Button btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.BF;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.wO;
      // Looked up as a plain View because this id marks a nested layout. The typed wrapper is made
      // only after the null check, so LineHorizontalBinding.bind is never handed null.
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }
      LineHorizontalBinding binding_lineTop = LineHorizontalBinding.bind(lineTop);

      id = R.id.EX;
      LinearLayout llRemove = ViewBindings.findChildViewById(rootView, id);
      if (llRemove == null) {
        break missingId;
      }

      id = R.id.qZ;
      LabelLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.Xj0;
      // This row is a RelativeLayout found below the root. It is a separate object from rootView,
      // which findChildViewById never returns.
      RelativeLayout rlItemDev = ViewBindings.findChildViewById(rootView, id);
      if (rlItemDev == null) {
        break missingId;
      }

      id = R.id.aQ0;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The root is cast here, so a root other than RelativeLayout raises ClassCastException even
      // though all children were found.
      return new ActivityUserGroupsDevicesSelectedManagerBinding((RelativeLayout) rootView,
          btnRemove, ivDevice, binding_lineTop, llRemove, llSwitch, rlItemDev, tvDeviceName);
    }
    // getResourceName turns the failing id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
