/*
 * Gives typed access to the six children of a RelativeLayout-rooted layout: an image view, a
 * LinearLayout, a nested RelativeLayout and three text views. Both inflate overloads inflate the
 * layout resource and pass the result to bind. bind looks up each child by id in field order and
 * builds the holder only when none is missing. Every child field is required. The holder keeps the
 * root it was given, so getRoot and the fields all point into one tree.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class LayoutAlarmSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAlarmStatus;

  @NonNull
  public final LinearLayout llAlarmStatus;

  @NonNull
  public final RelativeLayout rlAlarmSlider;

  @NonNull
  public final TextView tvAlarmSliderBtn;

  @NonNull
  public final TextView tvAlarmSliderText;

  @NonNull
  public final TextView tvAlarmStatus;

  /**
   * Private, so instances only come from bind, after every child has passed its null check.
   */
  private LayoutAlarmSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAlarmStatus, @NonNull LinearLayout llAlarmStatus,
      @NonNull RelativeLayout rlAlarmSlider, @NonNull TextView tvAlarmSliderBtn,
      @NonNull TextView tvAlarmSliderText, @NonNull TextView tvAlarmStatus) {
    this.rootView = rootView;
    this.ivAlarmStatus = ivAlarmStatus;
    this.llAlarmStatus = llAlarmStatus;
    this.rlAlarmSlider = rlAlarmSlider;
    this.tvAlarmSliderBtn = tvAlarmSliderBtn;
    this.tvAlarmSliderText = tvAlarmSliderText;
    this.tvAlarmStatus = tvAlarmStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlarmSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlarmSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root fitting layout parameters, while attaching is done by addView; a
    // true attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.Xo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlarmSliderBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Six lookups run in the order the fields are declared. If ivAlarmStatus and tvAlarmStatus are
    // both absent, only ivAlarmStatus is reported, because the block breaks at the first null.
    missingId: {
      id = R.id.iD;
      ImageView ivAlarmStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmStatus == null) {
        break missingId;
      }

      id = R.id.QP;
      LinearLayout llAlarmStatus = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmStatus == null) {
        break missingId;
      }

      id = R.id.zi0;
      // Looked up below the root, so this is a separate RelativeLayout from the one getRoot
      // returns; the two are not interchangeable.
      RelativeLayout rlAlarmSlider = ViewBindings.findChildViewById(rootView, id);
      if (rlAlarmSlider == null) {
        break missingId;
      }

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

      id = R.id.HK0;
      TextView tvAlarmStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmStatus == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new LayoutAlarmSliderBinding((RelativeLayout) rootView, ivAlarmStatus, llAlarmStatus,
          rlAlarmSlider, tvAlarmSliderBtn, tvAlarmSliderText, tvAlarmStatus);
    }
    // id still holds the failed lookup's value, which getResourceName turns into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
