/*
 * Binds a video layout whose views are inflated straight into a caller's container rather than
 * under a root of their own. inflate adds the layout to parent and then binds parent itself, so
 * getRoot returns the caller's ViewGroup. The player view must be present, while the thumbnail,
 * name and container fields are nullable and have to be tested before use.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class LayoutFdInstallVideoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Null when no image_thumbnail child is found; txtVideoname and videoPlayerContainer behave the
   * same way for their ids.
   */
  @Nullable
  public final ImageView imageThumbnail;

  @Nullable
  public final TextView txtVideoname;

  @Nullable
  public final LinearLayout videoPlayerContainer;

  @NonNull
  public final PlayerView videoView;

  private LayoutFdInstallVideoBinding(@NonNull View rootView, @Nullable ImageView imageThumbnail,
      @Nullable TextView txtVideoname, @Nullable LinearLayout videoPlayerContainer,
      @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.imageThumbnail = imageThumbnail;
    this.txtVideoname = txtVideoname;
    this.videoPlayerContainer = videoPlayerContainer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFdInstallVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a message naming the argument, instead of deeper in the
    // inflater. There is no overload without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the new views become children of
    // parent and the returned view is not needed.
    inflater.inflate(R.layout.layout_fd_install_video, parent);
    // Because parent is bound, lookups also search any children parent already had, not only the
    // ones just inflated.
    return bind(parent);
  }

  @NonNull
  public static LayoutFdInstallVideoBinding bind(@NonNull View rootView) {
    // Only the player view is required; the other children may be absent.
    ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, R.id.image_thumbnail);
    TextView txtVideoname = ViewBindings.findChildViewById(rootView, R.id.txt_videoname);
    LinearLayout videoPlayerContainer = ViewBindings.findChildViewById(rootView, R.id.video_player_container);
    int id = R.id.video_view;
    PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
    if (videoView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView is stored as given, without a cast, which is why getRoot returns a plain View.
    return new LayoutFdInstallVideoBinding(rootView, imageThumbnail, txtVideoname,
        videoPlayerContainer, videoView);
  }
}
