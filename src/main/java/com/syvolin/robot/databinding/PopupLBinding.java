/*
 * Typed binding for a ConstraintLayout-rooted layout holding four TextViews. inflate builds the
 * view tree and delegates to bind, which looks the TextViews up by ID in the order end, prepare,
 * reset, start and returns a binding only when all four are present.
 */
package com.syvolin.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.robot.R;

public final class PopupLBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLocEnd;

  @NonNull
  public final TextView tvLocPrepare;

  @NonNull
  public final TextView tvLocReset;

  @NonNull
  public final TextView tvLocStart;

  private PopupLBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvLocEnd,
      @NonNull TextView tvLocPrepare, @NonNull TextView tvLocReset, @NonNull TextView tvLocStart) {
    this.rootView = rootView;
    this.tvLocEnd = tvLocEnd;
    this.tvLocPrepare = tvLocPrepare;
    this.tvLocReset = tvLocReset;
    this.tvLocStart = tvLocStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without a parent to shape its layout params
    // and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false in this call; the flag is honoured by the explicit addView, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.x7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      // id tracks the lookup in progress: if tvLocReset is absent, id equals R.id.yB when the
      // break exits, and that name goes into the exception.
      id = R.id.wB;
      TextView tvLocEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvLocEnd == null) {
        break missingId;
      }

      id = R.id.xB;
      TextView tvLocPrepare = ViewBindings.findChildViewById(rootView, id);
      if (tvLocPrepare == null) {
        break missingId;
      }

      id = R.id.yB;
      TextView tvLocReset = ViewBindings.findChildViewById(rootView, id);
      if (tvLocReset == null) {
        break missingId;
      }

      id = R.id.zB;
      TextView tvLocStart = ViewBindings.findChildViewById(rootView, id);
      if (tvLocStart == null) {
        break missingId;
      }

      return new PopupLBinding((ConstraintLayout) rootView, tvLocEnd, tvLocPrepare, tvLocReset,
          tvLocStart);
    }
    // Converts the failing numeric ID to its resource name for the message; reached only via a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
