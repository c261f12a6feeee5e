/*
 * Gives typed access to the two text views of the layout R.layout.Po, whose root is a
 * ConstraintLayout. inflate builds the tree and hands its root to bind. bind finds both text views
 * by id and creates the binding only when both exist; otherwise it throws naming the first missing
 * id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class Layout4gReminderBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind's cast makes a root of any other class fail with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private Layout4gReminderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Layout4gReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Layout4gReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take parent's layout params without
    // being added yet; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.Po, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Layout4gReminderBinding bind(@NonNull View rootView) {
    // Records the id currently being looked up, so after a break it identifies the missing view:
    // R.id.gP0 if the first lookup fails, R.id.c11 if only the second does.
    int id;
    missingId: {
      id = R.id.gP0;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.c11;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new Layout4gReminderBinding((ConstraintLayout) rootView, tvContent, tvTitle);
    }
    // Reached only on a failed lookup; the int id becomes a readable resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
