/*
 * Holds typed references to a bottom-sheet style layout whose root is a LinearLayout with two
 * FrameLayouts and one TextView. Inflation and binding follow a single path: inflate builds the
 * tree, optionally attaches it, then delegates to bind, which checks all three children before
 * constructing the binding and throws on the first absent one.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class DialogBottomShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flShareDevice;

  @NonNull
  public final FrameLayout flShareVideo;

  @NonNull
  public final TextView tvCancel;

  private DialogBottomShareBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flShareDevice, @NonNull FrameLayout flShareVideo,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.flShareDevice = flShareDevice;
    this.flShareVideo = flShareVideo;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the three-argument overload with a null parent, so attachToParent is false and addView
    // is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachment to the flag lets layout params match the parent
    // type; the root is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.H2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Both FrameLayouts are resolved before the TextView, so a layout missing the first
      // FrameLayout and the TextView reports only the FrameLayout.
      id = R.id.ca;
      FrameLayout flShareDevice = ViewBindings.findChildViewById(rootView, id);
      if (flShareDevice == null) {
        break missingId;
      }

      id = R.id.da;
      FrameLayout flShareVideo = ViewBindings.findChildViewById(rootView, id);
      if (flShareVideo == null) {
        break missingId;
      }

      // Uses the same ID constant as the cancel text in DialogBaseStyleBinding; each binding
      // searches only its own root, so the two layouts do not interfere.
      id = R.id.HE;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Requires a LinearLayout root; the cast throws ClassCastException otherwise.
      return new DialogBottomShareBinding((LinearLayout) rootView, flShareDevice, flShareVideo,
          tvCancel);
    }
    // Runs only after a break, with id left at the failed lookup's value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
