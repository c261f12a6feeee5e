/*
 * Binds the R.layout.wi tree to fifteen typed view fields and its root LinearLayout. Both inflate
 * overloads end in bind, which resolves each view by id in a fixed order inside a labelled block.
 * It builds the instance only after all fifteen are non-null. The first missing view ends the
 * block and leads to a NullPointerException naming that resource. Each field is set once in the
 * private constructor and never reassigned, so callers can read the fields directly for the life
 * of the binding.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ScrollableViewPager;

public final class FragmentAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertAllChoose;

  @NonNull
  public final TextView alertCancel;

  @NonNull
  public final RadioButton alertMessage;

  @NonNull
  public final RadioButton alertPanoramic;

  @NonNull
  public final RadioGroup alertRadioGroup;

  @NonNull
  public final RadioButton alertTimelapsed;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final ScrollableViewPager alertViewPager;

  @NonNull
  public final Toolbar barTitle;

  @NonNull
  public final RelativeLayout flAlert;

  @NonNull
  public final ImageView imageEdit;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final ImageView ivQuestionMore;

  @NonNull
  public final RelativeLayout titleLayoutEdit;

  @NonNull
  public final LinearLayout titleLayoutShow;

  /**
   * Private, so bind is the only way to build an instance. The parameter order must match the
   * argument order in bind's return statement, because several neighbouring parameters share a
   * type and a swap would still compile.
   */
  private FragmentAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView alertAllChoose,
      @NonNull TextView alertCancel, @NonNull RadioButton alertMessage,
      @NonNull RadioButton alertPanoramic, @NonNull RadioGroup alertRadioGroup,
      @NonNull RadioButton alertTimelapsed, @NonNull TextView alertTitle,
      @NonNull ScrollableViewPager alertViewPager, @NonNull Toolbar barTitle,
      @NonNull RelativeLayout flAlert, @NonNull ImageView imageEdit, @NonNull ImageView ivNavigation,
      @NonNull ImageView ivQuestionMore, @NonNull RelativeLayout titleLayoutEdit,
      @NonNull LinearLayout titleLayoutShow) {
    this.rootView = rootView;
    this.alertAllChoose = alertAllChoose;
    this.alertCancel = alertCancel;
    this.alertMessage = alertMessage;
    this.alertPanoramic = alertPanoramic;
    this.alertRadioGroup = alertRadioGroup;
    this.alertTimelapsed = alertTimelapsed;
    this.alertTitle = alertTitle;
    this.alertViewPager = alertViewPager;
    this.barTitle = barTitle;
    this.flAlert = flAlert;
    this.imageEdit = imageEdit;
    this.ivNavigation = ivNavigation;
    this.ivQuestionMore = ivQuestionMore;
    this.titleLayoutEdit = titleLayoutEdit;
    this.titleLayoutShow = titleLayoutShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so that bind receives the layout's own root rather than
    // parent. A parent, if given, still shapes the layout parameters.
    View root = inflater.inflate(R.layout.wi, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; the single-argument overload avoids this path by passing
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so after a break id holds the id that failed.
      // The checks follow the field order.
      id = R.id.y2;
      TextView alertAllChoose = ViewBindings.findChildViewById(rootView, id);
      if (alertAllChoose == null) {
        break missingId;
      }

      id = R.id.A2;
      TextView alertCancel = ViewBindings.findChildViewById(rootView, id);
      if (alertCancel == null) {
        break missingId;
      }

      id = R.id.G2;
      RadioButton alertMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.K2;
      RadioButton alertPanoramic = ViewBindings.findChildViewById(rootView, id);
      if (alertPanoramic == null) {
        break missingId;
      }

      id = R.id.M2;
      RadioGroup alertRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (alertRadioGroup == null) {
        break missingId;
      }

      id = R.id.X2;
      RadioButton alertTimelapsed = ViewBindings.findChildViewById(rootView, id);
      if (alertTimelapsed == null) {
        break missingId;
      }

      id = R.id.Y2;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.a3;
      ScrollableViewPager alertViewPager = ViewBindings.findChildViewById(rootView, id);
      if (alertViewPager == null) {
        break missingId;
      }

      // R.id.t5, R.id.Yw, R.id.PF0 and R.id.QF0 are the same id names that FragmentAlbumBinding
      // looks up. Each is resolved only within this rootView, so the two layouts do not interfere.
      id = R.id.t5;
      Toolbar barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.cq;
      RelativeLayout flAlert = ViewBindings.findChildViewById(rootView, id);
      if (flAlert == null) {
        break missingId;
      }

      id = R.id.Yw;
      ImageView imageEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageEdit == null) {
        break missingId;
      }

      id = R.id.FH;
      ImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.BI;
      ImageView ivQuestionMore = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionMore == null) {
        break missingId;
      }

      id = R.id.PF0;
      RelativeLayout titleLayoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (titleLayoutEdit == null) {
        break missingId;
      }

      id = R.id.QF0;
      // Unlike in FragmentAlbumBinding, QF0 is typed LinearLayout here. A view of another type
      // under this id throws ClassCastException rather than the missing-view error.
      LinearLayout titleLayoutShow = ViewBindings.findChildViewById(rootView, id);
      if (titleLayoutShow == null) {
        break missingId;
      }

      // Only reached when all fifteen lookups succeeded. rootView is cast to LinearLayout, which
      // throws ClassCastException for any other root type.
      return new FragmentAlertBinding((LinearLayout) rootView, alertAllChoose, alertCancel,
          alertMessage, alertPanoramic, alertRadioGroup, alertTimelapsed, alertTitle,
          alertViewPager, barTitle, flAlert, imageEdit, ivNavigation, ivQuestionMore,
          titleLayoutEdit, titleLayoutShow);
    }
    // Example: a tree that lacks the view under R.id.FH but holds all earlier ones leaves id at
    // R.id.FH. The exception message is then the fixed prefix followed by that resource's full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
