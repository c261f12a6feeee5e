package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

/**
 * Binds the cat item. Both llItemCat and cvItemCat are found by id among the root's children, so
 * neither of them may be the root view.
 */
public final class ItemCatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView catImg;

  @NonNull
  public final TextView catName;

  /**
   * Unlike the grid item, this card is a child located by id, so its id must be present in the
   * layout.
   */
  @NonNull
  public final CardView cvItemCat;

  @NonNull
  public final ImageView ivCatEdit;

  @NonNull
  public final LinearLayout llCatNameEdit;

  @NonNull
  public final LinearLayout llItemCat;

  @NonNull
  public final ImageView ringHeartImg;

  @NonNull
  public final TextView ringHeartTime;

  @NonNull
  public final TextView ringHeartTitle;

  private ItemCatBinding(@NonNull LinearLayout rootView, @NonNull ImageView catImg,
      @NonNull TextView catName, @NonNull CardView cvItemCat, @NonNull ImageView ivCatEdit,
      @NonNull LinearLayout llCatNameEdit, @NonNull LinearLayout llItemCat,
      @NonNull ImageView ringHeartImg, @NonNull TextView ringHeartTime,
      @NonNull TextView ringHeartTitle) {
    this.rootView = rootView;
    this.catImg = catImg;
    this.catName = catName;
    this.cvItemCat = cvItemCat;
    this.ivCatEdit = ivCatEdit;
    this.llCatNameEdit = llCatNameEdit;
    this.llItemCat = llItemCat;
    this.ringHeartImg = ringHeartImg;
    this.ringHeartTime = ringHeartTime;
    this.ringHeartTitle = ringHeartTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is done below, so bind works on the
    // item root.
    View root = inflater.inflate(R.layout.nm, parent, false);
    // If attachToParent is true, parent must be non-null, or this throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves nine views in field order and throws on the first one missing. The root must be a
   * LinearLayout, or the final cast throws a ClassCastException.
   */
  @NonNull
  public static ItemCatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.Rc;
      ImageView catImg = ViewBindings.findChildViewById(rootView, id);
      if (catImg == null) {
        break missingId;
      }

      id = R.id.Sc;
      TextView catName = ViewBindings.findChildViewById(rootView, id);
      if (catName == null) {
        break missingId;
      }

      id = R.id.yi;
      CardView cvItemCat = ViewBindings.findChildViewById(rootView, id);
      if (cvItemCat == null) {
        break missingId;
      }

      id = R.id.KE;
      ImageView ivCatEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivCatEdit == null) {
        break missingId;
      }

      id = R.id.tR;
      LinearLayout llCatNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (llCatNameEdit == null) {
        break missingId;
      }

      id = R.id.HU;
      LinearLayout llItemCat = ViewBindings.findChildViewById(rootView, id);
      if (llItemCat == null) {
        break missingId;
      }

      id = R.id.di0;
      ImageView ringHeartImg = ViewBindings.findChildViewById(rootView, id);
      if (ringHeartImg == null) {
        break missingId;
      }

      id = R.id.fi0;
      TextView ringHeartTime = ViewBindings.findChildViewById(rootView, id);
      if (ringHeartTime == null) {
        break missingId;
      }

      id = R.id.gi0;
      TextView ringHeartTitle = ViewBindings.findChildViewById(rootView, id);
      if (ringHeartTitle == null) {
        break missingId;
      }

      return new ItemCatBinding((LinearLayout) rootView, catImg, catName, cvItemCat, ivCatEdit,
          llCatNameEdit, llItemCat, ringHeartImg, ringHeartTime, ringHeartTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
