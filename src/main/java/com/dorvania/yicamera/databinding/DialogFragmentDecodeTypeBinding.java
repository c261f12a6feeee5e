/*
 * Binds a layout whose root is a LinearLayout to nine typed child views: a left and a right
 * button, two RelativeLayout rows with H264 and H265 in their names, and five TextViews. inflate
 * builds the tree and hands it to bind. bind checks the children one by one, stops at the first
 * one missing with an exception naming its id, and otherwise passes all of them to the private
 * constructor, which keeps them in final fields.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DialogFragmentDecodeTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two buttons are named only by side, left and right; which action each one starts is set
   * wherever the binding is used, not here.
   */
  @NonNull
  public final Button btnAntsDialogLeft;

  @NonNull
  public final Button btnAntsDialogRight;

  /**
   * The two rows are RelativeLayout containers, so callers can set click handling or selection
   * state on a whole row rather than on its text.
   */
  @NonNull
  public final RelativeLayout rlH264Mode;

  @NonNull
  public final RelativeLayout rlH265Mode;

  @NonNull
  public final TextView tvDecodeH264;

  @NonNull
  public final TextView tvDecodeH265;

  @NonNull
  public final TextView tvDeicription;

  @NonNull
  public final TextView tvH264Des;

  @NonNull
  public final TextView tvH265Des;

  /**
   * Private; every instance is built by bind after all nine views were found.
   */
  private DialogFragmentDecodeTypeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAntsDialogLeft, @NonNull Button btnAntsDialogRight,
      @NonNull RelativeLayout rlH264Mode, @NonNull RelativeLayout rlH265Mode,
      @NonNull TextView tvDecodeH264, @NonNull TextView tvDecodeH265,
      @NonNull TextView tvDeicription, @NonNull TextView tvH264Des, @NonNull TextView tvH265Des) {
    this.rootView = rootView;
    this.btnAntsDialogLeft = btnAntsDialogLeft;
    this.btnAntsDialogRight = btnAntsDialogRight;
    this.rlH264Mode = rlH264Mode;
    this.rlH265Mode = rlH265Mode;
    this.tvDecodeH264 = tvDecodeH264;
    this.tvDecodeH265 = tvDecodeH265;
    this.tvDeicription = tvDeicription;
    this.tvH264Des = tvH264Des;
    this.tvH265Des = tvH265Des;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentDecodeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentDecodeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but never attaches; the addView below attaches only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.Zf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentDecodeTypeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The order of checks sets which id is reported: if both buttons are missing, the exception
      // names only R.id.l8, because the first null leaves the block.
      id = R.id.l8;
      Button btnAntsDialogLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnAntsDialogLeft == null) {
        break missingId;
      }

      id = R.id.m8;
      Button btnAntsDialogRight = ViewBindings.findChildViewById(rootView, id);
      if (btnAntsDialogRight == null) {
        break missingId;
      }

      id = R.id.im0;
      RelativeLayout rlH264Mode = ViewBindings.findChildViewById(rootView, id);
      if (rlH264Mode == null) {
        break missingId;
      }

      id = R.id.jm0;
      RelativeLayout rlH265Mode = ViewBindings.findChildViewById(rootView, id);
      if (rlH265Mode == null) {
        break missingId;
      }

      // The text views are checked after both rows, so a layout missing a row fails before any of
      // its text views are looked up.
      id = R.id.B41;
      TextView tvDecodeH264 = ViewBindings.findChildViewById(rootView, id);
      if (tvDecodeH264 == null) {
        break missingId;
      }

      id = R.id.C41;
      TextView tvDecodeH265 = ViewBindings.findChildViewById(rootView, id);
      if (tvDecodeH265 == null) {
        break missingId;
      }

      id = R.id.D41;
      TextView tvDeicription = ViewBindings.findChildViewById(rootView, id);
      if (tvDeicription == null) {
        break missingId;
      }

      id = R.id.j51;
      TextView tvH264Des = ViewBindings.findChildViewById(rootView, id);
      if (tvH264Des == null) {
        break missingId;
      }

      id = R.id.k51;
      TextView tvH265Des = ViewBindings.findChildViewById(rootView, id);
      if (tvH265Des == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException even after every child was found.
      return new DialogFragmentDecodeTypeBinding((LinearLayout) rootView, btnAntsDialogLeft,
          btnAntsDialogRight, rlH264Mode, rlH265Mode, tvDecodeH264, tvDecodeH265, tvDeicription,
          tvH264Des, tvH265Des);
    }
    // id still holds the value set before the failing lookup, and getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
