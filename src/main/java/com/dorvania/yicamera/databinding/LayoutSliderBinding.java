/*
 * Binds a layout whose root is a RelativeLayout and keeps the root plus two required TextViews.
 * inflate builds the view tree and hands its root to bind. bind casts the root, looks up both text
 * views by id, and then either constructs the binding or throws an exception naming the first
 * missing id.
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

public final class LayoutSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not through an id lookup.
   */
  @NonNull
  public final RelativeLayout rlAlarmSlider;

  @NonNull
  public final TextView tvAlarmSliderBtn;

  @NonNull
  public final TextView tvAlarmSliderText;

  private LayoutSliderBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlAlarmSlider,
      @NonNull TextView tvAlarmSliderBtn, @NonNull TextView tvAlarmSliderText) {
    this.rootView = rootView;
    this.rlAlarmSlider = rlAlarmSlider;
    this.tvAlarmSliderBtn = tvAlarmSliderBtn;
    this.tvAlarmSliderText = tvAlarmSliderText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; attachment, if requested, is
    // done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.Er, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSliderBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup so the message after the block can name the view that was
    // missing.
    int id;
    missingId: {
      // A root that is not a RelativeLayout fails here with ClassCastException before any id is
      // looked up.
      RelativeLayout rlAlarmSlider = (RelativeLayout) rootView;

      id = R.id.FK0;
      TextView tvAlarmSliderBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmSliderBtn == null) {
        break missingId;
      }

      id = R.id.GK0;
      TextView tvAlarmSliderText = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmSliderText == null) {
        break missingId;
      }

      return new LayoutSliderBinding((RelativeLayout) rootView, rlAlarmSlider, tvAlarmSliderBtn,
          tvAlarmSliderText);
    }
    // Example: if R.id.FK0 is found but R.id.GK0 is not, id holds R.id.GK0 when the block is left,
    // so its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
