/*
 * Binds the item_lighting_plan layout: a ConstraintLayout root holding two TextViews and a
 * zjSwitch, each found by ID. The inflate overloads inflate the layout, attach it on request and
 * pass the root to bind. bind looks up tv_repeat, tv_time and zj_switch in that order. The binding
 * is built only when all three are found; otherwise a NullPointerException reports the first
 * missing ID.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.zjSwitch;

public final class ItemLightingPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvTime;

  /**
   * Field and type share the name zjSwitch. Where an expression is allowed, Java reads the name as
   * this field or a local variable, so static members of the type need its fully qualified name
   * here.
   */
  @NonNull
  public final zjSwitch zjSwitch;

  private ItemLightingPlanBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvRepeat,
      @NonNull TextView tvTime, @NonNull zjSwitch zjSwitch) {
    this.rootView = rootView;
    this.tvRepeat = tvRepeat;
    this.tvTime = tvTime;
    this.zjSwitch = zjSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLightingPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is left unattached and gets no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLightingPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only the root's layout params; attaching follows and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_lighting_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLightingPlanBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookups stop at the first miss. For example, with tv_repeat present and tv_time missing,
      // id is R.id.tv_time at the break, the message names tv_time, and zj_switch is never looked
      // up.
      id = R.id.tv_repeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.zj_switch;
      zjSwitch zjSwitch = ViewBindings.findChildViewById(rootView, id);
      if (zjSwitch == null) {
        break missingId;
      }

      // Only reached when all three views exist. The root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new ItemLightingPlanBinding((ConstraintLayout) rootView, tvRepeat, tvTime, zjSwitch);
    }
    // id still holds the ID whose lookup failed, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
