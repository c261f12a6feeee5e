/*
 * Finds and keeps the seventeen children of a layout with a RelativeLayout root: two
 * clickable-looking rows that each have a title, a description, an icon and a right-hand image,
 * plus a content area, a bottom tab, two divider views, a mask view and two TextViews at the end.
 * The short inflate overload delegates to the long one, which inflates and then calls bind. bind
 * can also wrap a view the caller already inflated. All fields are final and set once in the
 * private constructor, so a binding keeps the views found at bind time even if the hierarchy later
 * changes.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class DevfunDialogFragmentCruiseModeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view object that was passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomTab;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView fullviewCruiseDiscription;

  @NonNull
  public final ImageView fullviewCruiseIcon;

  @NonNull
  public final ImageView fullviewCruiseRightIv;

  @NonNull
  public final RelativeLayout fullviewCruiseRl;

  @NonNull
  public final TextView fullviewCruiseTitle;

  /**
   * Typed as plain View, so any view class under R.id.gh satisfies bind; lineVertical2 and
   * maskLayer are handled the same way.
   */
  @NonNull
  public final View lineVertical1;

  @NonNull
  public final View lineVertical2;

  @NonNull
  public final View maskLayer;

  @NonNull
  public final TextView presetPointCruiseDiscription;

  @NonNull
  public final ImageView presetPointCruiseIcon;

  @NonNull
  public final ImageView presetPointCruiseRightIv;

  @NonNull
  public final RelativeLayout presetPointCruiseRl;

  @NonNull
  public final TextView presetPointCruiseTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  /**
   * Private, so instances come only from bind, which passes every argument already checked
   * non-null; arguments map to fields in declaration order.
   */
  private DevfunDialogFragmentCruiseModeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomTab, @NonNull RelativeLayout content,
      @NonNull TextView fullviewCruiseDiscription, @NonNull ImageView fullviewCruiseIcon,
      @NonNull ImageView fullviewCruiseRightIv, @NonNull RelativeLayout fullviewCruiseRl,
      @NonNull TextView fullviewCruiseTitle, @NonNull View lineVertical1,
      @NonNull View lineVertical2, @NonNull View maskLayer,
      @NonNull TextView presetPointCruiseDiscription, @NonNull ImageView presetPointCruiseIcon,
      @NonNull ImageView presetPointCruiseRightIv, @NonNull RelativeLayout presetPointCruiseRl,
      @NonNull TextView presetPointCruiseTitle, @NonNull TextView tvCancel,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.bottomTab = bottomTab;
    this.content = content;
    this.fullviewCruiseDiscription = fullviewCruiseDiscription;
    this.fullviewCruiseIcon = fullviewCruiseIcon;
    this.fullviewCruiseRightIv = fullviewCruiseRightIv;
    this.fullviewCruiseRl = fullviewCruiseRl;
    this.fullviewCruiseTitle = fullviewCruiseTitle;
    this.lineVertical1 = lineVertical1;
    this.lineVertical2 = lineVertical2;
    this.maskLayer = maskLayer;
    this.presetPointCruiseDiscription = presetPointCruiseDiscription;
    this.presetPointCruiseIcon = presetPointCruiseIcon;
    this.presetPointCruiseRightIv = presetPointCruiseRightIv;
    this.presetPointCruiseRl = presetPointCruiseRl;
    this.presetPointCruiseTitle = presetPointCruiseTitle;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevfunDialogFragmentCruiseModeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout parameters from a parent, and the
    // caller must add it somewhere to display it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevfunDialogFragmentCruiseModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView separately means the returned root is
    // always the inflated view itself, not the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.k2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevfunDialogFragmentCruiseModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The seventeen lookups run in the order of the constructor parameters, and the first one that
    // returns null stops the rest; findChildViewById searches below rootView, not rootView itself.
    // If the first sixteen succeed and R.id.fF is absent, id holds R.id.fF at the break and the
    // exception names it.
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

      id = R.id.Ea;
      TextView fullviewCruiseDiscription = ViewBindings.findChildViewById(rootView, id);
      if (fullviewCruiseDiscription == null) {
        break missingId;
      }

      id = R.id.Fa;
      ImageView fullviewCruiseIcon = ViewBindings.findChildViewById(rootView, id);
      if (fullviewCruiseIcon == null) {
        break missingId;
      }

      id = R.id.Ga;
      ImageView fullviewCruiseRightIv = ViewBindings.findChildViewById(rootView, id);
      if (fullviewCruiseRightIv == null) {
        break missingId;
      }

      id = R.id.Ha;
      RelativeLayout fullviewCruiseRl = ViewBindings.findChildViewById(rootView, id);
      if (fullviewCruiseRl == null) {
        break missingId;
      }

      id = R.id.Ia;
      TextView fullviewCruiseTitle = ViewBindings.findChildViewById(rootView, id);
      if (fullviewCruiseTitle == null) {
        break missingId;
      }

      // Only a null result fails here; since the declared type is View, no narrower type check is
      // made.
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

      id = R.id.oo;
      TextView presetPointCruiseDiscription = ViewBindings.findChildViewById(rootView, id);
      if (presetPointCruiseDiscription == null) {
        break missingId;
      }

      id = R.id.po;
      ImageView presetPointCruiseIcon = ViewBindings.findChildViewById(rootView, id);
      if (presetPointCruiseIcon == null) {
        break missingId;
      }

      id = R.id.qo;
      ImageView presetPointCruiseRightIv = ViewBindings.findChildViewById(rootView, id);
      if (presetPointCruiseRightIv == null) {
        break missingId;
      }

      id = R.id.ro;
      RelativeLayout presetPointCruiseRl = ViewBindings.findChildViewById(rootView, id);
      if (presetPointCruiseRl == null) {
        break missingId;
      }

      id = R.id.so;
      TextView presetPointCruiseTitle = ViewBindings.findChildViewById(rootView, id);
      if (presetPointCruiseTitle == null) {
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

      // Reached only when all seventeen lookups succeeded; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new DevfunDialogFragmentCruiseModeBinding((RelativeLayout) rootView, bottomTab,
          content, fullviewCruiseDiscription, fullviewCruiseIcon, fullviewCruiseRightIv,
          fullviewCruiseRl, fullviewCruiseTitle, lineVertical1, lineVertical2, maskLayer,
          presetPointCruiseDiscription, presetPointCruiseIcon, presetPointCruiseRightIv,
          presetPointCruiseRl, presetPointCruiseTitle, tvCancel, tvOk);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; the
    // String local does not clash with the label of the same name, because Java keeps labels and
    // variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
