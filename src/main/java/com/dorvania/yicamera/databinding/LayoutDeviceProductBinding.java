/*
 * Holds typed references to the product layout's views: three ConstraintLayouts, three ImageViews
 * and fourteen TextViews. inflate creates the tree and passes it to bind. bind takes the root
 * itself as clCOntent, then looks up nineteen children one by one in a fixed order and throws on
 * the first one that is missing. Only when all are found is the private constructor called, so
 * every public field of a returned binding is non-null.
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

public final class LayoutDeviceProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind assigns the root view itself here, so this field and getRoot()
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout clCOntent;

  @NonNull
  public final ConstraintLayout clOne;

  @NonNull
  public final ConstraintLayout clTwo;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvBuyLeft;

  @NonNull
  public final TextView tvBuyRight;

  @NonNull
  public final TextView tvLeftContent;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceBefore;

  @NonNull
  public final TextView tvPriceBeforeLeft;

  @NonNull
  public final TextView tvPriceBeforeRight;

  @NonNull
  public final TextView tvPriceLeft;

  @NonNull
  public final TextView tvPriceRight;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvProductDesc;

  @NonNull
  public final TextView tvRightContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the twenty-one references without checking them. Because it is private, callers get
   * instances only through bind, which has already verified each one.
   */
  private LayoutDeviceProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCOntent, @NonNull ConstraintLayout clOne,
      @NonNull ConstraintLayout clTwo, @NonNull ImageView ivCover, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull TextView tvBuy, @NonNull TextView tvBuyLeft,
      @NonNull TextView tvBuyRight, @NonNull TextView tvLeftContent, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceBefore, @NonNull TextView tvPriceBeforeLeft,
      @NonNull TextView tvPriceBeforeRight, @NonNull TextView tvPriceLeft,
      @NonNull TextView tvPriceRight, @NonNull TextView tvProduct,
      @NonNull TextView tvProductDesc, @NonNull TextView tvRightContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clCOntent = clCOntent;
    this.clOne = clOne;
    this.clTwo = clTwo;
    this.ivCover = ivCover;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tvBuy = tvBuy;
    this.tvBuyLeft = tvBuyLeft;
    this.tvBuyRight = tvBuyRight;
    this.tvLeftContent = tvLeftContent;
    this.tvPrice = tvPrice;
    this.tvPriceBefore = tvPriceBefore;
    this.tvPriceBeforeLeft = tvPriceBeforeLeft;
    this.tvPriceBeforeRight = tvPriceBeforeRight;
    this.tvPriceLeft = tvPriceLeft;
    this.tvPriceRight = tvPriceRight;
    this.tvProduct = tvProduct;
    this.tvProductDesc = tvProductDesc;
    this.tvRightContent = tvRightContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root's layout attributes unresolved, and the root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply the root's layout parameters without
    // adding it. Adding is left to the addView call below, which fails with NullPointerException
    // if the flag is true and parent is null.
    View root = inflater.inflate(R.layout.layout_device_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceProductBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException before any missing-child check. clCOntent needs no search because it is
      // the root.
      ConstraintLayout clCOntent = (ConstraintLayout) rootView;

      // Assigning id before each search is what lets the code after the block know which lookup
      // failed. Reordering these steps changes which name is reported when several children are
      // absent.
      id = R.id.cl_one;
      ConstraintLayout clOne = ViewBindings.findChildViewById(rootView, id);
      if (clOne == null) {
        break missingId;
      }

      id = R.id.cl_two;
      ConstraintLayout clTwo = ViewBindings.findChildViewById(rootView, id);
      if (clTwo == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_buy_left;
      TextView tvBuyLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyLeft == null) {
        break missingId;
      }

      id = R.id.tv_buy_right;
      TextView tvBuyRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyRight == null) {
        break missingId;
      }

      id = R.id.tv_left_content;
      TextView tvLeftContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftContent == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_before;
      TextView tvPriceBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceBefore == null) {
        break missingId;
      }

      id = R.id.tv_price_before_left;
      TextView tvPriceBeforeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceBeforeLeft == null) {
        break missingId;
      }

      id = R.id.tv_price_before_right;
      TextView tvPriceBeforeRight = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceBeforeRight == null) {
        break missingId;
      }

      id = R.id.tv_price_left;
      TextView tvPriceLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLeft == null) {
        break missingId;
      }

      id = R.id.tv_price_right;
      TextView tvPriceRight = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRight == null) {
        break missingId;
      }

      id = R.id.tv_product;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.tv_product_desc;
      TextView tvProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDesc == null) {
        break missingId;
      }

      id = R.id.tv_right_content;
      TextView tvRightContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRightContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and clCOntent both receive the same ConstraintLayout. This second cast repeats
      // one that has already succeeded.
      return new LayoutDeviceProductBinding((ConstraintLayout) rootView, clCOntent, clOne, clTwo,
          ivCover, ivLeft, ivRight, tvBuy, tvBuyLeft, tvBuyRight, tvLeftContent, tvPrice,
          tvPriceBefore, tvPriceBeforeLeft, tvPriceBeforeRight, tvPriceLeft, tvPriceRight,
          tvProduct, tvProductDesc, tvRightContent, tvTitle);
    }
    // For example, if cl_one and cl_two are found but iv_cover is not, the break leaves id at
    // R.id.iv_cover and the remaining children are never searched. The message therefore names
    // iv_cover even if tv_title is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch surfaces as NullPointerException, so code that wants to handle a wrong
    // layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
