/*
 * Holds typed references to a dialog layout whose root is a ConstraintLayout with three ImageViews
 * and three TextViews. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up every required child by ID and calls the private constructor only after all six are
 * found, so any instance it returns has every field set. If the layout lacks any of those IDs,
 * bind throws rather than returning a partial binding.
 */
package com.syvolin.yiplayer.databinding;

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

import com.syvolin.yiplayer.R;

public final class DialogAiServiceBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows ViewBinding's View return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private DialogAiServiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView ivClose, @NonNull ImageView ivIcon, @NonNull TextView tvConfirm,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout params from a container
    // and is not added to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in with attach set to false so the inflater can still build layout params
    // from the layout's root attributes, while adding to the parent stays under attachToParent; a
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.A2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which ID the error reports: if the first and second lookups both
      // miss, the message names only the first.
      id = R.id.dc;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.md;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.fe;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.Fz;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.Tz;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.JD;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; any other root type throws
      // ClassCastException even when every child ID was found.
      return new DialogAiServiceBinding((ConstraintLayout) rootView, imageView, ivClose, ivIcon,
          tvConfirm, tvDesc, tvTitle);
    }
    // Reached only through a break, so id still holds the ID that failed; getResourceName turns
    // that number into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
