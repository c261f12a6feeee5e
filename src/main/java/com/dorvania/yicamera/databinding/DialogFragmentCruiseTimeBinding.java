/*
 * Binds a layout whose root is a RelativeLayout to twenty typed child views. Two parallel groups
 * of five views, a description, an icon, a right-hand image, a container and a title, carry the
 * customTime and fullday prefixes. Beside them sit two CustomWheelView widgets, startTime and
 * endTime, inside the wheelLl container, plus the bottom bar, dividers and mask view. inflate
 * creates the tree and passes it to bind. bind checks each child in a fixed order, throws on the
 * first one missing, and otherwise gives all of them to the private constructor for storage in
 * final fields.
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

import kankan.wheel.widget.CustomWheelView;

public final class DialogFragmentCruiseTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomTab;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView customTimeCruiseDiscription;

  @NonNull
  public final ImageView customTimeCruiseIcon;

  @NonNull
  public final ImageView customTimeCruiseRightIv;

  @NonNull
  public final RelativeLayout customTimeCruiseRl;

  @NonNull
  public final TextView customTimeCruiseTitle;

  /**
   * Typed as CustomWheelView from kankan.wheel.widget, so the view with this id in the layout must
   * be that class or a subclass; any other class fails when assigned in bind.
   */
  @NonNull
  public final CustomWheelView endTime;

  @NonNull
  public final TextView fulldayCruiseDiscription;

  @NonNull
  public final ImageView fulldayCruiseIcon;

  @NonNull
  public final ImageView fulldayCruiseRightIv;

  @NonNull
  public final RelativeLayout fulldayCruiseRl;

  @NonNull
  public final TextView fulldayCruiseTitle;

  @NonNull
  public final View lineVertical1;

  @NonNull
  public final View lineVertical2;

  @NonNull
  public final View maskLayer;

  /**
   * Second wheel view, of the same class as endTime; in bind it is checked well after endTime,
   * because the lookups follow the field order rather than pairing the two wheels.
   */
  @NonNull
  public final CustomWheelView startTime;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  /**
   * The container that holds both wheels in the layout is bound as a LinearLayout and is the last
   * view bind checks.
   */
  @NonNull
  public final LinearLayout wheelLl;

  /**
   * Private, so instances come only from bind, which has already checked every one of the twenty
   * views for null.
   */
  private DialogFragmentCruiseTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomTab, @NonNull RelativeLayout content,
      @NonNull TextView customTimeCruiseDiscription, @NonNull ImageView customTimeCruiseIcon,
      @NonNull ImageView customTimeCruiseRightIv, @NonNull RelativeLayout customTimeCruiseRl,
      @NonNull TextView customTimeCruiseTitle, @NonNull CustomWheelView endTime,
      @NonNull TextView fulldayCruiseDiscription, @NonNull ImageView fulldayCruiseIcon,
      @NonNull ImageView fulldayCruiseRightIv, @NonNull RelativeLayout fulldayCruiseRl,
      @NonNull TextView fulldayCruiseTitle, @NonNull View lineVertical1,
      @NonNull View lineVertical2, @NonNull View maskLayer, @NonNull CustomWheelView startTime,
      @NonNull TextView tvCancel, @NonNull TextView tvOk, @NonNull LinearLayout wheelLl) {
    this.rootView = rootView;
    this.bottomTab = bottomTab;
    this.content = content;
    this.customTimeCruiseDiscription = customTimeCruiseDiscription;
    this.customTimeCruiseIcon = customTimeCruiseIcon;
    this.customTimeCruiseRightIv = customTimeCruiseRightIv;
    this.customTimeCruiseRl = customTimeCruiseRl;
    this.customTimeCruiseTitle = customTimeCruiseTitle;
    this.endTime = endTime;
    this.fulldayCruiseDiscription = fulldayCruiseDiscription;
    this.fulldayCruiseIcon = fulldayCruiseIcon;
    this.fulldayCruiseRightIv = fulldayCruiseRightIv;
    this.fulldayCruiseRl = fulldayCruiseRl;
    this.fulldayCruiseTitle = fulldayCruiseTitle;
    this.lineVertical1 = lineVertical1;
    this.lineVertical2 = lineVertical2;
    this.maskLayer = maskLayer;
    this.startTime = startTime;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.wheelLl = wheelLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCruiseTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCruiseTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching happens separately,
    // through addView, when attachToParent is true.
    View root = inflater.inflate(R.layout.Yf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCruiseTimeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // R.id.K7 and R.id.Lg are the same constants the cruise mode binding uses for bottomTab and
      // content, so views with these ids must exist in both layouts.
      id = R.id.K7;
      RelativeLayout bottomTab = ViewBindings.findChildViewById(rootView, id);
      if (bottomTab == null) {
        break missingId;
      }

      id = R.id.Lg;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.Zh;
      TextView customTimeCruiseDiscription = ViewBindings.findChildViewById(rootView, id);
      if (customTimeCruiseDiscription == null) {
        break missingId;
      }

      id = R.id.ai;
      ImageView customTimeCruiseIcon = ViewBindings.findChildViewById(rootView, id);
      if (customTimeCruiseIcon == null) {
        break missingId;
      }

      id = R.id.bi;
      ImageView customTimeCruiseRightIv = ViewBindings.findChildViewById(rootView, id);
      if (customTimeCruiseRightIv == null) {
        break missingId;
      }

      id = R.id.ci;
      RelativeLayout customTimeCruiseRl = ViewBindings.findChildViewById(rootView, id);
      if (customTimeCruiseRl == null) {
        break missingId;
      }

      id = R.id.di;
      TextView customTimeCruiseTitle = ViewBindings.findChildViewById(rootView, id);
      if (customTimeCruiseTitle == null) {
        break missingId;
      }

      // If this wheel is missing, id is left at R.id.em when the block is left, and the message
      // names it, even though every later view is never checked.
      id = R.id.em;
      CustomWheelView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.wt;
      TextView fulldayCruiseDiscription = ViewBindings.findChildViewById(rootView, id);
      if (fulldayCruiseDiscription == null) {
        break missingId;
      }

      id = R.id.xt;
      ImageView fulldayCruiseIcon = ViewBindings.findChildViewById(rootView, id);
      if (fulldayCruiseIcon == null) {
        break missingId;
      }

      id = R.id.yt;
      ImageView fulldayCruiseRightIv = ViewBindings.findChildViewById(rootView, id);
      if (fulldayCruiseRightIv == null) {
        break missingId;
      }

      id = R.id.zt;
      RelativeLayout fulldayCruiseRl = ViewBindings.findChildViewById(rootView, id);
      if (fulldayCruiseRl == null) {
        break missingId;
      }

      id = R.id.At;
      TextView fulldayCruiseTitle = ViewBindings.findChildViewById(rootView, id);
      if (fulldayCruiseTitle == null) {
        break missingId;
      }

      // R.id.AO, R.id.BO and R.id.T20 are shared with the cruise mode binding for the dividers and
      // mask view.
      id = R.id.AO;
      View lineVertical1 = ViewBindings.findChildViewById(rootView, id);
      if (lineVertical1 == null) {
        break missingId;
      }

      id = R.id.BO;
      View lineVertical2 = ViewBindings.findChildViewById(rootView, id);
      if (lineVertical2 == null) {
        break missingId;
      }

      id = R.id.T20;
      View maskLayer = ViewBindings.findChildViewById(rootView, id);
      if (maskLayer == null) {
        break missingId;
      }

      // The startTime wheel is checked only after the mask view; a layout missing both wheels
      // reports endTime, because endTime is checked first.
      id = R.id.aC0;
      CustomWheelView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.a41;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.R51;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // wheelLl is checked last, so a layout missing only this container still passes every other
      // check before it fails here.
      id = R.id.tc1;
      LinearLayout wheelLl = ViewBindings.findChildViewById(rootView, id);
      if (wheelLl == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed; the cast requires the root itself to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new DialogFragmentCruiseTimeBinding((RelativeLayout) rootView, bottomTab, content,
          customTimeCruiseDiscription, customTimeCruiseIcon, customTimeCruiseRightIv,
          customTimeCruiseRl, customTimeCruiseTitle, endTime, fulldayCruiseDiscription,
          fulldayCruiseIcon, fulldayCruiseRightIv, fulldayCruiseRl, fulldayCruiseTitle,
          lineVertical1, lineVertical2, maskLayer, startTime, tvCancel, tvOk, wheelLl);
    }
    // getResourceName turns the last id set before the break into its package:type/entry name, so
    // the exception names the first missing view in check order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
