/*
 * Binds the four views of one feedback photo slot to fields under a RelativeLayout root. The
 * inflate overloads build the tree and call bind. bind searches for iv_add, iv_close,
 * iv_feedback_img and tv_tip in that order and throws on the first one that is missing. Only a
 * complete set reaches the private constructor.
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
import com.syvolin.base.view.RoundImageView2;

public final class LayoutFeedbackSelectPhotoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivClose;

  /**
   * The view found under iv_feedback_img is assigned to RoundImageView2, so a view of another
   * class with that id fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final RoundImageView2 ivFeedbackImg;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so bind is the only caller, and it passes only views it has already found.
   */
  private LayoutFeedbackSelectPhotoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAdd, @NonNull ImageView ivClose,
      @NonNull RoundImageView2 ivFeedbackImg, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivClose = ivClose;
    this.ivFeedbackImg = ivFeedbackImg;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedbackSelectPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not resolved, so the caller must give it
    // layout parameters when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedbackSelectPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters at this point; addView does the attaching and
    // throws NullPointerException if the flag is true with a null parent.
    View root = inflater.inflate(R.layout.layout_feedback_select_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedbackSelectPhotoItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_feedback_img;
      RoundImageView2 ivFeedbackImg = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackImg == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root cast comes after all four lookups, so a root that is not a RelativeLayout fails
      // with ClassCastException instead of the missing-view message.
      return new LayoutFeedbackSelectPhotoItemBinding((RelativeLayout) rootView, ivAdd, ivClose,
          ivFeedbackImg, tvTip);
    }
    // If iv_add and iv_close are found but iv_feedback_img is not, id stays R.id.iv_feedback_img
    // and tv_tip is never searched, so the message names iv_feedback_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
