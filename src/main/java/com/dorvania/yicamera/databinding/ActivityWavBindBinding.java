/*
 * Gives typed field access to a ConstraintLayout root and seven children of one layout. inflate
 * inflates without attaching, adds the root to parent only on request and then calls bind; bind
 * looks up each child by id and throws NullPointerException with the resource name of the first
 * missing id. Five of its id constants are shared with ActivityWavTipBinding.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityWavBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvChangeType;

  /**
   * Declared as a Button, so bind requires a Button at its id; any other view type there fails the
   * assignment with ClassCastException.
   */
  @NonNull
  public final Button tvNext;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvWav;

  private ActivityWavBindBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvChangeType, @NonNull Button tvNext, @NonNull TextView tvTip,
      @NonNull TextView tvTip1, @NonNull TextView tvTip2, @NonNull TextView tvWav) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvChangeType = tvChangeType;
    this.tvNext = tvNext;
    this.tvTip = tvTip;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvWav = tvWav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWavBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWavBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned; with attachToParent
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.C7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWavBindBinding bind(@NonNull View rootView) {
    int id;
    // id changes before every lookup; breaking out leaves it on the id whose view was null, which
    // the code after the block reports.
    missingId: {
      id = R.id.HG;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.RN0;
      TextView tvChangeType = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeType == null) {
        break missingId;
      }

      id = R.id.nU0;
      Button tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.U01;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.V01;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.W01;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.j31;
      TextView tvWav = ViewBindings.findChildViewById(rootView, id);
      if (tvWav == null) {
        break missingId;
      }

      // All seven children exist at this point; the root is cast last, after the lookups, so a
      // missing child is reported before any wrong root type.
      return new ActivityWavBindBinding((ConstraintLayout) rootView, ivIcon, tvChangeType, tvNext,
          tvTip, tvTip1, tvTip2, tvWav);
    }
    // Resource name of the failed id, used for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
