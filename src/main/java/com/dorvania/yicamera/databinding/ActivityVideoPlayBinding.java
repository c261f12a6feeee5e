/*
 * Gives typed access to the views of one layout so callers avoid repeated id lookups. Both inflate
 * methods end in bind, and bind can also be called on a root that was inflated elsewhere. bind
 * looks up each required child by resource id in a fixed order and throws as soon as one is
 * absent, so a constructed binding never holds a null view.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.media.IjkVideoView;

public final class ActivityVideoPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumDelete;

  @NonNull
  public final ImageView albumEdit;

  @NonNull
  public final ImageView albumMute;

  @NonNull
  public final ImageView albumShare;

  @NonNull
  public final ImageView albumShare2;

  @NonNull
  public final LinearLayout alertControllLayout;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final RelativeLayout videoControllLayout;

  @NonNull
  public final RelativeLayout videoRelative;

  @NonNull
  public final IjkVideoView videoView;

  private ActivityVideoPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumDelete, @NonNull ImageView albumEdit, @NonNull ImageView albumMute,
      @NonNull ImageView albumShare, @NonNull ImageView albumShare2,
      @NonNull LinearLayout alertControllLayout, @NonNull RelativeLayout videoControllLayout,
      @NonNull RelativeLayout videoRelative, @NonNull IjkVideoView videoView) {
    this.rootView = rootView;
    this.albumDelete = albumDelete;
    this.albumEdit = albumEdit;
    this.albumMute = albumMute;
    this.albumShare = albumShare;
    this.albumShare2 = albumShare2;
    this.alertControllLayout = alertControllLayout;
    this.videoControllLayout = videoControllLayout;
    this.videoRelative = videoRelative;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would otherwise return
    // the parent rather than the layout's root that bind needs; passing the parent still builds
    // the root's layout params for it.
    View root = inflater.inflate(R.layout.p7, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on an early exit from this block it names the view that was
    // not found; if several are absent, only the first in this order is reported.
    missingId: {
      id = R.id.h2;
      ImageView albumDelete = ViewBindings.findChildViewById(rootView, id);
      if (albumDelete == null) {
        break missingId;
      }

      id = R.id.j2;
      ImageView albumEdit = ViewBindings.findChildViewById(rootView, id);
      if (albumEdit == null) {
        break missingId;
      }

      id = R.id.o2;
      ImageView albumMute = ViewBindings.findChildViewById(rootView, id);
      if (albumMute == null) {
        break missingId;
      }

      id = R.id.t2;
      ImageView albumShare = ViewBindings.findChildViewById(rootView, id);
      if (albumShare == null) {
        break missingId;
      }

      id = R.id.u2;
      ImageView albumShare2 = ViewBindings.findChildViewById(rootView, id);
      if (albumShare2 == null) {
        break missingId;
      }

      id = R.id.B2;
      LinearLayout alertControllLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertControllLayout == null) {
        break missingId;
      }

      // The root is this view, so it is cast rather than searched; a root of another type makes
      // the cast throw ClassCastException.
      RelativeLayout videoControllLayout = (RelativeLayout) rootView;

      id = R.id.fa1;
      RelativeLayout videoRelative = ViewBindings.findChildViewById(rootView, id);
      if (videoRelative == null) {
        break missingId;
      }

      id = R.id.oa1;
      IjkVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityVideoPlayBinding((RelativeLayout) rootView, albumDelete, albumEdit,
          albumMute, albumShare, albumShare2, alertControllLayout, videoControllLayout, videoRelative,
          videoView);
    }
    // Converts the numeric id to its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
