/*
 * Holds the views of layout R.layout.vC: a ConstraintLayout root, exposed both by getRoot and as
 * countryLayout, an ImageView with id R.id.LG and a TextView with id R.id.BA0. The inflate
 * overloads build the tree and pass it to bind. bind looks the children up in that order and
 * throws a NullPointerException naming the first one missing; otherwise it returns a filled
 * binding.
 */
package com.dorvania.yicamera.databinding;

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

import com.dorvania.yicamera.R;

public final class ViewCountryLayoutGreyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same ConstraintLayout object as rootView, because bind casts the root into both fields.
   */
  @NonNull
  public final ConstraintLayout countryLayout;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView showCountryText;

  private ViewCountryLayoutGreyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout countryLayout, @NonNull ImageView ivImg,
      @NonNull TextView showCountryText) {
    this.rootView = rootView;
    this.countryLayout = countryLayout;
    this.ivImg = ivImg;
    this.showCountryText = showCountryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCountryLayoutGreyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCountryLayoutGreyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens below, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vC, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCountryLayoutGreyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout countryLayout = (ConstraintLayout) rootView;

      id = R.id.LG;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.BA0;
      TextView showCountryText = ViewBindings.findChildViewById(rootView, id);
      if (showCountryText == null) {
        break missingId;
      }

      return new ViewCountryLayoutGreyBinding((ConstraintLayout) rootView, countryLayout, ivImg,
          showCountryText);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
