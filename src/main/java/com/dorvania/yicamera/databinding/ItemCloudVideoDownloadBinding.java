/*
 * Binds one cloud video download row, built from R.layout.Am, to typed view fields so callers can
 * reach its views without looking them up again. Both inflate overloads end in bind, and bind can
 * also be called directly on a view that was inflated elsewhere. bind looks up six required
 * children in a fixed order and builds the binding only when all six are found; otherwise it
 * throws. As a result, a returned binding never holds a null view, and its fields never change
 * after construction.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemCloudVideoDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView videoDownloadIcon;

  @NonNull
  public final ProgressBar videoDownloadProgressBar;

  @NonNull
  public final TextView videoDownloadSpeed;

  @NonNull
  public final TextView videoDownloadState;

  @NonNull
  public final TextView videoDownloadTime;

  @NonNull
  public final ImageView videoImageChoose;

  private ItemCloudVideoDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView videoDownloadIcon, @NonNull ProgressBar videoDownloadProgressBar,
      @NonNull TextView videoDownloadSpeed, @NonNull TextView videoDownloadState,
      @NonNull TextView videoDownloadTime, @NonNull ImageView videoImageChoose) {
    this.rootView = rootView;
    this.videoDownloadIcon = videoDownloadIcon;
    this.videoDownloadProgressBar = videoDownloadProgressBar;
    this.videoDownloadSpeed = videoDownloadSpeed;
    this.videoDownloadState = videoDownloadState;
    this.videoDownloadTime = videoDownloadTime;
    this.videoImageChoose = videoImageChoose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudVideoDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes get no container to resolve against, so
    // rows headed for a list should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudVideoDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent produce layout params, and the
    // addView below does the attaching instead. Passing attachToParent true with a null parent
    // fails at that addView call.
    View root = inflater.inflate(R.layout.Am, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudVideoDownloadBinding bind(@NonNull View rootView) {
    // id always holds the id that was looked up last. When a lookup returns null and control
    // breaks out of the block, the message therefore names exactly that view. Because the lookups
    // run in order, only the first missing view is reported.
    int id;
    missingId: {
      id = R.id.K91;
      ImageView videoDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoDownloadIcon == null) {
        break missingId;
      }

      id = R.id.L91;
      ProgressBar videoDownloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videoDownloadProgressBar == null) {
        break missingId;
      }

      id = R.id.M91;
      TextView videoDownloadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (videoDownloadSpeed == null) {
        break missingId;
      }

      id = R.id.N91;
      TextView videoDownloadState = ViewBindings.findChildViewById(rootView, id);
      if (videoDownloadState == null) {
        break missingId;
      }

      id = R.id.O91;
      TextView videoDownloadTime = ViewBindings.findChildViewById(rootView, id);
      if (videoDownloadTime == null) {
        break missingId;
      }

      id = R.id.R91;
      ImageView videoImageChoose = ViewBindings.findChildViewById(rootView, id);
      if (videoImageChoose == null) {
        break missingId;
      }

      // The root is assumed to be a LinearLayout. Any other root type fails with a
      // ClassCastException, and only after all six lookups have succeeded.
      return new ItemCloudVideoDownloadBinding((LinearLayout) rootView, videoDownloadIcon,
          videoDownloadProgressBar, videoDownloadSpeed, videoDownloadState, videoDownloadTime,
          videoImageChoose);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
