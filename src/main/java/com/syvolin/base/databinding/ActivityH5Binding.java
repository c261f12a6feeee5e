/*
 * Wraps an inflated layout whose root is a LinearLayout and gives typed references to an ad
 * container and a YIWebView. Both inflate overloads end in bind. Callers that already hold an
 * inflated root can call bind directly. bind finds each child by id and throws if any is absent,
 * so a returned instance always has every field set.
 */
package com.syvolin.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.base.R;
import com.syvolin.base.view.YIWebView;

public final class ActivityH5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final YIWebView dWebview;

  @NonNull
  public final LinearLayout rootView;

  /**
   * bind passes the same LinearLayout for rootView_ and rootView, so getRoot() and the public
   * rootView field return one object.
   */
  private ActivityH5Binding(@NonNull LinearLayout rootView_, @NonNull FrameLayout adContainer,
      @NonNull YIWebView dWebview, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.adContainer = adContainer;
    this.dWebview = dWebview;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater with attach false lets it apply parent's layout parameters
    // while the add is done below. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.D, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityH5Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress. When a lookup returns null, the block is
    // left and the message names that id. adContainer is checked before dWebview.
    missingId: {
      id = R.id.q0;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.X2;
      YIWebView dWebview = ViewBindings.findChildViewById(rootView, id);
      if (dWebview == null) {
        break missingId;
      }

      LinearLayout rootView_ = (LinearLayout) rootView;

      return new ActivityH5Binding((LinearLayout) rootView, adContainer, dWebview, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
