/*
 * Binds an inflated alert-message row layout to final fields for its eleven required child views,
 * so callers use fields instead of repeated lookups. Both inflate methods end in bind, and bind
 * can also take a view that is already inflated. bind looks up each child by id in a fixed order,
 * then either builds the binding or throws an exception naming the first id it could not find.
 * Every field is set once in the private constructor, so a binding always points at the same
 * views.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.syvolin.base.view.RoundImageView2;

public final class AlertMessageItemNewBinding implements ViewBinding {
  /**
   * The layout's top view, reachable only through getRoot; bind fills it by casting the view it is
   * given to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flFace;

  @NonNull
  public final ImageView ivFaceDefault;

  @NonNull
  public final ImageView ivFaces;

  @NonNull
  public final ImageView ivTxAlertFankui;

  @NonNull
  public final ImageView messageImageChoose;

  @NonNull
  public final RoundImageView2 messageItemAlertImg;

  @NonNull
  public final TextView messageItemSmg;

  @NonNull
  public final TextView messageItemTime;

  @NonNull
  public final TextView messageNickname;

  @NonNull
  public final ImageView messageTypeAlertImg;

  @NonNull
  public final TextView tvFace;

  /**
   * Private, so instances come only from bind after every child has been found non-null; the
   * constructor itself checks nothing.
   */
  private AlertMessageItemNewBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flFace,
      @NonNull ImageView ivFaceDefault, @NonNull ImageView ivFaces, @NonNull ImageView ivTxAlertFankui,
      @NonNull ImageView messageImageChoose, @NonNull RoundImageView2 messageItemAlertImg,
      @NonNull TextView messageItemSmg, @NonNull TextView messageItemTime,
      @NonNull TextView messageNickname, @NonNull ImageView messageTypeAlertImg,
      @NonNull TextView tvFace) {
    this.rootView = rootView;
    this.flFace = flFace;
    this.ivFaceDefault = ivFaceDefault;
    this.ivFaces = ivFaces;
    this.ivTxAlertFankui = ivTxAlertFankui;
    this.messageImageChoose = messageImageChoose;
    this.messageItemAlertImg = messageItemAlertImg;
    this.messageItemSmg = messageItemSmg;
    this.messageItemTime = messageItemTime;
    this.messageNickname = messageNickname;
    this.messageTypeAlertImg = messageTypeAlertImg;
    this.tvFace = tvFace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent; use the three-argument form when the row will sit inside a ViewGroup.
   */
  @NonNull
  public static AlertMessageItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertMessageItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit parent, and
    // attaching is left to the next step; when attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.c8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertMessageItemNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.Kq;
      // Each lookup searches the views under rootView. The first null result jumps past the return
      // with id still holding that view's id, and the later lookups are skipped.
      FrameLayout flFace = ViewBindings.findChildViewById(rootView, id);
      if (flFace == null) {
        break missingId;
      }

      id = R.id.dG;
      ImageView ivFaceDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceDefault == null) {
        break missingId;
      }

      id = R.id.fG;
      ImageView ivFaces = ViewBindings.findChildViewById(rootView, id);
      if (ivFaces == null) {
        break missingId;
      }

      id = R.id.FK;
      ImageView ivTxAlertFankui = ViewBindings.findChildViewById(rootView, id);
      if (ivTxAlertFankui == null) {
        break missingId;
      }

      id = R.id.g70;
      ImageView messageImageChoose = ViewBindings.findChildViewById(rootView, id);
      if (messageImageChoose == null) {
        break missingId;
      }

      id = R.id.h70;
      RoundImageView2 messageItemAlertImg = ViewBindings.findChildViewById(rootView, id);
      if (messageItemAlertImg == null) {
        break missingId;
      }

      id = R.id.i70;
      TextView messageItemSmg = ViewBindings.findChildViewById(rootView, id);
      if (messageItemSmg == null) {
        break missingId;
      }

      id = R.id.j70;
      TextView messageItemTime = ViewBindings.findChildViewById(rootView, id);
      if (messageItemTime == null) {
        break missingId;
      }

      id = R.id.k70;
      TextView messageNickname = ViewBindings.findChildViewById(rootView, id);
      if (messageNickname == null) {
        break missingId;
      }

      id = R.id.l70;
      ImageView messageTypeAlertImg = ViewBindings.findChildViewById(rootView, id);
      if (messageTypeAlertImg == null) {
        break missingId;
      }

      id = R.id.aR0;
      TextView tvFace = ViewBindings.findChildViewById(rootView, id);
      if (tvFace == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, and this is reached only
      // after all eleven children were found.
      return new AlertMessageItemNewBinding((RelativeLayout) rootView, flFace, ivFaceDefault,
          ivFaces, ivTxAlertFankui, messageImageChoose, messageItemAlertImg, messageItemSmg,
          messageItemTime, messageNickname, messageTypeAlertImg, tvFace);
    }
    // Turns the id left by the failed lookup into its full resource name for the message; if the
    // very first lookup failed, the message names the id used for flFace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
