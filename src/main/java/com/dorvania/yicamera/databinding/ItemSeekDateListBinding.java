/*
 * Wraps a row layout with a LinearLayout root, an ImageView and a TextView. inflate builds the
 * tree, and bind looks up the two children by id, throwing if either is absent.
 */
package com.dorvania.yicamera.databinding;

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

import com.dorvania.yicamera.R;

public final class ItemSeekDateListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDot;

  /**
   * Same object as rootView, so getRoot and llItem return one view.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvDate;

  private ItemSeekDateListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDot,
      @NonNull LinearLayout llItem, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.ivDot = ivDot;
    this.llItem = llItem;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeekDateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeekDateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself; with attachToParent true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.po, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeekDateListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.QF;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      // The root doubles as llItem, so this needs no lookup and no null check; the cast fails with
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.FP0;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new ItemSeekDateListBinding((LinearLayout) rootView, ivDot, llItem, tvDate);
    }
    // Reached only through a break, with id holding the missing view's id, here R.id.QF or
    // R.id.FP0; getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
