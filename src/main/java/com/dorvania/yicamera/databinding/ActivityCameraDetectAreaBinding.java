/*
 * Binds R.layout.i1, whose LinearLayout root contains an ImageView, a RelativeLayout, a SeekBar, a
 * TextView and a DetectAreaView. Callers get an instance from either inflate overload or directly
 * from bind. inflate always ends in bind, which resolves the five children in a fixed order and,
 * if one is absent, throws with that view's resource name.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.DetectAreaView;

public final class ActivityCameraDetectAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RelativeLayout llBg;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView selectNoTip;

  @NonNull
  public final DetectAreaView vDetectArea;

  private ActivityCameraDetectAreaBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBg,
      @NonNull RelativeLayout llBg, @NonNull SeekBar seekBar, @NonNull TextView selectNoTip,
      @NonNull DetectAreaView vDetectArea) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.llBg = llBg;
    this.seekBar = seekBar;
    this.selectNoTip = selectNoTip;
    this.vDetectArea = vDetectArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraDetectAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraDetectAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only sizes the root through its layout params. The view is added to
    // the parent separately, and only when attachToParent is true, in which case the parent must
    // not be null.
    View root = inflater.inflate(R.layout.i1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraDetectAreaBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The first id that yields null ends the block with id unchanged. For example, if R.id.iz0
      // is absent, the message names it even when the two later views exist.
      id = R.id.ZD;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.AQ;
      RelativeLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.iz0;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.pz0;
      TextView selectNoTip = ViewBindings.findChildViewById(rootView, id);
      if (selectNoTip == null) {
        break missingId;
      }

      id = R.id.b91;
      // findChildViewById is generic, so the assignment casts its result to DetectAreaView. A view
      // with this id but of another class throws ClassCastException here instead of reaching the
      // null check.
      DetectAreaView vDetectArea = ViewBindings.findChildViewById(rootView, id);
      if (vDetectArea == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails at this point.
      return new ActivityCameraDetectAreaBinding((LinearLayout) rootView, ivBg, llBg, seekBar,
          selectNoTip, vDetectArea);
    }
    // This runs only when one of the five lookups returned null, and it names that view in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
