/*
 * Binds nine children under a ConstraintLayout root: the card, alert, cover, share, time and title
 * views found under the same ID constants as the highlight binding, plus three more TextViews. The
 * inflate methods create the tree and pass it to bind, which checks every child by ID before the
 * private constructor runs, so a returned binding never has a null field. The first absent child
 * stops bind with a NullPointerException naming its resource.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class LayoutMainPageHighlightNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvCover;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The lookup result is cast to TextView on assignment in bind, so a view of another type under
   * this ID, or under vRightMargin's, throws ClassCastException there.
   */
  @NonNull
  public final TextView vLeftMargin;

  @NonNull
  public final TextView vRightMargin;

  private LayoutMainPageHighlightNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvCover, @NonNull ImageView ivAlert, @NonNull ImageView ivCover,
      @NonNull ImageView ivShare, @NonNull TextView tvNickName, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView vLeftMargin, @NonNull TextView vRightMargin) {
    this.rootView = rootView;
    this.cvCover = cvCover;
    this.ivAlert = ivAlert;
    this.ivCover = ivCover;
    this.ivShare = ivShare;
    this.tvNickName = tvNickName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vLeftMargin = vLeftMargin;
    this.vRightMargin = vRightMargin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainPageHighlightNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is neither attached nor laid out with parent params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainPageHighlightNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root while a non-null parent
    // still supplies layout params. Attaching, which needs a non-null parent, happens only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.Hq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainPageHighlightNewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which goes into the error message.
    int id;
    // Each lookup sets id first, so after a break id names the first missing child in declaration
    // order. With only vRightMargin absent, all eight earlier lookups succeed and the message
    // carries R.id.q91's resource name.
    missingId: {
      id = R.id.oi;
      CardView cvCover = ViewBindings.findChildViewById(rootView, id);
      if (cvCover == null) {
        break missingId;
      }

      id = R.id.lD;
      ImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.uF;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.vJ;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.pU0;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.J01;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.c11;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.g91;
      TextView vLeftMargin = ViewBindings.findChildViewById(rootView, id);
      if (vLeftMargin == null) {
        break missingId;
      }

      id = R.id.q91;
      TextView vRightMargin = ViewBindings.findChildViewById(rootView, id);
      if (vRightMargin == null) {
        break missingId;
      }

      return new LayoutMainPageHighlightNewBinding((ConstraintLayout) rootView, cvCover, ivAlert,
          ivCover, ivShare, tvNickName, tvTime, tvTitle, vLeftMargin, vRightMargin);
    }
    // Resolves the numeric ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
