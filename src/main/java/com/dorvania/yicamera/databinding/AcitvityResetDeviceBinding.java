/*
 * Binds the views of layout R.layout.C to typed fields. inflate builds the view tree from that
 * layout and passes it to bind. bind looks up five child views by id and stores them together with
 * the ConstraintLayout root. A missing view makes bind throw rather than return a half-filled
 * binding, so after one inflate or bind call every public field is non-null.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class AcitvityResetDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final Button tvNext;

  @NonNull
  public final TextView tvTip;

  private AcitvityResetDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flLoading, @NonNull ImageView ivIcon, @NonNull TextView tvLoading,
      @NonNull Button tvNext, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.flLoading = flLoading;
    this.ivIcon = ivIcon;
    this.tvLoading = tvLoading;
    this.tvNext = tvNext;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcitvityResetDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitvityResetDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done by addView below, so a true attachToParent
    // with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.C, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitvityResetDeviceBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.Qq;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.HG;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.vT0;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.nU0;
      Button tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.U01;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new AcitvityResetDeviceBinding((ConstraintLayout) rootView, flLoading, ivIcon,
          tvLoading, tvNext, tvTip);
    }
    // Reached only by a break; getResourceName turns the stored numeric id into its resource name,
    // so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
