/*
 * Binds a LinearLayout holding an image view and a text view, and exposes the root twice: through
 * getRoot and as the llRoot field. bind looks up the image first and the text second, so when both
 * are absent the exception names the image's ID.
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

public final class TaskIconViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvContent;

  private TaskIconViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSign,
      @NonNull LinearLayout llRoot, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivSign = ivSign;
    this.llRoot = llRoot;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskIconViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskIconViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.RA, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskIconViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants and never matches the root itself. That
      // is why llRoot below is taken by casting the root rather than by lookup.
      id = R.id.DJ;
      ImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      // llRoot and rootView are the same object. A root that is not a LinearLayout throws
      // ClassCastException here, after the image lookup but before the text lookup.
      LinearLayout llRoot = (LinearLayout) rootView;

      // R.id.y41 is also the text view ID in the time-lapsed notice binding. Each lookup is scoped
      // to its own root, so the shared ID does not clash.
      id = R.id.y41;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new TaskIconViewBinding((LinearLayout) rootView, ivSign, llRoot, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
