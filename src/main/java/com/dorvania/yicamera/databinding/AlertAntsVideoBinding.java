/*
 * Binds the alert_ants_video layout, whose root is a FrameLayout, to a holder of an IjkVideoView,
 * two ImageViews, a LinearLayout and three RelativeLayouts. inflate builds the tree and hands the
 * root to bind. bind looks each child up in a fixed order and either returns the holder or throws
 * for the first ID it cannot find.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.media.IjkVideoView;

public final class AlertAntsVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IjkVideoView antsVideoView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final RelativeLayout rlAlertVideoComplete;

  @NonNull
  public final RelativeLayout tvAlertBuy;

  @NonNull
  public final RelativeLayout tvAlertFullVideo;

  private AlertAntsVideoBinding(@NonNull FrameLayout rootView,
      @NonNull IjkVideoView antsVideoView, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull LinearLayout llTip, @NonNull RelativeLayout rlAlertVideoComplete,
      @NonNull RelativeLayout tvAlertBuy, @NonNull RelativeLayout tvAlertFullVideo) {
    this.rootView = rootView;
    this.antsVideoView = antsVideoView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llTip = llTip;
    this.rlAlertVideoComplete = rlAlertVideoComplete;
    this.tvAlertBuy = tvAlertBuy;
    this.tvAlertFullVideo = tvAlertFullVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertAntsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and the caller adds it wherever needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertAntsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape layout params. Attaching is done by addView below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.alert_ants_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters for the message: the lookups stop at the first miss, so with both iv_left and
   * ll_tip absent, only iv_left is named.
   */
  @NonNull
  public static AlertAntsVideoBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ants_video_view;
      // A view found under this ID but of a different class makes the typed assignment throw
      // ClassCastException rather than the missing-view exception.
      IjkVideoView antsVideoView = ViewBindings.findChildViewById(rootView, id);
      if (antsVideoView == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.rl_alert_video_complete;
      RelativeLayout rlAlertVideoComplete = ViewBindings.findChildViewById(rootView, id);
      if (rlAlertVideoComplete == null) {
        break missingId;
      }

      id = R.id.tv_alert_buy;
      RelativeLayout tvAlertBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertBuy == null) {
        break missingId;
      }

      id = R.id.tv_alert_full_video;
      RelativeLayout tvAlertFullVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertFullVideo == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of any other class throws ClassCastException
      // after every child has been found.
      return new AlertAntsVideoBinding((FrameLayout) rootView, antsVideoView, ivLeft, ivRight,
          llTip, rlAlertVideoComplete, tvAlertBuy, tvAlertFullVideo);
    }
    // Reached only through a break, when id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
