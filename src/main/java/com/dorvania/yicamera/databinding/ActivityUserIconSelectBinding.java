/*
 * Binds an image-cropping screen with a LinearLayout root: a crop view, the frame that holds it,
 * and two buttons. The inflate methods build the tree and pass it to bind. bind finds the four
 * children by id, stops at the first one that is absent and throws with its resource name.
 * Otherwise it constructs the binding with all four set.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.edmodo.cropper.CropImageView;

public final class ActivityUserIconSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only field whose name starts with a capital letter. It holds a CropImageView from the
   * imported cropper package and, like the others, is found by id below the root.
   */
  @NonNull
  public final CropImageView UserIconSelectCropImageView;

  @NonNull
  public final Button btnUserIconSelectAgain;

  @NonNull
  public final Button btnUserIconSelectUse;

  @NonNull
  public final FrameLayout flCropImageView;

  private ActivityUserIconSelectBinding(@NonNull LinearLayout rootView,
      @NonNull CropImageView UserIconSelectCropImageView, @NonNull Button btnUserIconSelectAgain,
      @NonNull Button btnUserIconSelectUse, @NonNull FrameLayout flCropImageView) {
    this.rootView = rootView;
    this.UserIconSelectCropImageView = UserIconSelectCropImageView;
    this.btnUserIconSelectAgain = btnUserIconSelectAgain;
    this.btnUserIconSelectUse = btnUserIconSelectUse;
    this.flCropImageView = flCropImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserIconSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserIconSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added only if asked. With attachToParent true and
    // parent null, addView throws.
    View root = inflater.inflate(R.layout.a7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserIconSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.x;
      // The crop view is looked up before the frame that holds it. findChildViewById searches the
      // whole subtree under the root, so nesting does not affect whether it is found.
      CropImageView UserIconSelectCropImageView = ViewBindings.findChildViewById(rootView, id);
      if (UserIconSelectCropImageView == null) {
        break missingId;
      }

      id = R.id.ja;
      Button btnUserIconSelectAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnUserIconSelectAgain == null) {
        break missingId;
      }

      id = R.id.ka;
      Button btnUserIconSelectUse = ViewBindings.findChildViewById(rootView, id);
      if (btnUserIconSelectUse == null) {
        break missingId;
      }

      id = R.id.Dq;
      FrameLayout flCropImageView = ViewBindings.findChildViewById(rootView, id);
      if (flCropImageView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityUserIconSelectBinding((LinearLayout) rootView,
          UserIconSelectCropImageView, btnUserIconSelectAgain, btnUserIconSelectUse,
          flCropImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
