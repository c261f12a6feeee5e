/*
 * Binds a LinearLayout-rooted layout holding an image and a RadioButton exposed as the field text.
 * Both inflate overloads produce the view tree and end in bind. bind resolves both children by id
 * in a fixed order and throws a NullPointerException naming the first id it could not find.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class AdapterFdVerifysetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RadioButton text;

  private AdapterFdVerifysetupBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull RadioButton text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFdVerifysetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFdVerifysetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching is left to the check below, so a null
    // parent is valid only when attachToParent is false.
    View root = inflater.inflate(R.layout.I7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFdVerifysetupBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.Rw;
      // The image is looked up first, so when both views are absent the error names the image id
      // and the text lookup never runs.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iE0;
      // The field named text holds a RadioButton; a view with this id of another type fails at
      // this assignment with a ClassCastException.
      RadioButton text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root cast fails with a ClassCastException if the root is not a LinearLayout.
      return new AdapterFdVerifysetupBinding((LinearLayout) rootView, image, text);
    }
    // id still holds whichever lookup returned null, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
