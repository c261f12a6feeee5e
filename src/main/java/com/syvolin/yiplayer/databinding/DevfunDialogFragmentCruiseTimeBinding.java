/*
 * Finds and keeps twenty children of a layout with a RelativeLayout root: two option rows, each
 * with a title, a description, an icon, a right-hand image and a container, two CustomWheelView
 * pickers inside a LinearLayout, and a content area, bottom tab, dividers, mask and two TextViews.
 * inflate builds the tree and hands it to bind, which checks each child in turn and builds the
 * binding only when all are found. Several ids here (R.id.J2, R.id.K5, R.id.gh, R.id.hh, R.id.Ek,
 * R.id.HE, R.id.fF) are also looked up by the cruise-mode binding, which is fine because each
 * lookup is scoped to the root it is given.
 */
package com.syvolin.yiplayer.databinding;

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

import kankan.wheel.widget.CustomWheelView;
import com.syvolin.yiplayer.R;

public final class DevfunDialogFragmentCruiseTimeBinding implements ViewBinding {
  /**
   * The inflated root, exposed through getRoot with the narrower RelativeLayout return type the
   * ViewBinding interface allows.
   */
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
   * A wheel widget from an external library; bind only checks that the view under R.id.m8 exists
   * and is assignable, and does not configure it. startTime under R.id.Ou is handled the same way.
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

  @NonNull
  public final CustomWheelView startTime;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  /**
   * Container found under R.id.hH; the binding gives no link between it and the two wheels, so
   * their nesting comes only from the layout.
   */
  @NonNull
  public final LinearLayout wheelLl;

  /**
   * Called only from bind, after all twenty lookups have returned non-null, which is what makes
   * the NonNull annotations on these parameters hold.
   */
  private DevfunDialogFragmentCruiseTimeBinding(@NonNull RelativeLayout rootView,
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
  public static DevfunDialogFragmentCruiseTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevfunDialogFragmentCruiseTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when one is given; attachToParent true with a null parent
    // makes parent.addView throw NullPointerException.
    View root = inflater.inflate(R.layout.l2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevfunDialogFragmentCruiseTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go in field order, so the reported id is the first missing one in that order, not
    // every missing one: if R.id.u6 and R.id.hH were both absent, only R.id.u6 is named because
    // the break happens before R.id.hH is tried.
    missingId: {
      id = R.id.J2;
      RelativeLayout bottomTab = ViewBindings.findChildViewById(rootView, id);
      if (bottomTab == null) {
        break missingId;
      }

      id = R.id.K5;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.u6;
      TextView customTimeCruiseDiscription = ViewBindings.findChildViewById(rootView, id);
      if (customTimeCruiseDiscription == null) {
        break missingId;
      }

      id = R.id.v6;
      ImageView customTimeCruiseIcon = ViewBindings.findChildViewById(rootView, id);
      if (customTimeCruiseIcon == null) {
        break missingId;
      }

      id = R.id.w6;
      ImageView customTimeCruiseRightIv = ViewBindings.findChildViewById(rootView, id);
      if (customTimeCruiseRightIv == null) {
        break missingId;
      }

      id = R.id.x6;
      RelativeLayout customTimeCruiseRl = ViewBindings.findChildViewById(rootView, id);
      if (customTimeCruiseRl == null) {
        break missingId;
      }

      id = R.id.y6;
      TextView customTimeCruiseTitle = ViewBindings.findChildViewById(rootView, id);
      if (customTimeCruiseTitle == null) {
        break missingId;
      }

      // The assignment to CustomWheelView is unchecked at this point; a view of another class
      // under R.id.m8 fails with ClassCastException rather than the missing-view message.
      id = R.id.m8;
      CustomWheelView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.za;
      TextView fulldayCruiseDiscription = ViewBindings.findChildViewById(rootView, id);
      if (fulldayCruiseDiscription == null) {
        break missingId;
      }

      id = R.id.Aa;
      ImageView fulldayCruiseIcon = ViewBindings.findChildViewById(rootView, id);
      if (fulldayCruiseIcon == null) {
        break missingId;
      }

      id = R.id.Ba;
      ImageView fulldayCruiseRightIv = ViewBindings.findChildViewById(rootView, id);
      if (fulldayCruiseRightIv == null) {
        break missingId;
      }

      id = R.id.Ca;
      RelativeLayout fulldayCruiseRl = ViewBindings.findChildViewById(rootView, id);
      if (fulldayCruiseRl == null) {
        break missingId;
      }

      id = R.id.Da;
      TextView fulldayCruiseTitle = ViewBindings.findChildViewById(rootView, id);
      if (fulldayCruiseTitle == null) {
        break missingId;
      }

      id = R.id.gh;
      View lineVertical1 = ViewBindings.findChildViewById(rootView, id);
      if (lineVertical1 == null) {
        break missingId;
      }

      id = R.id.hh;
      View lineVertical2 = ViewBindings.findChildViewById(rootView, id);
      if (lineVertical2 == null) {
        break missingId;
      }

      id = R.id.Ek;
      View maskLayer = ViewBindings.findChildViewById(rootView, id);
      if (maskLayer == null) {
        break missingId;
      }

      id = R.id.Ou;
      CustomWheelView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.HE;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.fF;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.hH;
      LinearLayout wheelLl = ViewBindings.findChildViewById(rootView, id);
      if (wheelLl == null) {
        break missingId;
      }

      // All twenty children were found; the root cast throws ClassCastException if the inflated
      // root is not a RelativeLayout.
      return new DevfunDialogFragmentCruiseTimeBinding((RelativeLayout) rootView, bottomTab,
          content, customTimeCruiseDiscription, customTimeCruiseIcon, customTimeCruiseRightIv,
          customTimeCruiseRl, customTimeCruiseTitle, endTime, fulldayCruiseDiscription,
          fulldayCruiseIcon, fulldayCruiseRightIv, fulldayCruiseRl, fulldayCruiseTitle,
          lineVertical1, lineVertical2, maskLayer, startTime, tvCancel, tvOk, wheelLl);
    }
    // An id with no resource entry makes getResourceName throw Resources.NotFoundException instead
    // of this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
