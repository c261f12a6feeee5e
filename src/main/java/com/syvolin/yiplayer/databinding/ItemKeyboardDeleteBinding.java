/*
 * Inflates R.layout.C4 and binds a RelativeLayout root together with its single ImageView child
 * ivDelete, found under R.id.Hd. Both inflate overloads funnel into bind. Bind throws a
 * NullPointerException that names the id if the child is missing, so an instance always holds both
 * views.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class ItemKeyboardDeleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  private ItemKeyboardDeleteBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDelete) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeyboardDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeyboardDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens afterwards by hand, and a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.C4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyboardDeleteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the child view if it is missing.
    int id;
    // With one child to find, the block has a single exit: either construct the binding or break
    // to the error path.
    missingId: {
      id = R.id.Hd;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemKeyboardDeleteBinding((RelativeLayout) rootView, ivDelete);
    }
    // Here id is still R.id.Hd, so the message reads "Missing required view with ID: " followed by
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
