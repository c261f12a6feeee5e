/*
 * Binds a LinearLayout inflated from R.layout.u5 to typed fields: the TextViews btnKnow,
 * tvDoubleClickedAdjustAngle and tvFingerZoomInOrOut, plus llMonitorContainer. Both inflate
 * methods end in bind. bind resolves the three TextViews by id in a set order, takes
 * llMonitorContainer straight from the root, and throws with the first unresolved id if any lookup
 * fails.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class LayoutIntMonitorGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnKnow;

  /**
   * Refers to the same object as getRoot's result, because bind assigns rootView itself here
   * instead of searching for a child.
   */
  @NonNull
  public final LinearLayout llMonitorContainer;

  @NonNull
  public final TextView tvDoubleClickedAdjustAngle;

  @NonNull
  public final TextView tvFingerZoomInOrOut;

  private LayoutIntMonitorGuideBinding(@NonNull LinearLayout rootView, @NonNull TextView btnKnow,
      @NonNull LinearLayout llMonitorContainer, @NonNull TextView tvDoubleClickedAdjustAngle,
      @NonNull TextView tvFingerZoomInOrOut) {
    this.rootView = rootView;
    this.btnKnow = btnKnow;
    this.llMonitorContainer = llMonitorContainer;
    this.tvDoubleClickedAdjustAngle = tvDoubleClickedAdjustAngle;
    this.tvFingerZoomInOrOut = tvFingerZoomInOrOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIntMonitorGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntMonitorGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params to the new root without attaching it; with attachToParent
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.u5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntMonitorGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.b3;
      TextView btnKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnKnow == null) {
        break missingId;
      }

      // No id lookup happens here, so this field can never trigger the missing-view exception. A
      // root that is not a LinearLayout fails this cast with ClassCastException instead.
      LinearLayout llMonitorContainer = (LinearLayout) rootView;

      // id is reassigned before each lookup, giving the order b3, cA, qA. For example, if b3 and
      // cA are found but qA is not, the exception message names qA.
      id = R.id.cA;
      TextView tvDoubleClickedAdjustAngle = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleClickedAdjustAngle == null) {
        break missingId;
      }

      id = R.id.qA;
      TextView tvFingerZoomInOrOut = ViewBindings.findChildViewById(rootView, id);
      if (tvFingerZoomInOrOut == null) {
        break missingId;
      }

      return new LayoutIntMonitorGuideBinding((LinearLayout) rootView, btnKnow, llMonitorContainer,
          tvDoubleClickedAdjustAngle, tvFingerZoomInOrOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
