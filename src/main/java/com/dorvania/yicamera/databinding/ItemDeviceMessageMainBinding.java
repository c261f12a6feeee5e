/*
 * Binds R.layout.Nm, a RelativeLayout message row with a left ImageView, title, subtitle and date
 * TextViews, and two nested LineHorizontalBinding lines. bind resolves each child by id in field
 * order, wrapping the two line views in their own bindings. It throws with the first missing id's
 * resource name, and both inflate overloads end in bind. The rlItemMessage field is not a separate
 * child but the root itself.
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

public final class ItemDeviceMessageMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LineHorizontalBinding lineBottomDeviceMsg;

  @NonNull
  public final LineHorizontalBinding lineTopDeviceMsg;

  @NonNull
  public final RelativeLayout rlItemMessage;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemDeviceMessageMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeft,
      @NonNull LineHorizontalBinding lineBottomDeviceMsg,
      @NonNull LineHorizontalBinding lineTopDeviceMsg, @NonNull RelativeLayout rlItemMessage,
      @NonNull TextView tvDate, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.lineBottomDeviceMsg = lineBottomDeviceMsg;
    this.lineTopDeviceMsg = lineTopDeviceMsg;
    this.rlItemMessage = rlItemMessage;
    this.tvDate = tvDate;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceMessageMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceMessageMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the row root is what bind receives. It is added to parent
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.Nm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceMessageMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ZG;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.vO;
      View lineBottomDeviceMsg = ViewBindings.findChildViewById(rootView, id);
      if (lineBottomDeviceMsg == null) {
        break missingId;
      }
      // The nested bind runs its own required-view checks, so a fault inside this include throws
      // before zO is looked up.
      LineHorizontalBinding binding_lineBottomDeviceMsg = LineHorizontalBinding.bind(lineBottomDeviceMsg);

      id = R.id.zO;
      View lineTopDeviceMsg = ViewBindings.findChildViewById(rootView, id);
      if (lineTopDeviceMsg == null) {
        break missingId;
      }
      LineHorizontalBinding binding_lineTopDeviceMsg = LineHorizontalBinding.bind(lineTopDeviceMsg);

      // No lookup is done here: the root is cast and reused, so rlItemMessage and getRoot() return
      // the same object.
      RelativeLayout rlItemMessage = (RelativeLayout) rootView;

      // FP0 is also the date id in the general date title row. Lookups start from this rootView,
      // so an id only has to be unique within one inflated tree.
      id = R.id.FP0;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.e01;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.c11;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemDeviceMessageMainBinding((RelativeLayout) rootView, ivLeft,
          binding_lineBottomDeviceMsg, binding_lineTopDeviceMsg, rlItemMessage, tvDate, tvSubTitle,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
