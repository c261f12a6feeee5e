/*
 * Holds typed references to the views of the layout R.layout.l1: a LinearLayout root and eighteen
 * required children, made up of six ImageViews, three plain Views, three RelativeLayouts and six
 * TextViews. Control runs one way. Either inflate overload builds the tree and hands it to bind,
 * or a caller passes an existing tree straight to bind. bind looks up every id in a fixed order
 * and reaches the private constructor only when each one is found; otherwise it throws. Every
 * field is final and set once, so an instance reflects exactly the views present at bind time.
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

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ActivityCameraInfraredSettingBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the passed view to LinearLayout, so a root of another
   * type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAuto;

  @NonNull
  public final ImageView ivAutoSwith;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseInfrared;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final ImageView ivOpenInfrared;

  /**
   * The three separators are declared as plain View, so bind accepts any view class found under
   * their ids.
   */
  @NonNull
  public final View lineVertical1;

  @NonNull
  public final View lineVertical2;

  @NonNull
  public final View lineVertical3;

  @NonNull
  public final RelativeLayout rlAutoSwithInfrared;

  @NonNull
  public final RelativeLayout rlCloseInfrared;

  @NonNull
  public final RelativeLayout rlOpenInfrared;

  @NonNull
  public final TextView tvSubDescriptionAutoSwith;

  @NonNull
  public final TextView tvSubDescriptionCloseInfrared;

  @NonNull
  public final TextView tvSubDescriptionOpenInfrared;

  @NonNull
  public final TextView tvTitleAutoSwith;

  @NonNull
  public final TextView tvTitleCloseInfrared;

  @NonNull
  public final TextView tvTitleOpenInfrared;

  /**
   * Receives views that bind has already checked for null and stores them without further checks.
   */
  private ActivityCameraInfraredSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAuto,
      @NonNull ImageView ivAutoSwith, @NonNull ImageView ivClose, @NonNull ImageView ivCloseInfrared,
      @NonNull ImageView ivOpen, @NonNull ImageView ivOpenInfrared, @NonNull View lineVertical1,
      @NonNull View lineVertical2, @NonNull View lineVertical3,
      @NonNull RelativeLayout rlAutoSwithInfrared, @NonNull RelativeLayout rlCloseInfrared,
      @NonNull RelativeLayout rlOpenInfrared, @NonNull TextView tvSubDescriptionAutoSwith,
      @NonNull TextView tvSubDescriptionCloseInfrared,
      @NonNull TextView tvSubDescriptionOpenInfrared, @NonNull TextView tvTitleAutoSwith,
      @NonNull TextView tvTitleCloseInfrared, @NonNull TextView tvTitleOpenInfrared) {
    this.rootView = rootView;
    this.ivAuto = ivAuto;
    this.ivAutoSwith = ivAutoSwith;
    this.ivClose = ivClose;
    this.ivCloseInfrared = ivCloseInfrared;
    this.ivOpen = ivOpen;
    this.ivOpenInfrared = ivOpenInfrared;
    this.lineVertical1 = lineVertical1;
    this.lineVertical2 = lineVertical2;
    this.lineVertical3 = lineVertical3;
    this.rlAutoSwithInfrared = rlAutoSwithInfrared;
    this.rlCloseInfrared = rlCloseInfrared;
    this.rlOpenInfrared = rlOpenInfrared;
    this.tvSubDescriptionAutoSwith = tvSubDescriptionAutoSwith;
    this.tvSubDescriptionCloseInfrared = tvSubDescriptionCloseInfrared;
    this.tvSubDescriptionOpenInfrared = tvSubDescriptionOpenInfrared;
    this.tvTitleAutoSwith = tvTitleAutoSwith;
    this.tvTitleCloseInfrared = tvTitleCloseInfrared;
    this.tvTitleOpenInfrared = tvTitleOpenInfrared;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers get the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attach, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityCameraInfraredSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraInfraredSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater build layout params suited to the parent
    // without attaching, which leaves the attach to the step below.
    View root = inflater.inflate(R.layout.l1, parent, false);
    // attachToParent true needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so when a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root and children match this layout, not only one built by inflate
   * here.
   */
  @NonNull
  public static ActivityCameraInfraredSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first absent id, so only that id is reported
      // even if later views are missing too.
      id = R.id.KD;
      ImageView ivAuto = ViewBindings.findChildViewById(rootView, id);
      if (ivAuto == null) {
        break missingId;
      }

      id = R.id.ND;
      ImageView ivAutoSwith = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoSwith == null) {
        break missingId;
      }

      id = R.id.SE;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.UE;
      ImageView ivCloseInfrared = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseInfrared == null) {
        break missingId;
      }

      id = R.id.VH;
      ImageView ivOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.WH;
      ImageView ivOpenInfrared = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenInfrared == null) {
        break missingId;
      }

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

      id = R.id.CO;
      View lineVertical3 = ViewBindings.findChildViewById(rootView, id);
      if (lineVertical3 == null) {
        break missingId;
      }

      // The lookup is generic, so a view of another class under one of these ids fails with
      // ClassCastException at the assignment, before the null check is reached.
      id = R.id.Li0;
      RelativeLayout rlAutoSwithInfrared = ViewBindings.findChildViewById(rootView, id);
      if (rlAutoSwithInfrared == null) {
        break missingId;
      }

      id = R.id.dj0;
      RelativeLayout rlCloseInfrared = ViewBindings.findChildViewById(rootView, id);
      if (rlCloseInfrared == null) {
        break missingId;
      }

      id = R.id.tk0;
      RelativeLayout rlOpenInfrared = ViewBindings.findChildViewById(rootView, id);
      if (rlOpenInfrared == null) {
        break missingId;
      }

      id = R.id.a01;
      TextView tvSubDescriptionAutoSwith = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDescriptionAutoSwith == null) {
        break missingId;
      }

      id = R.id.b01;
      TextView tvSubDescriptionCloseInfrared = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDescriptionCloseInfrared == null) {
        break missingId;
      }

      id = R.id.c01;
      TextView tvSubDescriptionOpenInfrared = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDescriptionOpenInfrared == null) {
        break missingId;
      }

      id = R.id.f11;
      TextView tvTitleAutoSwith = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAutoSwith == null) {
        break missingId;
      }

      id = R.id.g11;
      TextView tvTitleCloseInfrared = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCloseInfrared == null) {
        break missingId;
      }

      id = R.id.k11;
      TextView tvTitleOpenInfrared = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOpenInfrared == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the root cast is the last check made.
      return new ActivityCameraInfraredSettingBinding((LinearLayout) rootView, ivAuto, ivAutoSwith,
          ivClose, ivCloseInfrared, ivOpen, ivOpenInfrared, lineVertical1, lineVertical2,
          lineVertical3, rlAutoSwithInfrared, rlCloseInfrared, rlOpenInfrared,
          tvSubDescriptionAutoSwith, tvSubDescriptionCloseInfrared, tvSubDescriptionOpenInfrared,
          tvTitleAutoSwith, tvTitleCloseInfrared, tvTitleOpenInfrared);
    }
    // Turns the last id tried into its resource name in package:type/entry form for the message;
    // an id unknown to these resources makes getResourceName throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException naming the absent view, never a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
