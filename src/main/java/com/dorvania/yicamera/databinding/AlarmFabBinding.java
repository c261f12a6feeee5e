/*
 * Binds a FrameLayout-rooted layout holding an icon, an inner LinearLayout, a RippleView and a
 * label, and exposes the root a second time as container. Both inflate overloads create the view
 * tree and end in bind. bind casts the root first, then finds each child by id in a fixed order,
 * stopping at the first missing one and throwing a NullPointerException that names it.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.RippleView;

public final class AlarmFabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, so code can reach the root either through getRoot or
   * through this field.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout llCore;

  @NonNull
  public final RippleView rippleView;

  @NonNull
  public final AppCompatTextView tvLabel;

  private AlarmFabBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull AppCompatImageView ivIcon, @NonNull LinearLayout llCore,
      @NonNull RippleView rippleView, @NonNull AppCompatTextView tvLabel) {
    this.rootView = rootView;
    this.container = container;
    this.ivIcon = ivIcon;
    this.llCore = llCore;
    this.rippleView = rippleView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmFabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; the view joins it below, and only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.P7, parent, false);
    // addView is the only use of parent, so a null parent is safe only together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmFabBinding bind(@NonNull View rootView) {
    // The root view itself serves as the container.
    FrameLayout container = (FrameLayout) rootView;

    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.HG;
      // Lookups go icon, inner layout, ripple, label; if the icon and label are both missing, only
      // R.id.HG is reported.
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tS;
      LinearLayout llCore = ViewBindings.findChildViewById(rootView, id);
      if (llCore == null) {
        break missingId;
      }

      id = R.id.ki0;
      // A view with this id that is not a RippleView fails at this assignment with a
      // ClassCastException rather than reaching the missing-view path.
      RippleView rippleView = ViewBindings.findChildViewById(rootView, id);
      if (rippleView == null) {
        break missingId;
      }

      id = R.id.XS0;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // rootView and container are the same object, so the binding stores the root in two fields.
      return new AlarmFabBinding((FrameLayout) rootView, container, ivIcon, llCore, rippleView,
          tvLabel);
    }
    // id holds the lookup that returned null, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
