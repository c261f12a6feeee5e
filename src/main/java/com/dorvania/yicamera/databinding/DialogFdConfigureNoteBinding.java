/*
 * Binds a dialog layout with a RelativeLayout root and six child views of three kinds: four
 * TextViews, an ImageView and a LinearLayout. The inflate overloads produce the root view and
 * delegate to bind. bind fetches each child in declaration order and stops at the first absent
 * one, so at most one missing id is ever reported. Once constructed, the binding exposes every
 * child as a final public field that is never null.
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

public final class DialogFdConfigureNoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView btn2;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout llPanDisable;

  @NonNull
  public final TextView tvNote1;

  @NonNull
  public final TextView tvNote2;

  private DialogFdConfigureNoteBinding(@NonNull RelativeLayout rootView, @NonNull TextView btn1,
      @NonNull TextView btn2, @NonNull ImageView ivImg, @NonNull LinearLayout llPanDisable,
      @NonNull TextView tvNote1, @NonNull TextView tvNote2) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.ivImg = ivImg;
    this.llPanDisable = llPanDisable;
    this.tvNote1 = tvNote1;
    this.tvNote2 = tvNote2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFdConfigureNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFdConfigureNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, and attaching is left to the explicit addView. The parent
    // argument still shapes the root's layout params.
    View root = inflater.inflate(R.layout.Mf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFdConfigureNoteBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById is generic, so the declared type of each local decides the view type
    // expected. A view with the right id but the wrong class fails with a ClassCastException at
    // the assignment, not with the missing-id exception.
    missingId: {
      id = R.id.h8;
      TextView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.i8;
      TextView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.LG;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // The same lookup serves the LinearLayout, so container views are found exactly like leaf
      // views.
      id = R.id.JW;
      LinearLayout llPanDisable = ViewBindings.findChildViewById(rootView, id);
      if (llPanDisable == null) {
        break missingId;
      }

      id = R.id.TU0;
      TextView tvNote1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNote1 == null) {
        break missingId;
      }

      id = R.id.UU0;
      TextView tvNote2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNote2 == null) {
        break missingId;
      }

      return new DialogFdConfigureNoteBinding((RelativeLayout) rootView, btn1, btn2, ivImg,
          llPanDisable, tvNote1, tvNote2);
    }
    // Reached only by a break, when id names the lookup that returned null. For example, with
    // R.id.h8 and R.id.i8 present but R.id.LG absent, the message names R.id.LG.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
