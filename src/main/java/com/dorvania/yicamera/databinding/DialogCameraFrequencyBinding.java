/*
 * Binds an inflated dialog layout with a LinearLayout root to its button, its close image and two
 * text views. inflate creates the root view and optionally adds it to a parent. bind then resolves
 * the four children in a fixed order (button, close image, text, title) and returns the binding
 * only if all of them exist.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DialogCameraFrequencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind after every child lookup has returned non-null.
   */
  private DialogCameraFrequencyBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull ImageView ivClose, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.ivClose = ivClose;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCameraFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCameraFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToRoot false and adds the view itself, so bind receives the
    // layout root rather than the parent in both cases.
    View root = inflater.inflate(R.layout.Ve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCameraFrequencyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource id.
    int id;
    // Lookups run in a fixed order, so when several views are absent only the first is reported.
    // For example, if the button is found but R.id.SE is not, id still holds R.id.SE when the
    // block is left, and that name goes into the message.
    missingId: {
      id = R.id.Oa;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.SE;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      return new DialogCameraFrequencyBinding((LinearLayout) rootView, button, ivClose, text,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
