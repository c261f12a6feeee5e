/*
 * Binds a layout whose root is a RelativeLayout to seventeen typed child views. Most of them form
 * two parallel groups of five, a description text, an icon, a right-hand image, a container and a
 * title, one group with the fullview prefix and one with the presetPoint prefix, next to the
 * bottom bar pieces, dividers and a mask view. inflate builds the tree and passes it to bind. bind
 * checks each child in a fixed order, stops at the first one missing, and otherwise gives every
 * view to the private constructor, which stores them in final fields.
 */
package com.dorvania.yicamera.databinding;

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

import com.dorvania.yicamera.R;

public final class DialogFragmentCruiseModeBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns it typed as RelativeLayout, which spares callers a
   * cast.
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
   * lineVertical1, lineVertical2 and maskLayer are typed as plain View, so a view of any class
   * with these ids binds, and callers get no widget-specific methods on them.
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
   * Private, so instances come only from bind, which has already checked every argument for null
   * before it calls this.
   */
  private DialogFragmentCruiseModeBinding(@NonNull RelativeLayout rootView,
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
  public static DialogFragmentCruiseModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCruiseModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but is told not to attach; attaching happens only through
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.Xf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCruiseModeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The lookup order here decides which id is reported: if bottomTab and content are both
      // missing, only the id for bottomTab appears in the exception, because the first null breaks
      // out of the block.
      id = R.id.K7;
      RelativeLayout bottomTab = ViewBindings.findChildViewById(rootView, id);
      if (bottomTab == null) {
        break missingId;
      }

      // R.id.K7 and R.id.Lg are the same constants the cruise time binding uses for its bottomTab
      // and content, so both layouts must keep views under these ids.
      id = R.id.Lg;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.Bt;
      TextView fullviewCruiseDiscription = ViewBindings.findChildViewById(rootView, id);
      if (fullviewCruiseDiscription == null) {
        break missingId;
      }

      id = R.id.Ct;
      ImageView fullviewCruiseIcon = ViewBindings.findChildViewById(rootView, id);
      if (fullviewCruiseIcon == null) {
        break missingId;
      }

      id = R.id.Dt;
      ImageView fullviewCruiseRightIv = ViewBindings.findChildViewById(rootView, id);
      if (fullviewCruiseRightIv == null) {
        break missingId;
      }

      id = R.id.Et;
      RelativeLayout fullviewCruiseRl = ViewBindings.findChildViewById(rootView, id);
      if (fullviewCruiseRl == null) {
        break missingId;
      }

      id = R.id.Ft;
      TextView fullviewCruiseTitle = ViewBindings.findChildViewById(rootView, id);
      if (fullviewCruiseTitle == null) {
        break missingId;
      }

      // R.id.AO, R.id.BO and R.id.T20 are also looked up by the cruise time binding for its
      // dividers and mask view.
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

      id = R.id.Ne0;
      // The presetPoint group is checked in the same order as the fullview group: description,
      // icon, right image, container, title.
      TextView presetPointCruiseDiscription = ViewBindings.findChildViewById(rootView, id);
      if (presetPointCruiseDiscription == null) {
        break missingId;
      }

      id = R.id.Oe0;
      ImageView presetPointCruiseIcon = ViewBindings.findChildViewById(rootView, id);
      if (presetPointCruiseIcon == null) {
        break missingId;
      }

      id = R.id.Pe0;
      ImageView presetPointCruiseRightIv = ViewBindings.findChildViewById(rootView, id);
      if (presetPointCruiseRightIv == null) {
        break missingId;
      }

      id = R.id.Qe0;
      RelativeLayout presetPointCruiseRl = ViewBindings.findChildViewById(rootView, id);
      if (presetPointCruiseRl == null) {
        break missingId;
      }

      id = R.id.Re0;
      TextView presetPointCruiseTitle = ViewBindings.findChildViewById(rootView, id);
      if (presetPointCruiseTitle == null) {
        break missingId;
      }

      // R.id.a41 and R.id.R51 are shared with the cruise time binding as well; a layout that lacks
      // either one fails only after all the earlier views were found.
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

      // Reached only when all seventeen lookups succeed; the cast requires the root itself to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new DialogFragmentCruiseModeBinding((RelativeLayout) rootView, bottomTab, content,
          fullviewCruiseDiscription, fullviewCruiseIcon, fullviewCruiseRightIv, fullviewCruiseRl,
          fullviewCruiseTitle, lineVertical1, lineVertical2, maskLayer,
          presetPointCruiseDiscription, presetPointCruiseIcon, presetPointCruiseRightIv,
          presetPointCruiseRl, presetPointCruiseTitle, tvCancel, tvOk);
    }
    // id still holds the value set just before the failing lookup, and getResourceName turns it
    // into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
