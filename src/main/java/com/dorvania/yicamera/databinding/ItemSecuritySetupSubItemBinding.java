/*
 * Gives typed access to the views of one row layout: a LinearLayout root, two ImageViews and a
 * TextView. Both inflate overloads build the view tree and pass it to bind. bind finds each child
 * by id and either returns a filled instance or throws if any child is absent.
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

public final class ItemSecuritySetupSubItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSubArrow;

  @NonNull
  public final ImageView ivSubSelected;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Private, so every instance comes from bind, and only after all three views were found
   * non-null.
   */
  private ItemSecuritySetupSubItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSubArrow, @NonNull ImageView ivSubSelected,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.ivSubArrow = ivSubArrow;
    this.ivSubSelected = ivSubSelected;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecuritySetupSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecuritySetupSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind needs, while parent
    // still supplies layout params; with attachToParent true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecuritySetupSubItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that was not found; if
    // R.id.cK is found but R.id.dK is not, the message below names R.id.dK.
    missingId: {
      id = R.id.cK;
      ImageView ivSubArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSubArrow == null) {
        break missingId;
      }

      id = R.id.dK;
      ImageView ivSubSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSubSelected == null) {
        break missingId;
      }

      id = R.id.e01;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      return new ItemSecuritySetupSubItemBinding((LinearLayout) rootView, ivSubArrow,
          ivSubSelected, tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
