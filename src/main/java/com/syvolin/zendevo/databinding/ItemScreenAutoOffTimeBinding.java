/*
 * Binds item_screen_auto_off_time, a RelativeLayout root holding a selection image, a LinearLayout
 * container and two text views. inflate builds the tree and passes its root to bind. bind finds
 * the four children in order, then casts the root and returns a holder with final fields for each.
 * When a child is missing, bind throws an exception naming the first absent id instead of
 * returning.
 */
package com.syvolin.zendevo.databinding;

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

import com.syvolin.zendevo.R;

public final class ItemScreenAutoOffTimeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind's cast requires the top element to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAutoOffSelect;

  /**
   * A container inside the root, found by id rather than taken from the root itself.
   */
  @NonNull
  public final LinearLayout llAutoOffTime;

  @NonNull
  public final TextView tvAutoOffTime;

  @NonNull
  public final TextView vLine;

  private ItemScreenAutoOffTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAutoOffSelect, @NonNull LinearLayout llAutoOffTime,
      @NonNull TextView tvAutoOffTime, @NonNull TextView vLine) {
    this.rootView = rootView;
    this.ivAutoOffSelect = ivAutoOffSelect;
    this.llAutoOffTime = llAutoOffTime;
    this.tvAutoOffTime = tvAutoOffTime;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScreenAutoOffTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller adds the returned root wherever
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScreenAutoOffTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation. The addView below runs only on request
    // and needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_screen_auto_off_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScreenAutoOffTimeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      // Lookups run as iv_auto_off_select, ll_auto_off_time, tv_auto_off_time, v_line. If only
      // v_line is absent, the first three pass and the exception names v_line.
      id = R.id.iv_auto_off_select;
      ImageView ivAutoOffSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoOffSelect == null) {
        break missingId;
      }

      id = R.id.ll_auto_off_time;
      LinearLayout llAutoOffTime = ViewBindings.findChildViewById(rootView, id);
      if (llAutoOffTime == null) {
        break missingId;
      }

      id = R.id.tv_auto_off_time;
      TextView tvAutoOffTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoOffTime == null) {
        break missingId;
      }

      id = R.id.v_line;
      TextView vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last and can fail only when all four children are present.
      return new ItemScreenAutoOffTimeBinding((RelativeLayout) rootView, ivAutoOffSelect,
          llAutoOffTime, tvAutoOffTime, vLine);
    }
    // Reached only through a break. id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
