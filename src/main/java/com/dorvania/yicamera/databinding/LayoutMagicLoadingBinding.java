/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes ten of its child views as
 * final fields, so callers reach them without repeated lookups. Both inflate overloads pass the
 * new tree to bind, which looks up each child by resource ID in a fixed order. It calls the
 * private constructor only after every lookup succeeds, so a returned instance never holds a null
 * field. A missing child ends bind with a NullPointerException naming that ID.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class LayoutMagicLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvAIAlbum;

  @NonNull
  public final TextView tvAICancel;

  @NonNull
  public final TextView tvAIComplete;

  @NonNull
  public final TextView tvAIMessage;

  @NonNull
  public final TextView tvAISave;

  @NonNull
  public final View viewMask;

  @NonNull
  public final View viewRoot;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private LayoutMagicLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView ivClose, @NonNull ImageView ivLoading,
      @NonNull TextView tvAIAlbum, @NonNull TextView tvAICancel, @NonNull TextView tvAIComplete,
      @NonNull TextView tvAIMessage, @NonNull TextView tvAISave, @NonNull View viewMask,
      @NonNull View viewRoot) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivClose = ivClose;
    this.ivLoading = ivLoading;
    this.tvAIAlbum = tvAIAlbum;
    this.tvAICancel = tvAICancel;
    this.tvAIComplete = tvAIComplete;
    this.tvAIMessage = tvAIMessage;
    this.tvAISave = tvAISave;
    this.viewMask = viewMask;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMagicLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMagicLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. A given parent only supplies layout params, and
    // attaching is done below, so inflate returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.Fq, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMagicLoadingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which goes into the error message.
    int id;
    // Lookups run in a fixed order and id is set before each one, so after a break id holds the
    // first ID not found. For example, if clTitle is present but ivClose is absent, the block
    // stops there and the message names ivClose's resource.
    missingId: {
      id = R.id.fe;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.SE;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.kH;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.RJ0;
      TextView tvAIAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAIAlbum == null) {
        break missingId;
      }

      id = R.id.SJ0;
      TextView tvAICancel = ViewBindings.findChildViewById(rootView, id);
      if (tvAICancel == null) {
        break missingId;
      }

      id = R.id.TJ0;
      TextView tvAIComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvAIComplete == null) {
        break missingId;
      }

      id = R.id.WJ0;
      TextView tvAIMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAIMessage == null) {
        break missingId;
      }

      id = R.id.XJ0;
      TextView tvAISave = ViewBindings.findChildViewById(rootView, id);
      if (tvAISave == null) {
        break missingId;
      }

      id = R.id.ua1;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.ya1;
      View viewRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewRoot == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new LayoutMagicLoadingBinding((ConstraintLayout) rootView, clTitle, ivClose, ivLoading,
          tvAIAlbum, tvAICancel, tvAIComplete, tvAIMessage, tvAISave, viewMask, viewRoot);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, and throws
    // if the ID has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
