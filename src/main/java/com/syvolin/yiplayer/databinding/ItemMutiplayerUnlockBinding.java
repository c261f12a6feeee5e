/*
 * Inflates R.layout.I4 and binds a FrameLayout root with one ImageView child, ivAdd, found under
 * R.id.Bc. Both inflate overloads end in bind. Bind throws a NullPointerException that names
 * R.id.Bc when that child is missing, so a constructed binding always holds both views.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class ItemMutiplayerUnlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  private ItemMutiplayerUnlockBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAdd) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMutiplayerUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMutiplayerUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params here. Attaching is done by hand, and a true flag with a
    // null parent throws on addView.
    View root = inflater.inflate(R.layout.I4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMutiplayerUnlockBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the child view if it is missing.
    int id;
    // Holding one lookup, the block either returns a binding or breaks with id still equal to
    // R.id.Bc.
    missingId: {
      id = R.id.Bc;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root and throws ClassCastException for any other view type.
      return new ItemMutiplayerUnlockBinding((FrameLayout) rootView, ivAdd);
    }
    // The exception message is "Missing required view with ID: " followed by the resource name for
    // R.id.Bc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
