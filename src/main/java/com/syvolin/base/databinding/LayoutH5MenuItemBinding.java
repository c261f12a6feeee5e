/*
 * Holds a menu item row: a LinearLayout root with an image view and a text view. bind finds both
 * children by ID and stores them in final fields. The inflate overloads inflate the row layout and
 * delegate to bind. A holder is built only when both children are present.
 */
package com.syvolin.base.databinding;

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

import com.syvolin.base.R;

public final class LayoutH5MenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutH5MenuItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutH5MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutH5MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.J0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutH5MenuItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last ID looked up, so a null lookup breaks out with that ID and the exception
    // names the first missing child. For example, if the image is found but the text view is not,
    // the message names the text view's ID.
    missingId: {
      id = R.id.I5;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.mc;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutH5MenuItemBinding((LinearLayout) rootView, ivTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
