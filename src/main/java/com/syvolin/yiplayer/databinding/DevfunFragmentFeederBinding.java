/*
 * Binds the view tree from R.layout.p2, whose root is a ConstraintLayout, to a plain mask view, a
 * CloudAlarmStatusView and three text views. inflate builds the tree, adds it to a parent only
 * when asked, and passes it to bind. bind looks up each child by id in a fixed order and throws
 * with the resource name of the first one missing, so the constructor only ever receives non-null
 * views.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;
import com.syvolin.yiplayer.view.CloudAlarmStatusView;

public final class DevfunFragmentFeederBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomMaskView;

  /**
   * Typed as the app's own CloudAlarmStatusView, so the view found at R.id.k4 must be that class
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CloudAlarmStatusView casv;

  @NonNull
  public final TextView tvFeed;

  @NonNull
  public final TextView tvFeedPlan;

  @NonNull
  public final TextView tvFeedRecord;

  private DevfunFragmentFeederBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomMaskView, @NonNull CloudAlarmStatusView casv, @NonNull TextView tvFeed,
      @NonNull TextView tvFeedPlan, @NonNull TextView tvFeedRecord) {
    this.rootView = rootView;
    this.bottomMaskView = bottomMaskView;
    this.casv = casv;
    this.tvFeed = tvFeed;
    this.tvFeedPlan = tvFeedPlan;
    this.tvFeedRecord = tvFeedRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevfunFragmentFeederBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and does not attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevfunFragmentFeederBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot is false so the returned view is
    // the layout root, and addView below attaches it when requested.
    View root = inflater.inflate(R.layout.p2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevfunFragmentFeederBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // break carries the failed id out of the block; once all five lookups succeed the return
    // inside skips the exception code.
    missingId: {
      id = R.id.F2;
      View bottomMaskView = ViewBindings.findChildViewById(rootView, id);
      if (bottomMaskView == null) {
        break missingId;
      }

      id = R.id.k4;
      CloudAlarmStatusView casv = ViewBindings.findChildViewById(rootView, id);
      if (casv == null) {
        break missingId;
      }

      id = R.id.nA;
      TextView tvFeed = ViewBindings.findChildViewById(rootView, id);
      if (tvFeed == null) {
        break missingId;
      }

      id = R.id.oA;
      TextView tvFeedPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedPlan == null) {
        break missingId;
      }

      id = R.id.pA;
      TextView tvFeedRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedRecord == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new DevfunFragmentFeederBinding((ConstraintLayout) rootView, bottomMaskView, casv,
          tvFeed, tvFeedPlan, tvFeedRecord);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
