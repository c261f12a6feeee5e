/*
 * Binds a LinearLayout root to four children: a LinearLayout, a LabelLayout and two RecyclerViews.
 * inflate creates the tree from layout D4 and delegates to bind. bind finds each child by id in
 * the order JY, lZ, nn0, xn0 and returns a binding only when all four are present. Any absent
 * child aborts bind with a NullPointerException carrying that child's resource name, so the fields
 * stay non-null for the binding's whole life.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.syvolin.base.view.LabelLayout;

public final class ActivityNightLightSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSettings;

  /**
   * bind assigns whatever view carries id lZ to this type, so that view must be a LabelLayout or
   * the assignment fails with ClassCastException.
   */
  @NonNull
  public final LabelLayout llState;

  @NonNull
  public final RecyclerView rvColorList;

  @NonNull
  public final RecyclerView rvLightList;

  private ActivityNightLightSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSettings, @NonNull LabelLayout llState,
      @NonNull RecyclerView rvColorList, @NonNull RecyclerView rvLightList) {
    this.rootView = rootView;
    this.llSettings = llSettings;
    this.llState = llState;
    this.rvColorList = rvColorList;
    this.rvLightList = rvLightList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNightLightSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant: the caller adds getRoot to a container later, if at all.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNightLightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.D4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNightLightSettingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // With JY found and lZ missing, the break leaves id at lZ, so the error names lZ and neither
    // RecyclerView is looked up.
    missingId: {
      id = R.id.JY;
      LinearLayout llSettings = ViewBindings.findChildViewById(rootView, id);
      if (llSettings == null) {
        break missingId;
      }

      id = R.id.lZ;
      LabelLayout llState = ViewBindings.findChildViewById(rootView, id);
      if (llState == null) {
        break missingId;
      }

      id = R.id.nn0;
      RecyclerView rvColorList = ViewBindings.findChildViewById(rootView, id);
      if (rvColorList == null) {
        break missingId;
      }

      id = R.id.xn0;
      RecyclerView rvLightList = ViewBindings.findChildViewById(rootView, id);
      if (rvLightList == null) {
        break missingId;
      }

      return new ActivityNightLightSettingBinding((LinearLayout) rootView, llSettings, llState,
          rvColorList, rvLightList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
