/*
 * Holds typed references to the eight child views of a list item whose root is a LinearLayout: an
 * icon, a content row, five text views and an unread marker. Both inflate overloads hand the
 * inflated root to bind. bind looks up the children one by one in field order and throws with the
 * resource name of the first one absent. The root is kept apart from the children and returned by
 * getRoot.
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

public final class LayoutKanhuListNewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  /**
   * Typed as a plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View tvKanhuUnreadMsg;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private LayoutKanhuListNewItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivType,
      @NonNull LinearLayout llContent, @NonNull TextView tvContent, @NonNull TextView tvDate,
      @NonNull View tvKanhuUnreadMsg, @NonNull TextView tvSettings, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.llContent = llContent;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvKanhuUnreadMsg = tvKanhuUnreadMsg;
    this.tvSettings = tvSettings;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKanhuListNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKanhuListNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root, which bind needs. The parent
    // only provides LayoutParams, and addView attaches.
    View root = inflater.inflate(R.layout.Aq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKanhuListNewItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.GK;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.pS;
      // A child with this id that is not a LinearLayout fails with ClassCastException rather than
      // the missing-view error.
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.gP0;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.FP0;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.TS0;
      // Unlike the other lookups, this one can only fail by being absent, since View fits any
      // class.
      View tvKanhuUnreadMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvKanhuUnreadMsg == null) {
        break missingId;
      }

      id = R.id.UY0;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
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

      // All eight lookups passed; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new LayoutKanhuListNewItemBinding((LinearLayout) rootView, ivType, llContent,
          tvContent, tvDate, tvKanhuUnreadMsg, tvSettings, tvTime, tvTitle);
    }
    // Example: if tvSettings and tvTime are both missing, the break at tvSettings fires first, so
    // the message names R.id.UY0 only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
