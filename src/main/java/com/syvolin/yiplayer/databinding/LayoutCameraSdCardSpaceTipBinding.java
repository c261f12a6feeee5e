/*
 * Binds the TF card space tip layout, whose root is a RelativeLayout holding a close icon and four
 * text views. Both inflate overloads inflate the layout detached and hand it to bind. bind
 * resolves the children in a fixed nested order and throws a NullPointerException naming the first
 * one missing. rlSDSpace is the root itself rather than a looked-up child.
 */
package com.syvolin.yiplayer.databinding;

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

import com.syvolin.yiplayer.R;

/**
 * TF 卡空间提示布局绑定类
 */
public final class LayoutCameraSdCardSpaceTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSDSpaceClose;

  /**
   * The same instance as rootView, taken from the cast root in bind rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout rlSDSpace;

  @NonNull
  public final TextView tvSDSpace;

  @NonNull
  public final TextView tvSDSpaceNote;

  @NonNull
  public final TextView tvSDSpaceTitle;

  @NonNull
  public final TextView tvSDSpaceUpgrade;

  private LayoutCameraSdCardSpaceTipBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSDSpaceClose, @NonNull RelativeLayout rlSDSpace,
      @NonNull TextView tvSDSpace, @NonNull TextView tvSDSpaceNote, @NonNull TextView tvSDSpaceTitle,
      @NonNull TextView tvSDSpaceUpgrade) {
    this.rootView = rootView;
    this.ivSDSpaceClose = ivSDSpaceClose;
    this.rlSDSpace = rlSDSpace;
    this.tvSDSpace = tvSDSpace;
    this.tvSDSpaceNote = tvSDSpaceNote;
    this.tvSDSpaceTitle = tvSDSpaceTitle;
    this.tvSDSpaceUpgrade = tvSDSpaceUpgrade;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraSdCardSpaceTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraSdCardSpaceTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens below, and only when
    // asked; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_camera_sd_card_space_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraSdCardSpaceTipBinding bind(@NonNull View rootView) {
    int id;
    // Checked first, so a missing close icon is reported even if every text view is also missing.
    ImageView ivSDSpaceClose = ViewBindings.findChildViewById(rootView, R.id.ivSDSpaceClose);
    if (ivSDSpaceClose != null) {
      // Cast before the text view lookups, so a root that is not a RelativeLayout fails with
      // ClassCastException once ivSDSpaceClose has been found.
      RelativeLayout rlSDSpace = (RelativeLayout) rootView;
      TextView tvSDSpace = ViewBindings.findChildViewById(rootView, R.id.tvSDSpace);
      if (tvSDSpace != null) {
        TextView tvSDSpaceNote = ViewBindings.findChildViewById(rootView, R.id.tvSDSpaceNote);
        if (tvSDSpaceNote != null) {
          TextView tvSDSpaceTitle = ViewBindings.findChildViewById(rootView, R.id.tvSDSpaceTitle);
          if (tvSDSpaceTitle != null) {
            TextView tvSDSpaceUpgrade = ViewBindings.findChildViewById(rootView, R.id.tvSDSpaceUpgrade);
            if (tvSDSpaceUpgrade != null) {
              // All five lookups passed. rootView is cast again here and is the same object as
              // rlSDSpace.
              return new LayoutCameraSdCardSpaceTipBinding((RelativeLayout) rootView, ivSDSpaceClose,
                  rlSDSpace, tvSDSpace, tvSDSpaceNote, tvSDSpaceTitle, tvSDSpaceUpgrade);
            }
            id = R.id.tvSDSpaceUpgrade;
          } else {
            id = R.id.tvSDSpaceTitle;
          }
        } else {
          id = R.id.tvSDSpaceNote;
        }
      } else {
        id = R.id.tvSDSpace;
      }
    } else {
      id = R.id.ivSDSpaceClose;
    }
    // Resolves the first missing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
