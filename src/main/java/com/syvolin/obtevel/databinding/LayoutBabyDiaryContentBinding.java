/*
 * Binds the views of the R.layout.m3 tree, whose root is a LinearLayout, to final fields. The
 * inflate methods create the tree and hand it to bind, which finds each child by id and throws at
 * the first one missing. getRoot and the llDiary field return the same object.
 */
package com.syvolin.obtevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.obtevel.R;

public final class LayoutBabyDiaryContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBaby;

  @NonNull
  public final ImageView ivSet;

  /**
   * Not searched for: bind assigns the root itself, because findChildViewById looks only below the
   * root.
   */
  @NonNull
  public final LinearLayout llDiary;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  private LayoutBabyDiaryContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBaby,
      @NonNull ImageView ivSet, @NonNull LinearLayout llDiary, @NonNull TextView tvDesc,
      @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivBaby = ivBaby;
    this.ivSet = ivSet;
    this.llDiary = llDiary;
    this.tvDesc = tvDesc;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBabyDiaryContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBabyDiaryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root, which bind needs; a
    // given parent only shapes the layout parameters until addView runs.
    View root = inflater.inflate(R.layout.m3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBabyDiaryContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Sa;
      ImageView ivBaby = ViewBindings.findChildViewById(rootView, id);
      if (ivBaby == null) {
        break missingId;
      }

      id = R.id.Hb;
      ImageView ivSet = ViewBindings.findChildViewById(rootView, id);
      if (ivSet == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root is not a LinearLayout, before tvDesc, tvTime
      // and tvType are searched.
      LinearLayout llDiary = (LinearLayout) rootView;

      id = R.id.yp;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.ar;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.ir;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the root and once as llDiary.
      return new LayoutBabyDiaryContentBinding((LinearLayout) rootView, ivBaby, ivSet, llDiary,
          tvDesc, tvTime, tvType);
    }
    // id still holds the last id assigned before the break; for example, it is R.id.ar if tvDesc
    // was found but tvTime was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
