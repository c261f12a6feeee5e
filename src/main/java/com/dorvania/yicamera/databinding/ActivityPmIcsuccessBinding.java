/*
 * Binds the R.layout.p5 tree, rooted in a FrameLayout, to the ProgressButton btnFinish and the
 * TextView txtSuccesstext. Inflating passes the new root to bind, which resolves both children
 * from it. bind either returns a complete binding or throws, naming the absent child.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ProgressButton;

public final class ActivityPmIcsuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressButton btnFinish;

  @NonNull
  public final TextView txtSuccesstext;

  private ActivityPmIcsuccessBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressButton btnFinish, @NonNull TextView txtSuccesstext) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.txtSuccesstext = txtSuccesstext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPmIcsuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmIcsuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root itself, the same view bind
    // later casts to FrameLayout.
    View root = inflater.inflate(R.layout.p5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmIcsuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      // ya is checked before n81, so if both children are missing, the message names R.id.ya.
      id = R.id.ya;
      ProgressButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.n81;
      TextView txtSuccesstext = ViewBindings.findChildViewById(rootView, id);
      if (txtSuccesstext == null) {
        break missingId;
      }

      // Reached only when both lookups found a view. The FrameLayout cast throws
      // ClassCastException if the layout root has another type.
      return new ActivityPmIcsuccessBinding((FrameLayout) rootView, btnFinish, txtSuccesstext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
