/*
 * Binds a dialog layout with a LinearLayout root holding two ImageViews and two TextViews. The
 * inflate overloads inflate the layout and pass the root to bind. bind looks up R.id.Ce, R.id.Rw,
 * R.id.iE0 and R.id.KF0 in that order and builds the binding only if all four exist. Any absence
 * ends in an exception naming the first missing id.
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

public final class DialogFdViewVerifyHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private DialogFdViewVerifyHelpBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeBtn, @NonNull ImageView image, @NonNull TextView text,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.image = image;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root is returned unattached and without container layout params.
   */
  @NonNull
  public static DialogFdViewVerifyHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFdViewVerifyHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and the addView below does it when attachToParent is true,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.Qf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFdViewVerifyHelpBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup is typed by its local variable, so a child whose class does not match fails with
    // a ClassCastException rather than the missing-id exception.
    missingId: {
      id = R.id.Ce;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.Rw;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iE0;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.KF0;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new DialogFdViewVerifyHelpBinding((LinearLayout) rootView, closeBtn, image, text,
          title);
    }
    // Only reached via a break, with id still naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
