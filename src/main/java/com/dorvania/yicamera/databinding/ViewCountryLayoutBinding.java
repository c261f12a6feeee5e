/*
 * Holds the views of layout R.layout.uC: a ConstraintLayout root, exposed both by getRoot and as
 * countryLayout, plus two ImageView children and a TextView. The inflate overloads create the tree
 * and pass it to bind. bind checks the children in the order R.id.GD, R.id.LG, R.id.BA0 and stops
 * at the first one absent, throwing a NullPointerException that names it. Only when all three are
 * found does it call the private constructor.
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

public final class ViewCountryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout countryLayout;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView showCountryText;

  private ViewCountryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout countryLayout, @NonNull ImageView ivArrow, @NonNull ImageView ivImg,
      @NonNull TextView showCountryText) {
    this.rootView = rootView;
    this.countryLayout = countryLayout;
    this.ivArrow = ivArrow;
    this.ivImg = ivImg;
    this.showCountryText = showCountryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCountryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCountryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uC, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCountryLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast happens before any lookup, so a root of another type fails with
      // ClassCastException even when every child exists.
      ConstraintLayout countryLayout = (ConstraintLayout) rootView;

      id = R.id.GD;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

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

      return new ViewCountryLayoutBinding((ConstraintLayout) rootView, countryLayout, ivArrow,
          ivImg, showCountryText);
    }
    // For example, if R.id.GD is found but R.id.LG is not, id still holds R.id.LG here and the
    // message names it. R.id.BA0 is then never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
