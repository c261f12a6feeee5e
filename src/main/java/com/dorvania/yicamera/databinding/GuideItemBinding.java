/*
 * Binds a RelativeLayout-rooted layout to three ImageViews and two TextViews, each looked up once
 * by id and kept in a final field. inflate builds the tree from R.layout.jl and delegates to bind.
 * bind can also be called directly on a view inflated elsewhere, as long as every one of the five
 * ids is present below it.
 */
package com.dorvania.yicamera.databinding;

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

import com.dorvania.yicamera.R;

public final class GuideItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgGuide;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final ImageView textBgIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView underlineIv;

  private GuideItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgGuide,
      @NonNull TextView subTitleTv, @NonNull ImageView textBgIv, @NonNull TextView titleTv,
      @NonNull ImageView underlineIv) {
    this.rootView = rootView;
    this.imgGuide = imgGuide;
    this.subTitleTv = subTitleTv;
    this.textBgIv = textBgIv;
    this.titleTv = titleTv;
    this.underlineIv = underlineIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated view is returned unattached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind casts to
    // RelativeLayout; the optional attach happens afterwards through addView, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.jl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // The block is left early on the first null lookup, so id names exactly that child; all five
    // found means the return below is reached.
    missingId: {
      // R.id.px is the same id GuidePanoramaItemBinding looks up for its own imgGuide.
      id = R.id.px;
      ImageView imgGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgGuide == null) {
        break missingId;
      }

      id = R.id.yC0;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.HE0;
      ImageView textBgIv = ViewBindings.findChildViewById(rootView, id);
      if (textBgIv == null) {
        break missingId;
      }

      id = R.id.VF0;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.E81;
      ImageView underlineIv = ViewBindings.findChildViewById(rootView, id);
      if (underlineIv == null) {
        break missingId;
      }

      // ClassCastException results if the bound root is not a RelativeLayout.
      return new GuideItemBinding((RelativeLayout) rootView, imgGuide, subTitleTv, textBgIv, titleTv,
          underlineIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
