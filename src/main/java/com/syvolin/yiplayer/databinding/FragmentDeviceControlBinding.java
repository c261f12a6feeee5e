/*
 * Gives typed access to the views of the fragment_device_control layout, built either through
 * inflate or by bind on an existing tree. bind looks up four children by id in order and throws on
 * the first missing one. It reuses the root itself as clContainer, so getRoot and clContainer
 * return the same object.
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

public final class FragmentDeviceControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view class under bottom_mask_view is accepted without a cast
   * failure.
   */
  @NonNull
  public final View bottomMaskView;

  @NonNull
  public final CloudAlarmStatusView casv;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final TextView tvCalibration;

  @NonNull
  public final TextView tvTrack;

  private FragmentDeviceControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomMaskView, @NonNull CloudAlarmStatusView casv,
      @NonNull ConstraintLayout clContainer, @NonNull TextView tvCalibration,
      @NonNull TextView tvTrack) {
    this.rootView = rootView;
    this.bottomMaskView = bottomMaskView;
    this.casv = casv;
    this.clContainer = clContainer;
    this.tvCalibration = tvCalibration;
    this.tvTrack = tvTrack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent only supplies layout parameters and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_device_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceControlBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    // A return inside the block means success; falling out of it means a lookup failed, and id
    // names that lookup.
    missingId: {
      id = R.id.bottom_mask_view;
      View bottomMaskView = ViewBindings.findChildViewById(rootView, id);
      if (bottomMaskView == null) {
        break missingId;
      }

      id = R.id.casv;
      CloudAlarmStatusView casv = ViewBindings.findChildViewById(rootView, id);
      if (casv == null) {
        break missingId;
      }

      // The container is the root view itself.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // This check runs only after the root cast above has succeeded. A root that is not a
      // ConstraintLayout throws ClassCastException even when tv_calibration or tv_track is also
      // missing.
      id = R.id.tv_calibration;
      TextView tvCalibration = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibration == null) {
        break missingId;
      }

      id = R.id.tv_track;
      TextView tvTrack = ViewBindings.findChildViewById(rootView, id);
      if (tvTrack == null) {
        break missingId;
      }

      // The root is cast again here; reaching this line means the earlier cast for clContainer
      // already succeeded.
      return new FragmentDeviceControlBinding((ConstraintLayout) rootView, bottomMaskView, casv,
          clContainer, tvCalibration, tvTrack);
    }
    // id holds the first absent view's id, for example R.id.casv when bottom_mask_view exists but
    // casv does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
