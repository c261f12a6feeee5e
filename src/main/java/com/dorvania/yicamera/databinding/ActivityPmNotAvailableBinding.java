/*
 * Binds the activity_pm_not_available layout, a FrameLayout with one required TextView, tvOkay.
 * inflate creates the tree and calls bind, which finds tvOkay and wraps both views, or throws
 * naming tv_okay when that child is absent.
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

public final class ActivityPmNotAvailableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvOkay;

  private ActivityPmNotAvailableBinding(@NonNull FrameLayout rootView, @NonNull TextView tvOkay) {
    this.rootView = rootView;
    this.tvOkay = tvOkay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPmNotAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmNotAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching happens through the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pm_not_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmNotAvailableBinding bind(@NonNull View rootView) {
    // Looks up the required child; on a miss, id holds the missing view's ID.
    int id;
    // With a single lookup, the only ID this exception can ever name is tv_okay.
    missingId: {
      id = R.id.tv_okay;
      TextView tvOkay = ViewBindings.findChildViewById(rootView, id);
      if (tvOkay == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a FrameLayout, even though tvOkay was
      // found.
      return new ActivityPmNotAvailableBinding((FrameLayout) rootView, tvOkay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
