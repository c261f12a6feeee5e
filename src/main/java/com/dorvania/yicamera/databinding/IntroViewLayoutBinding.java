/*
 * Binds a layout with a LinearLayoutCompat root to one ImageView and three TextViews, found once
 * by id and stored in final fields. It looks up the same four ids, in the same order, as
 * IntroViewSetupCameraLayoutBinding, but inflates R.layout.Al instead of R.layout.Bl. inflate
 * delegates to bind, which throws naming the first id not found below the root.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class IntroViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtDesc2;

  @NonNull
  public final TextView txtTitle;

  private IntroViewLayoutBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView ivImg,
      @NonNull TextView txtDesc, @NonNull TextView txtDesc2, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.txtDesc = txtDesc;
    this.txtDesc2 = txtDesc2;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view comes back unattached and without parent-built LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root that bind casts; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.Al, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroViewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // On the first null lookup control leaves this block with id holding that child's id; for
    // example, with ivImg and txtDesc present but txtDesc2 absent, the error names R.id.M71.
    missingId: {
      id = R.id.LG;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.L71;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.M71;
      TextView txtDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc2 == null) {
        break missingId;
      }

      id = R.id.Z71;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayoutCompat.
      return new IntroViewLayoutBinding((LinearLayoutCompat) rootView, ivImg, txtDesc, txtDesc2,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
