/*
 * Binds a RelativeLayout-rooted layout that holds a close ImageView, a SuspendRelativeLayout and
 * an AntsVideoPlayer3, so code that drives the suspended player can use them as typed fields.
 * inflate loads the layout and delegates to bind, which finds the three children by id in order
 * and throws a NullPointerException naming the first missing one. The finder's generic result is
 * assigned straight to these view types. A view with the right id but a different class therefore
 * fails with ClassCastException rather than with the missing-view message.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.view.SuspendRelativeLayout;
import com.syvolin.camera.sdk.AntsVideoPlayer3;
import com.syvolin.yiplayer.R;

public final class SuspendCameraPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageCloseSuspend;

  @NonNull
  public final SuspendRelativeLayout suspendRelativeLayout;

  @NonNull
  public final AntsVideoPlayer3 suspendVideoPlayer;

  private SuspendCameraPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageCloseSuspend, @NonNull SuspendRelativeLayout suspendRelativeLayout,
      @NonNull AntsVideoPlayer3 suspendVideoPlayer) {
    this.rootView = rootView;
    this.imageCloseSuspend = imageCloseSuspend;
    this.suspendRelativeLayout = suspendRelativeLayout;
    this.suspendVideoPlayer = suspendVideoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuspendCameraPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuspendCameraPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params here; attaching is done by the addView below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.q8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuspendCameraPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.cc;
      ImageView imageCloseSuspend = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseSuspend == null) {
        break missingId;
      }

      id = R.id.pv;
      SuspendRelativeLayout suspendRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (suspendRelativeLayout == null) {
        break missingId;
      }

      id = R.id.qv;
      // The player is the last lookup, so its absence is reported only when the close image and
      // the suspend layout are both present.
      AntsVideoPlayer3 suspendVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (suspendVideoPlayer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new SuspendCameraPlayerBinding((RelativeLayout) rootView, imageCloseSuspend,
          suspendRelativeLayout, suspendVideoPlayer);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
