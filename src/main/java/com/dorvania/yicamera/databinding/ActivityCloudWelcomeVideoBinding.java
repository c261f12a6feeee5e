/*
 * Binds an inflated RelativeLayout root to seven children: an IjkVideoView, an image view, a
 * FrameLayout, a nested RelativeLayout and three text views. The inflate methods create the layout
 * and hand it to bind, which resolves each child by id in field order and builds the binding only
 * when all are found. A missing child ends bind with a NullPointerException naming the first
 * absent id. tvNext, tvSubTitle and tvTitle use the same ids as in ActivityCloudWelcomeBinding.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.media.IjkVideoView;

public final class ActivityCloudWelcomeVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Custom video view from the app's media package; bind only finds and casts it, and no playback
   * setup happens here.
   */
  @NonNull
  public final IjkVideoView ijkVideoView;

  @NonNull
  public final ImageView ivTip;

  /**
   * Declared as a FrameLayout, so the view with this id must be one for the cast in bind to
   * succeed.
   */
  @NonNull
  public final FrameLayout llPlay;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind calls it only after all seven views are known to be non-null.
   */
  private ActivityCloudWelcomeVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull IjkVideoView ijkVideoView, @NonNull ImageView ivTip, @NonNull FrameLayout llPlay,
      @NonNull RelativeLayout rlVideo, @NonNull TextView tvNext, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ijkVideoView = ijkVideoView;
    this.ivTip = ivTip;
    this.llPlay = llPlay;
    this.rlVideo = rlVideo;
    this.tvNext = tvNext;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudWelcomeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached with default layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudWelcomeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes the inflater return the root itself; attaching is done below so
    // bind still gets that root.
    View root = inflater.inflate(R.layout.K2, parent, false);
    // A true flag with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudWelcomeVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Children are resolved in field order; with ijkVideoView, ivTip and llPlay present but
    // rlVideo absent, id holds R.id.El0 when the block is left, and that entry is named.
    missingId: {
      id = R.id.Qw;
      IjkVideoView ijkVideoView = ViewBindings.findChildViewById(rootView, id);
      if (ijkVideoView == null) {
        break missingId;
      }

      id = R.id.yK;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.iX;
      FrameLayout llPlay = ViewBindings.findChildViewById(rootView, id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.El0;
      // This nested RelativeLayout is found by searching under the root and is a separate view
      // from rootView.
      RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.nU0;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.e01;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.c11;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only after every child lookup succeeded, and
      // throws ClassCastException for any other root type.
      return new ActivityCloudWelcomeVideoBinding((RelativeLayout) rootView, ijkVideoView, ivTip,
          llPlay, rlVideo, tvNext, tvSubTitle, tvTitle);
    }
    // The id left from the failed lookup becomes a package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
