/*
 * Inflates layout R.layout.J3 and exposes an image view and a text view as typed fields over a
 * LinearLayout root. inflate delegates to bind, which resolves R.id.Rf and then R.id.gl and throws
 * a NullPointerException naming the first one that is absent. Because the constructor is private,
 * bind is the only place an instance is built, and its fields are never reassigned.
 */
package com.syvolin.yiplayer.databinding;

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

import com.syvolin.yiplayer.R;

public final class FragmentDialogResponseMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final TextView message;

  private FragmentDialogResponseMessageItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivVoice, @NonNull TextView message) {
    this.rootView = rootView;
    this.ivVoice = ivVoice;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogResponseMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogResponseMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; the root is added to
    // parent below only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.J3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogResponseMessageItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.Rf;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.gl;
      // If R.id.Rf was found but this lookup returns null, id already holds R.id.gl, so the error
      // message names this view and not the image.
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when bind receives a view whose root is not a
      // LinearLayout, even if both children were found.
      return new FragmentDialogResponseMessageItemBinding((LinearLayout) rootView, ivVoice,
          message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
