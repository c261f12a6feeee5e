/*
 * Holds typed references to a dialog layout whose root is a LinearLayout with an ImageView, a
 * NestedScrollView and four TextViews. Both inflate overloads end in bind. bind checks the six IDs
 * one after another and constructs the binding only if all resolve, so every public field of a
 * returned instance is non-null. A missing ID raises an exception naming it.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class DialogColorfulCloud2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * The scroll container is bound alongside the text views rather than replacing them, so callers
   * can control scrolling and text separately.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvNote2;

  @NonNull
  public final TextView tvTitle;

  private DialogColorfulCloud2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView tvNext,
      @NonNull TextView tvNote, @NonNull TextView tvNote2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.nestedScrollView = nestedScrollView;
    this.tvNext = tvNext;
    this.tvNote = tvNote;
    this.tvNote2 = tvNote2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorfulCloud2Binding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree, since the parent is null and attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorfulCloud2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the flag so the inflater can still use the parent to build layout
    // params for the root.
    View root = inflater.inflate(R.layout.O2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorfulCloud2Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fe;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.um;
      // findChildViewById searches descendants of the root, so the text views can be found whether
      // or not they sit inside this scroll view.
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.qB;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The two note views are separate IDs, and each must be present on its own; having one does
      // not satisfy the other.
      id = R.id.wB;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.xB;
      TextView tvNote2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNote2 == null) {
        break missingId;
      }

      id = R.id.JD;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even though all six children
      // were found.
      return new DialogColorfulCloud2Binding((LinearLayout) rootView, ivIcon, nestedScrollView,
          tvNext, tvNote, tvNote2, tvTitle);
    }
    // Reached only by a break, so id names the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
