/*
 * Binds a dialog layout with a RelativeLayout root to seven required children: a video view, two
 * time labels, two image buttons, a time container and a seek bar. The inflate methods inflate the
 * layout and pass the result to bind, which finds each child by id and fails with a
 * NullPointerException naming the first one absent. The fields are final, so a holder always
 * refers to the views of the single hierarchy it was bound to.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.view.media.IjkVideoView;
import com.syvolin.yiplayer.R;

public final class FragmentPlaybackIntroductionDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IjkVideoView antsVideoView;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final SeekBar videoSeekBar;

  /**
   * Only bind calls this, after confirming every view is non-null.
   */
  private FragmentPlaybackIntroductionDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull IjkVideoView antsVideoView, @NonNull TextView currentTime,
      @NonNull ImageView ivBack, @NonNull ImageView ivPlay, @NonNull LinearLayout llTime,
      @NonNull TextView totalTime, @NonNull SeekBar videoSeekBar) {
    this.rootView = rootView;
    this.antsVideoView = antsVideoView;
    this.currentTime = currentTime;
    this.ivBack = ivBack;
    this.ivPlay = ivPlay;
    this.llTime = llTime;
    this.totalTime = totalTime;
    this.videoSeekBar = videoSeekBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaybackIntroductionDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaybackIntroductionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so that root is the layout's own root rather than parent, which
    // bind needs for its lookups and its cast; attachment, when requested, follows by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.a4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaybackIntroductionDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the failing view, so the code
    // after the block can name it.
    missingId: {
      id = R.id.o1;
      // Searches below the root only; a missing or mistyped id in the layout gives null here.
      IjkVideoView antsVideoView = ViewBindings.findChildViewById(rootView, id);
      if (antsVideoView == null) {
        break missingId;
      }

      id = R.id.q6;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.Sc;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.Oe;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.Mj;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.qx;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.AG;
      SeekBar videoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentPlaybackIntroductionDialogBinding((RelativeLayout) rootView,
          antsVideoView, currentTime, ivBack, ivPlay, llTime, totalTime, videoSeekBar);
    }
    // Only the first missing id in lookup order is reported: if R.id.o1 and R.id.q6 are found but
    // R.id.Sc is not, the message names R.id.Sc and the remaining four are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
