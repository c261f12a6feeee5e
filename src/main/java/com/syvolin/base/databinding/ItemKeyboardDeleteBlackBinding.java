/*
 * Binds one keyboard cell layout, R.layout.F0, whose RelativeLayout root holds a single image
 * view. inflate delegates to bind, which requires that image view to be present and throws with
 * its resource name if it is not.
 */
package com.syvolin.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.base.R;

public final class ItemKeyboardDeleteBlackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  private ItemKeyboardDeleteBlackBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDelete) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeyboardDeleteBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeyboardDeleteBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off here so that bind gets the cell root itself. When attachToParent is true,
    // the root is added to the non-null parent afterward.
    View root = inflater.inflate(R.layout.F0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyboardDeleteBlackBinding bind(@NonNull View rootView) {
    // Uses the same labeled-block pattern as the larger bindings, even though there is only one
    // lookup, so the missing-view message keeps the same format.
    int id;
    missingId: {
      id = R.id.G5;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after ivDelete is found.
      return new ItemKeyboardDeleteBlackBinding((RelativeLayout) rootView, ivDelete);
    }
    // Runs only when the ivDelete lookup returned null, so the message always names R.id.G5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
