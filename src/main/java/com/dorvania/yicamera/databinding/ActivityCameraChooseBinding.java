/*
 * Holds references into the view tree of R.layout.h1: a ConstraintLayout root with an image view,
 * a RecyclerView and two text views. inflate builds the tree and delegates to bind. bind finds the
 * four children by id and calls the private constructor only after all of them are found, so a
 * constructed binding never has a null field.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityCameraChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final RecyclerView rvCameraList;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so bind is the only caller, and it runs only after every lookup
   * has succeeded.
   */
  private ActivityCameraChooseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivChat,
      @NonNull RecyclerView rvCameraList, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivChat = ivChat;
    this.rvCameraList = rvCameraList;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, so attached and detached roots go through the same
    // bind path. If the flag is true and the parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.h1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraChooseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The order only affects the error. Of ivChat, rvCameraList, tvDesc and tvTitle, the first
      // one that comes back null is the one reported.
      id = R.id.NE;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.jn0;
      RecyclerView rvCameraList = ViewBindings.findChildViewById(rootView, id);
      if (rvCameraList == null) {
        break missingId;
      }

      id = R.id.OP0;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.c11;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast with ClassCastException.
      return new ActivityCameraChooseBinding((ConstraintLayout) rootView, ivChat, rvCameraList,
          tvDesc, tvTitle);
    }
    // The error text is built from the id left by the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
