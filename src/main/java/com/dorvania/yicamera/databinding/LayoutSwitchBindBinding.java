/*
 * Binds a LinearLayout-rooted layout into nine required child references: four plain View fields,
 * line0 to line3, and five TextViews. Instances come only from bind, reached directly or through
 * the inflate overloads. Those overloads inflate the layout without attaching it and then attach
 * it by hand when asked. bind checks the children one at a time in declaration order and stops at
 * the first absent one. It turns that view's id into a resource name for the thrown exception.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class LayoutSwitchBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any class carrying this id is accepted.
   */
  @NonNull
  public final View line0;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView tvApBind;

  @NonNull
  public final TextView tvApWatch;

  @NonNull
  public final TextView tvBtBind;

  @NonNull
  public final TextView tvWavBind;

  @NonNull
  public final TextView tvWifiBind;

  private LayoutSwitchBindBinding(@NonNull LinearLayout rootView, @NonNull View line0,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull TextView tvApBind,
      @NonNull TextView tvApWatch, @NonNull TextView tvBtBind, @NonNull TextView tvWavBind,
      @NonNull TextView tvWifiBind) {
    this.rootView = rootView;
    this.line0 = line0;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.tvApBind = tvApBind;
    this.tvApWatch = tvApWatch;
    this.tvBtBind = tvBtBind;
    this.tvWavBind = tvWavBind;
    this.tvWifiBind = tvWifiBind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwitchBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the returned root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwitchBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; parent only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.Fr, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwitchBindBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // Any break skips the return and lands on the exception after the block.
    missingId: {
      id = R.id.oO;
      View line0 = ViewBindings.findChildViewById(rootView, id);
      if (line0 == null) {
        break missingId;
      }

      id = R.id.pO;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.qO;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.rO;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.lL0;
      TextView tvApBind = ViewBindings.findChildViewById(rootView, id);
      if (tvApBind == null) {
        break missingId;
      }

      id = R.id.nL0;
      TextView tvApWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvApWatch == null) {
        break missingId;
      }

      id = R.id.eM0;
      TextView tvBtBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBtBind == null) {
        break missingId;
      }

      id = R.id.k31;
      TextView tvWavBind = ViewBindings.findChildViewById(rootView, id);
      if (tvWavBind == null) {
        break missingId;
      }

      id = R.id.p31;
      TextView tvWifiBind = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiBind == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine lookups succeed, so a missing child
      // is reported before a wrong root type would be.
      return new LayoutSwitchBindBinding((LinearLayout) rootView, line0, line1, line2, line3,
          tvApBind, tvApWatch, tvBtBind, tvWavBind, tvWifiBind);
    }
    // Example: if line2 is the first view not found, line0 and line1 were found, id holds R.id.qO,
    // and the later lookups are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
