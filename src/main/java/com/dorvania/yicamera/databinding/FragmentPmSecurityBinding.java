/*
 * Binds the security screen layout R.layout.uk, which has a LinearLayout root, to fourteen public
 * fields. These are plain views, three nested bindings for included layouts, and the root itself
 * under a second name. inflate creates the tree and delegates to bind, which looks up each child
 * in a fixed order, wraps each included layout's view in that layout's own binding class, and then
 * calls the private constructor. A missing child stops bind at that point with an exception naming
 * the id, so no partly filled binding is ever returned.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class FragmentPmSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvProSecurityCamerasSetup;

  @NonNull
  public final TextView cvProSecurityCamerasTextSetup;

  @NonNull
  public final CardView cvProSecuritySubs;

  @NonNull
  public final FrameLayout flUpSell;

  @NonNull
  public final ImageView ivSetting;

  /**
   * Holds a binding object, not a view, and the views inside it are reached through that binding.
   */
  @NonNull
  public final LayoutPmAlarmTriggeredBinding layoutPmAlarmTriggered;

  @NonNull
  public final LayoutPmArmDisarmBinding layoutPmArmDisarm;

  @NonNull
  public final LayoutSecuritySetupBinding layoutSecuritySetup;

  /**
   * Refers to the same object as rootView; bind takes it from the root rather than from a lookup.
   */
  @NonNull
  public final LinearLayout llProSecurity;

  @NonNull
  public final View newBottomBarMargin;

  @NonNull
  public final TextView proSecurityDisabledTitle;

  @NonNull
  public final SwipeRefreshLayout proSecurityRefresh;

  @NonNull
  public final CardView tvBuyAmazonCameraSetup;

  @NonNull
  public final TextView tvProSecuritySetup;

  /**
   * Only bind calls this, passing views that are already non-null and nested bindings that are
   * already built.
   */
  private FragmentPmSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvProSecurityCamerasSetup,
      @NonNull TextView cvProSecurityCamerasTextSetup, @NonNull CardView cvProSecuritySubs,
      @NonNull FrameLayout flUpSell, @NonNull ImageView ivSetting,
      @NonNull LayoutPmAlarmTriggeredBinding layoutPmAlarmTriggered,
      @NonNull LayoutPmArmDisarmBinding layoutPmArmDisarm,
      @NonNull LayoutSecuritySetupBinding layoutSecuritySetup,
      @NonNull LinearLayout llProSecurity, @NonNull View newBottomBarMargin,
      @NonNull TextView proSecurityDisabledTitle, @NonNull SwipeRefreshLayout proSecurityRefresh,
      @NonNull CardView tvBuyAmazonCameraSetup, @NonNull TextView tvProSecuritySetup) {
    this.rootView = rootView;
    this.cvProSecurityCamerasSetup = cvProSecurityCamerasSetup;
    this.cvProSecurityCamerasTextSetup = cvProSecurityCamerasTextSetup;
    this.cvProSecuritySubs = cvProSecuritySubs;
    this.flUpSell = flUpSell;
    this.ivSetting = ivSetting;
    this.layoutPmAlarmTriggered = layoutPmAlarmTriggered;
    this.layoutPmArmDisarm = layoutPmArmDisarm;
    this.layoutSecuritySetup = layoutSecuritySetup;
    this.llProSecurity = llProSecurity;
    this.newBottomBarMargin = newBottomBarMargin;
    this.proSecurityDisabledTitle = proSecurityDisabledTitle;
    this.proSecurityRefresh = proSecurityRefresh;
    this.tvBuyAmazonCameraSetup = tvBuyAmazonCameraSetup;
    this.tvProSecuritySetup = tvProSecuritySetup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPmSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPmSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets LayoutInflater derive layout parameters from it, while the false
    // flag leaves attaching to the explicit addView. addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.uk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPmSecurityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in this order; the first one that returns null leaves its id in id and jumps
    // past the return to the throw.
    missingId: {
      id = R.id.Di;
      CardView cvProSecurityCamerasSetup = ViewBindings.findChildViewById(rootView, id);
      if (cvProSecurityCamerasSetup == null) {
        break missingId;
      }

      id = R.id.Fi;
      TextView cvProSecurityCamerasTextSetup = ViewBindings.findChildViewById(rootView, id);
      if (cvProSecurityCamerasTextSetup == null) {
        break missingId;
      }

      id = R.id.Li;
      CardView cvProSecuritySubs = ViewBindings.findChildViewById(rootView, id);
      if (cvProSecuritySubs == null) {
        break missingId;
      }

      id = R.id.vr;
      FrameLayout flUpSell = ViewBindings.findChildViewById(rootView, id);
      if (flUpSell == null) {
        break missingId;
      }

      // R.id.uJ is also used for ivSetting in the system-test layout; because lookups are scoped
      // to this root, the two do not interfere.
      id = R.id.uJ;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.SN;
      // The view with this id is looked up as a plain View and handed to
      // LayoutPmAlarmTriggeredBinding.bind, which builds the nested binding. Any exception from
      // that call propagates before any later lookup runs.
      View layoutPmAlarmTriggered = ViewBindings.findChildViewById(rootView, id);
      if (layoutPmAlarmTriggered == null) {
        break missingId;
      }
      LayoutPmAlarmTriggeredBinding binding_layoutPmAlarmTriggered = LayoutPmAlarmTriggeredBinding.bind(layoutPmAlarmTriggered);

      id = R.id.TN;
      View layoutPmArmDisarm = ViewBindings.findChildViewById(rootView, id);
      if (layoutPmArmDisarm == null) {
        break missingId;
      }
      LayoutPmArmDisarmBinding binding_layoutPmArmDisarm = LayoutPmArmDisarmBinding.bind(layoutPmArmDisarm);

      id = R.id.ZN;
      View layoutSecuritySetup = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecuritySetup == null) {
        break missingId;
      }
      LayoutSecuritySetupBinding binding_layoutSecuritySetup = LayoutSecuritySetupBinding.bind(layoutSecuritySetup);

      // The root itself is used here because findChildViewById looks only among the root's
      // children and their descendants, so the root could never be found by id. The cast throws
      // ClassCastException before the remaining lookups if the root is not a LinearLayout.
      LinearLayout llProSecurity = (LinearLayout) rootView;

      id = R.id.U90;
      View newBottomBarMargin = ViewBindings.findChildViewById(rootView, id);
      if (newBottomBarMargin == null) {
        break missingId;
      }

      id = R.id.hf0;
      TextView proSecurityDisabledTitle = ViewBindings.findChildViewById(rootView, id);
      if (proSecurityDisabledTitle == null) {
        break missingId;
      }

      id = R.id.if0;
      SwipeRefreshLayout proSecurityRefresh = ViewBindings.findChildViewById(rootView, id);
      if (proSecurityRefresh == null) {
        break missingId;
      }

      id = R.id.mM0;
      CardView tvBuyAmazonCameraSetup = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAmazonCameraSetup == null) {
        break missingId;
      }

      id = R.id.vW0;
      TextView tvProSecuritySetup = ViewBindings.findChildViewById(rootView, id);
      if (tvProSecuritySetup == null) {
        break missingId;
      }

      // Both rootView and llProSecurity receive the root, so getRoot and llProSecurity return the
      // same LinearLayout.
      return new FragmentPmSecurityBinding((LinearLayout) rootView, cvProSecurityCamerasSetup,
          cvProSecurityCamerasTextSetup, cvProSecuritySubs, flUpSell, ivSetting,
          binding_layoutPmAlarmTriggered, binding_layoutPmArmDisarm, binding_layoutSecuritySetup,
          llProSecurity, newBottomBarMargin, proSecurityDisabledTitle, proSecurityRefresh,
          tvBuyAmazonCameraSetup, tvProSecuritySetup);
    }
    // id holds the first id whose lookup failed, and it is turned into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
