/*
 * Binds a layout whose LinearLayout root holds one ImageView and three TextViews, each exposed as
 * a public final field. Control runs from inflate to bind to the private constructor. Bind
 * resolves the four ids in a fixed order and leaves at the first one not found, throwing a
 * NullPointerException named after it, so an instance is created only when all four views exist.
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

public final class ItemUserAwardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.PD; a view of a class other than ImageView there throws ClassCastException at
   * the lookup's assignment.
   */
  @NonNull
  public final ImageView ivAwardImg;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvAwardName;

  @NonNull
  public final TextView tvDes;

  /**
   * Private, so the only path to an instance is bind with all four children resolved.
   */
  private ItemUserAwardsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAwardImg,
      @NonNull TextView tvAction, @NonNull TextView tvAwardName, @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.ivAwardImg = ivAwardImg;
    this.tvAction = tvAction;
    this.tvAwardName = tvAwardName;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserAwardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserAwardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the result the layout root, not parent.
    View root = inflater.inflate(R.layout.Fo, parent, false);
    // With true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserAwardsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still naming it; since lookups run PD, fK0, DL0, NP0,
    // a layout lacking both R.id.fK0 and R.id.NP0 reports R.id.fK0.
    missingId: {
      id = R.id.PD;
      ImageView ivAwardImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAwardImg == null) {
        break missingId;
      }

      id = R.id.fK0;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.DL0;
      TextView tvAwardName = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardName == null) {
        break missingId;
      }

      id = R.id.NP0;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // Reached only after four non-null lookups; the root must be a LinearLayout for the cast.
      return new ItemUserAwardsBinding((LinearLayout) rootView, ivAwardImg, tvAction, tvAwardName,
          tvDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
