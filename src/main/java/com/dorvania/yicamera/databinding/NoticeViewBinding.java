/*
 * Binds a FrameLayout-rooted layout, exposing a nested FrameLayout, an ImageView, two TextViews
 * and the root again as flRoot. inflate builds the tree and calls bind. bind finds the four
 * children by id in order and returns the binding, or throws naming the first absent child.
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

public final class NoticeViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRenew;

  private NoticeViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flClose,
      @NonNull FrameLayout flRoot, @NonNull ImageView ivIcon, @NonNull TextView tvContent,
      @NonNull TextView tvRenew) {
    this.rootView = rootView;
    this.flClose = flClose;
    this.flRoot = flRoot;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvRenew = tvRenew;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is left detached and without container-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; attachToParent true requires a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.xu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still held in `id`.
    int id;
    missingId: {
      id = R.id.Rr;
      // A view under this id that is not a FrameLayout fails the assignment with
      // ClassCastException instead of the missing-view exception.
      FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      // flRoot is the root itself, taken by cast between lookups. A root that is not a FrameLayout
      // therefore fails here with ClassCastException before ivIcon, tvContent and tvRenew are
      // searched.
      FrameLayout flRoot = (FrameLayout) rootView;

      // id is set again before the next search, so a missing ivIcon is reported under its own id,
      // not flClose's.
      id = R.id.jM;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.y41;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.j61;
      TextView tvRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      // flRoot and the root field refer to the same FrameLayout, so getRoot and flRoot always
      // return one object.
      return new NoticeViewBinding((FrameLayout) rootView, flClose, flRoot, ivIcon, tvContent,
          tvRenew);
    }
    // Reports the first of flClose, ivIcon, tvContent and tvRenew found missing, in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
