/*
 * Gives typed access to the three views that bind requires from layout R.layout.D6, whose root
 * must be a RelativeLayout. Both inflate overloads end in bind, and bind can also take a root that
 * was inflated elsewhere. bind looks up every child by ID before it calls the private constructor,
 * so an object only exists once all its views were found.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

/**
 * Instances never change after bind returns, because every field is final and only bind reaches
 * the private constructor.
 */
public final class ActivityUserBrushHowResetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvNote;

  private ActivityUserBrushHowResetBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull ImageView ivPic, @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivPic = ivPic;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBrushHowResetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBrushHowResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from parent
    // while the attaching is done by hand below. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.D6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBrushHowResetBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // id always holds the last ID tried, so after a break the message below names the view that
      // was missing.
      id = R.id.g9;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.lI;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.SU0;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, for example when
      // bind is given the root of a different layout.
      return new ActivityUserBrushHowResetBinding((RelativeLayout) rootView, btnNext, ivPic,
          tvNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
