/*
 * Binds a welcome-item layout with a ConstraintLayout root, one ImageView and two CenterTextView
 * fields. Either inflate overload creates the layout unattached and passes its root to bind. bind
 * looks up the three children by id in order and constructs the binding only when none is null;
 * otherwise it throws a NullPointerException naming the missing id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.CenterTextView;

public final class CloudWelcomePietrueItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * Declared as CenterTextView, so the view found at its id must be that class or a subclass. A
   * view of another class at that id fails with ClassCastException at the assignment in bind, not
   * at the null check.
   */
  @NonNull
  public final CenterTextView tvContent;

  @NonNull
  public final CenterTextView tvTitle;

  private CloudWelcomePietrueItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull CenterTextView tvContent,
      @NonNull CenterTextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudWelcomePietrueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudWelcomePietrueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here. Attaching is done separately so that bind gets
    // the inflated root, and a null parent with attachToParent true would throw in addView.
    View root = inflater.inflate(R.layout.Bd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudWelcomePietrueItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.kM;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.y41;
      CenterTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.P61;
      CenterTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CloudWelcomePietrueItemBinding((ConstraintLayout) rootView, ivImage, tvContent,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
