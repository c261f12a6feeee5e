/*
 * Binds a LinearLayout-rooted layout holding three SliderButton children. An inflate overload
 * creates the tree and hands it to bind, which finds each button by ID in field order. bind
 * returns an instance only when all three are present, and otherwise throws with the name of the
 * first missing ID.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.SliderButton;

public final class LayoutPmSystemTestAlarmHandlerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SliderButton sbDisarm;

  @NonNull
  public final SliderButton sbDismiss;

  @NonNull
  public final SliderButton sbSendHelp;

  private LayoutPmSystemTestAlarmHandlerBinding(@NonNull LinearLayout rootView,
      @NonNull SliderButton sbDisarm, @NonNull SliderButton sbDismiss,
      @NonNull SliderButton sbSendHelp) {
    this.rootView = rootView;
    this.sbDisarm = sbDisarm;
    this.sbDismiss = sbDismiss;
    this.sbSendHelp = sbSendHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPmSystemTestAlarmHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPmSystemTestAlarmHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root correct layout params while
    // still returning the layout's own root. Adding it to the parent is a separate, optional step.
    View root = inflater.inflate(R.layout.kr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPmSystemTestAlarmHandlerBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID to id first. This lets the code after the labelled block name
    // whichever view broke out.
    missingId: {
      id = R.id.Wo0;
      // findChildViewById is generic, so the result is cast to SliderButton on assignment. A view
      // with this ID but another class fails with ClassCastException.
      SliderButton sbDisarm = ViewBindings.findChildViewById(rootView, id);
      if (sbDisarm == null) {
        break missingId;
      }

      id = R.id.Xo0;
      SliderButton sbDismiss = ViewBindings.findChildViewById(rootView, id);
      if (sbDismiss == null) {
        break missingId;
      }

      id = R.id.Zo0;
      SliderButton sbSendHelp = ViewBindings.findChildViewById(rootView, id);
      if (sbSendHelp == null) {
        break missingId;
      }

      return new LayoutPmSystemTestAlarmHandlerBinding((LinearLayout) rootView, sbDisarm,
          sbDismiss, sbSendHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
