/*
 * Binds a layout rooted in a RelativeLayout that holds two ImageViews and a nested RelativeLayout,
 * found by R.id.KG, R.id.pN and R.id.lz0. The rlParent field is the root itself rather than a
 * looked-up child. inflate builds the tree from R.layout.Fv and calls bind, which returns an
 * instance only when all three looked-up children exist. Otherwise bind throws a
 * NullPointerException naming the first missing one.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class PresetGridItemPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivYhPreset;

  /**
   * Refers to the same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RelativeLayout select;

  private PresetGridItemPhotoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImage,
      @NonNull ImageView ivYhPreset, @NonNull RelativeLayout rlParent,
      @NonNull RelativeLayout select) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivYhPreset = ivYhPreset;
    this.rlParent = rlParent;
    this.select = select;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresetGridItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresetGridItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only. Attaching happens in addView and fails with a null
    // parent.
    View root = inflater.inflate(R.layout.Fv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresetGridItemPhotoBinding bind(@NonNull View rootView) {
    // Set before each search, so it holds the id of the child that caused a break.
    int id;
    missingId: {
      id = R.id.KG;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.pN;
      ImageView ivYhPreset = ViewBindings.findChildViewById(rootView, id);
      if (ivYhPreset == null) {
        break missingId;
      }

      // No lookup is needed here: the root is cast and reused, so this step cannot break out, and
      // id keeps the previous value R.id.pN until the next search.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.lz0;
      RelativeLayout select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      // Casting the root again yields the same object as rlParent. A root that is not a
      // RelativeLayout throws ClassCastException at the first cast above.
      return new PresetGridItemPhotoBinding((RelativeLayout) rootView, ivImage, ivYhPreset,
          rlParent, select);
    }
    // If R.id.lz0 is missing, for example, the message names it because id was updated just before
    // that search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
