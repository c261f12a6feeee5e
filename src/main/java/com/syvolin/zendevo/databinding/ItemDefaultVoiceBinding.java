/*
 * Binds item_default_voice, a ConstraintLayout root with eight required children: two FrameLayout
 * containers, a plain View divider, two images and three text views. inflate builds the tree and
 * calls bind, which looks the ids up one after another and stops at the first absent one. Once all
 * eight are found, bind casts the root and returns the holder. Its fields are final and set once
 * in the private constructor, so a holder keeps the views it was bound to.
 */
package com.syvolin.zendevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.zendevo.R;

public final class ItemDefaultVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found as FrameLayout. The element with cv_boy must be a FrameLayout or a subclass, or the
   * assignment in bind fails.
   */
  @NonNull
  public final FrameLayout cvBoy;

  @NonNull
  public final FrameLayout cvGirl;

  /**
   * Typed as a plain View, so any widget with the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivFemale;

  @NonNull
  public final ImageView ivMale;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvMale;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after all eight views were found non-null.
   */
  private ItemDefaultVoiceBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout cvBoy,
      @NonNull FrameLayout cvGirl, @NonNull View divider, @NonNull ImageView ivFemale,
      @NonNull ImageView ivMale, @NonNull TextView tvFemale, @NonNull TextView tvMale,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvBoy = cvBoy;
    this.cvGirl = cvGirl;
    this.divider = divider;
    this.ivFemale = ivFemale;
    this.ivMale = ivMale;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDefaultVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefaultVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_default_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefaultVoiceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      // Eight lookups run in field order. For example, if iv_male and tv_title are both missing,
      // the search stops at iv_male, the fifth, and tv_title is never checked.
      id = R.id.cv_boy;
      FrameLayout cvBoy = ViewBindings.findChildViewById(rootView, id);
      if (cvBoy == null) {
        break missingId;
      }

      id = R.id.cv_girl;
      FrameLayout cvGirl = ViewBindings.findChildViewById(rootView, id);
      if (cvGirl == null) {
        break missingId;
      }

      id = R.id.divider;
      // No narrower type is asked for here, so the only way this step fails is absence.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_female;
      ImageView ivFemale = ViewBindings.findChildViewById(rootView, id);
      if (ivFemale == null) {
        break missingId;
      }

      id = R.id.iv_male;
      ImageView ivMale = ViewBindings.findChildViewById(rootView, id);
      if (ivMale == null) {
        break missingId;
      }

      id = R.id.tv_female;
      TextView tvFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tv_male;
      TextView tvMale = ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast is the last check and runs only after every lookup succeeded.
      return new ItemDefaultVoiceBinding((ConstraintLayout) rootView, cvBoy, cvGirl, divider,
          ivFemale, ivMale, tvFemale, tvMale, tvTitle);
    }
    // id holds the first missing id, as left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
