/*
 * Binds the views of layout R.layout.ag. inflate builds the view tree and passes it to bind, which
 * looks up five required views by id and stores them, with the LinearLayout root, in final fields.
 * The constructor is private and bind is its only caller, so an instance exists only when every
 * lookup succeeds; otherwise bind throws.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DialogFragmentGiftPackBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to LinearLayout, so a layout whose top
   * view is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOneKeyClaim;

  @NonNull
  public final RecyclerView couponRecyclerView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGiftPackTop;

  @NonNull
  public final TextView tvGiftPackTitle;

  private DialogFragmentGiftPackBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOneKeyClaim, @NonNull RecyclerView couponRecyclerView,
      @NonNull ImageView ivClose, @NonNull ImageView ivGiftPackTop,
      @NonNull TextView tvGiftPackTitle) {
    this.rootView = rootView;
    this.btnOneKeyClaim = btnOneKeyClaim;
    this.couponRecyclerView = couponRecyclerView;
    this.ivClose = ivClose;
    this.ivGiftPackTop = ivGiftPackTop;
    this.tvGiftPackTitle = tvGiftPackTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentGiftPackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentGiftPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, so parent only supplies layout params here and
    // addView does the attaching. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.ag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentGiftPackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to that view.
    // For example, if the Button under R.id.i9 is found but nothing is under R.id.ph, id is
    // R.id.ph and the message reports that resource's name.
    missingId: {
      id = R.id.i9;
      Button btnOneKeyClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnOneKeyClaim == null) {
        break missingId;
      }

      id = R.id.ph;
      RecyclerView couponRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (couponRecyclerView == null) {
        break missingId;
      }

      id = R.id.SE;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tG;
      ImageView ivGiftPackTop = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftPackTop == null) {
        break missingId;
      }

      id = R.id.UR0;
      TextView tvGiftPackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPackTitle == null) {
        break missingId;
      }

      return new DialogFragmentGiftPackBinding((LinearLayout) rootView, btnOneKeyClaim,
          couponRecyclerView, ivClose, ivGiftPackTop, tvGiftPackTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
