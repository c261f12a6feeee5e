/*
 * Binds a dialog layout with a RelativeLayout root and three TextViews, following the same
 * inflate-then-bind path as the other bindings here. The inflate overloads inflate the layout and
 * optionally attach it, then hand the root to bind. bind resolves the three ids in a fixed order
 * and fails on the first one that is missing. It uses the same ids as DialogFdDeleteZoneBinding,
 * whose root is a LinearLayout instead.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DialogFdAddZoneGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogFdAddZoneGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFdAddZoneGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from any container and comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFdAddZoneGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater, so the returned binding's
    // root is already in parent when the flag is true.
    View root = inflater.inflate(R.layout.Lf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFdAddZoneGuideBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for nested ifs. Any null lookup breaks to the throw below,
    // carrying the id last assigned.
    missingId: {
      id = R.id.a41;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.t41;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.P61;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new DialogFdAddZoneGuideBinding((RelativeLayout) rootView, tvCancel, tvConfirm,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
