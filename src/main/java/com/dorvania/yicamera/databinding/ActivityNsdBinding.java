/*
 * Binds a LinearLayout root to ten children: two Buttons, a FrameLayout, an ImageView, a
 * RecyclerView, a RadarView and four TextViews. Both inflate methods build layout I4 and pass the
 * root to bind. bind searches the ten ids in a fixed order and constructs the binding only after
 * every one is found. The first id that finds nothing ends bind with a NullPointerException naming
 * that resource, so a returned binding holds ten non-null views plus the root.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.RadarView;

public final class ActivityNsdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final FrameLayout flSearching;

  @NonNull
  public final ImageView ivGateway;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Its declared type is RadarView, so the view under id ki0 must be one; any other type makes
   * bind throw ClassCastException at the assignment.
   */
  @NonNull
  public final RadarView rippleView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSearching;

  @NonNull
  public final TextView tvSelectHubHint;

  @NonNull
  public final TextView tvTips;

  private ActivityNsdBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnRetry, @NonNull FrameLayout flSearching, @NonNull ImageView ivGateway,
      @NonNull RecyclerView recyclerView, @NonNull RadarView rippleView,
      @NonNull TextView tvEmpty, @NonNull TextView tvSearching, @NonNull TextView tvSelectHubHint,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnRetry = btnRetry;
    this.flSearching = flSearching;
    this.ivGateway = ivGateway;
    this.recyclerView = recyclerView;
    this.rippleView = rippleView;
    this.tvEmpty = tvEmpty;
    this.tvSearching = tvSearching;
    this.tvSelectHubHint = tvSelectHubHint;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNsdBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root is detached; add getRoot to a container to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here; attaching is the addView step below, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.I4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNsdBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Lookups run in the order Ca, Ja, mr, rG, Vg0, ki0, MQ0, lY0, vY0, a11; with the first five
    // found and ki0 missing, id stays at ki0 after the break and the last four are never searched.
    missingId: {
      id = R.id.Ca;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.Ja;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.mr;
      FrameLayout flSearching = ViewBindings.findChildViewById(rootView, id);
      if (flSearching == null) {
        break missingId;
      }

      id = R.id.rG;
      ImageView ivGateway = ViewBindings.findChildViewById(rootView, id);
      if (ivGateway == null) {
        break missingId;
      }

      id = R.id.Vg0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ki0;
      RadarView rippleView = ViewBindings.findChildViewById(rootView, id);
      if (rippleView == null) {
        break missingId;
      }

      id = R.id.MQ0;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.lY0;
      TextView tvSearching = ViewBindings.findChildViewById(rootView, id);
      if (tvSearching == null) {
        break missingId;
      }

      id = R.id.vY0;
      TextView tvSelectHubHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectHubHint == null) {
        break missingId;
      }

      id = R.id.a11;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast to LinearLayout ties this binding to layouts whose root has that type; the ten
      // views are passed in the constructor's parameter order.
      return new ActivityNsdBinding((LinearLayout) rootView, btnNext, btnRetry, flSearching,
          ivGateway, recyclerView, rippleView, tvEmpty, tvSearching, tvSelectHubHint, tvTips);
    }
    // Reached only through a break, so id always holds a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
