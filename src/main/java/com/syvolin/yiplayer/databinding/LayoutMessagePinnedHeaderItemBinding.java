/*
 * Binds a LinearLayout inflated from R.layout.z5 to the ImageViews left and right and the TextView
 * textItem. Both inflate overloads end in bind. bind resolves the ids Ug, Lp and iw in that order
 * and creates the binding only when all three are found; otherwise it throws, naming the first id
 * that was not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class LayoutMessagePinnedHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView left;

  @NonNull
  public final ImageView right;

  @NonNull
  public final TextView textItem;

  private LayoutMessagePinnedHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView left, @NonNull ImageView right, @NonNull TextView textItem) {
    this.rootView = rootView;
    this.left = left;
    this.right = right;
    this.textItem = textItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessagePinnedHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessagePinnedHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent sets the root's layout params here, and the optional attach follows; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.z5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessagePinnedHeaderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // id is reassigned before each lookup. For example, if Ug resolves but Lp does not, the
    // message names Lp and iw is never looked up.
    missingId: {
      id = R.id.Ug;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.Lp;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.iw;
      TextView textItem = ViewBindings.findChildViewById(rootView, id);
      if (textItem == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new LayoutMessagePinnedHeaderItemBinding((LinearLayout) rootView, left, right,
          textItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
