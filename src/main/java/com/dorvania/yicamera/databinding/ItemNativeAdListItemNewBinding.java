/*
 * Holds a final reference to each view of the item_native_ad_list_item_new layout. Callers get an
 * instance from one of the inflate overloads, which inflate the layout and hand the root to bind,
 * or by calling bind on an already inflated tree. bind requires a RelativeLayout root and nine
 * child views, found by id in a fixed order. The root doubles as nativeOuterView, so that field
 * and getRoot return the same object. If any required child is absent, bind throws a
 * NullPointerException naming it.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemNativeAdListItemNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Assigned from the root cast in bind, not from a lookup, so it always equals rootView.
   */
  @NonNull
  public final RelativeLayout nativeOuterView;

  @NonNull
  public final FrameLayout tpAdChoicesContainer;

  @NonNull
  public final LinearLayout tpLayoutAd;

  @NonNull
  public final ImageView tpMopubNativeMainImage;

  @NonNull
  public final ImageView tpNativeAdChoice;

  @NonNull
  public final Button tpNativeCtaBtn;

  @NonNull
  public final ImageView tpNativeIconImage;

  @NonNull
  public final RelativeLayout tpNativeMainImage;

  @NonNull
  public final TextView tpNativeText;

  @NonNull
  public final TextView tpNativeTitle;

  private ItemNativeAdListItemNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout nativeOuterView, @NonNull FrameLayout tpAdChoicesContainer,
      @NonNull LinearLayout tpLayoutAd, @NonNull ImageView tpMopubNativeMainImage,
      @NonNull ImageView tpNativeAdChoice, @NonNull Button tpNativeCtaBtn,
      @NonNull ImageView tpNativeIconImage, @NonNull RelativeLayout tpNativeMainImage,
      @NonNull TextView tpNativeText, @NonNull TextView tpNativeTitle) {
    this.rootView = rootView;
    this.nativeOuterView = nativeOuterView;
    this.tpAdChoicesContainer = tpAdChoicesContainer;
    this.tpLayoutAd = tpLayoutAd;
    this.tpMopubNativeMainImage = tpMopubNativeMainImage;
    this.tpNativeAdChoice = tpNativeAdChoice;
    this.tpNativeCtaBtn = tpNativeCtaBtn;
    this.tpNativeIconImage = tpNativeIconImage;
    this.tpNativeMainImage = tpNativeMainImage;
    this.tpNativeText = tpNativeText;
    this.tpNativeTitle = tpNativeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root is detached and has no
   * parent-derived layout params.
   */
  @NonNull
  public static ItemNativeAdListItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeAdListItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case, so the inflated layout root is what gets bound. The
    // parent is only used for layout params. Attachment happens separately through addView, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_native_ad_list_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeAdListItemNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cast before the lookups, so a non-RelativeLayout root throws ClassCastException ahead of
      // any missing-id error.
      RelativeLayout nativeOuterView = (RelativeLayout) rootView;

      // id is updated before every search so that a break leaves it holding the first view not
      // found. Views after that point are never looked up.
      id = R.id.tp_ad_choices_container;
      FrameLayout tpAdChoicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (tpAdChoicesContainer == null) {
        break missingId;
      }

      id = R.id.tp_layout_ad;
      LinearLayout tpLayoutAd = ViewBindings.findChildViewById(rootView, id);
      if (tpLayoutAd == null) {
        break missingId;
      }

      id = R.id.tp_mopub_native_main_image;
      ImageView tpMopubNativeMainImage = ViewBindings.findChildViewById(rootView, id);
      if (tpMopubNativeMainImage == null) {
        break missingId;
      }

      id = R.id.tp_native_ad_choice;
      ImageView tpNativeAdChoice = ViewBindings.findChildViewById(rootView, id);
      if (tpNativeAdChoice == null) {
        break missingId;
      }

      id = R.id.tp_native_cta_btn;
      Button tpNativeCtaBtn = ViewBindings.findChildViewById(rootView, id);
      if (tpNativeCtaBtn == null) {
        break missingId;
      }

      id = R.id.tp_native_icon_image;
      ImageView tpNativeIconImage = ViewBindings.findChildViewById(rootView, id);
      if (tpNativeIconImage == null) {
        break missingId;
      }

      id = R.id.tp_native_main_image;
      RelativeLayout tpNativeMainImage = ViewBindings.findChildViewById(rootView, id);
      if (tpNativeMainImage == null) {
        break missingId;
      }

      id = R.id.tp_native_text;
      TextView tpNativeText = ViewBindings.findChildViewById(rootView, id);
      if (tpNativeText == null) {
        break missingId;
      }

      id = R.id.tp_native_title;
      TextView tpNativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tpNativeTitle == null) {
        break missingId;
      }

      return new ItemNativeAdListItemNewBinding((RelativeLayout) rootView, nativeOuterView,
          tpAdChoicesContainer, tpLayoutAd, tpMopubNativeMainImage, tpNativeAdChoice,
          tpNativeCtaBtn, tpNativeIconImage, tpNativeMainImage, tpNativeText, tpNativeTitle);
    }
    // Converts the id left by the break into its package-qualified resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
