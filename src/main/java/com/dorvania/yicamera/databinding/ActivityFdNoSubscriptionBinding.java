/*
 * Binds the views of layout R.layout.B3: a ConstraintLayout root with one AppCompatImageView and
 * four AppCompatTextView views beneath it. inflate passes the inflated tree to bind, which finds
 * the five children by id in order and throws, naming the first one absent. Only when all are
 * found does it build the instance, whose getRoot returns the same root view it was bound to.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityFdNoSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgFD;

  @NonNull
  public final AppCompatTextView tvBackToHome;

  @NonNull
  public final AppCompatTextView tvLearnMore;

  @NonNull
  public final AppCompatTextView tvNote;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityFdNoSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgFD, @NonNull AppCompatTextView tvBackToHome,
      @NonNull AppCompatTextView tvLearnMore, @NonNull AppCompatTextView tvNote,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.imgFD = imgFD;
    this.tvBackToHome = tvBackToHome;
    this.tvLearnMore = tvLearnMore;
    this.tvNote = tvNote;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFdNoSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless overload inflates a detached tree whose root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFdNoSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the binding always wraps the inflated root;
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.B3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFdNoSubscriptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // nx is looked up only beneath this root, so the same id serving another layout's image view
      // does not clash.
      id = R.id.nx;
      AppCompatImageView imgFD = ViewBindings.findChildViewById(rootView, id);
      if (imgFD == null) {
        break missingId;
      }

      id = R.id.LL0;
      AppCompatTextView tvBackToHome = ViewBindings.findChildViewById(rootView, id);
      if (tvBackToHome == null) {
        break missingId;
      }

      id = R.id.aT0;
      AppCompatTextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.SU0;
      AppCompatTextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.c11;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityFdNoSubscriptionBinding((ConstraintLayout) rootView, imgFD, tvBackToHome,
          tvLearnMore, tvNote, tvTitle);
    }
    // For example, a tree with imgFD present but no LL0 view breaks out after the second lookup
    // and reports LL0's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
