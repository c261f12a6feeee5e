/*
 * Binds the views of one inflated layout, whose root is a LinearLayout, into a holder of fourteen
 * typed view references plus the root. Callers can use inflate, which inflates the layout and
 * passes the new root to bind, or they can call bind directly on a view they already have. bind
 * looks up each required child by id in a fixed order inside a labeled block. Only when every
 * lookup succeeds does it call the private constructor. The first missing view leaves the block
 * and raises an exception that names that id. All references are final once the binding is built.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ProgressButton;

public final class LayoutSecuritySetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView activityRecyclerView;

  @NonNull
  public final ProgressButton btnProSecurityPlanExpired;

  @NonNull
  public final CardView cvProSecurityDisabled;

  @NonNull
  public final CardView cvProSecurityOffline;

  @NonNull
  public final CardView cvProSecurityPlanExpired;

  @NonNull
  public final CardView cvProSecuritySettings;

  @NonNull
  public final CardView cvSendHelp;

  @NonNull
  public final LinearLayout llActivityTitle;

  /**
   * Not looked up by id: bind stores the root view itself here, so this field and getRoot refer to
   * one object.
   */
  @NonNull
  public final LinearLayout llProSecuritySetup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlActivity;

  @NonNull
  public final TextView tvActivityViewAll;

  @NonNull
  public final TextView tvProSecurityPlanExpired;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind, which passes only references it has already
   * checked for null.
   */
  private LayoutSecuritySetupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView activityRecyclerView, @NonNull ProgressButton btnProSecurityPlanExpired,
      @NonNull CardView cvProSecurityDisabled, @NonNull CardView cvProSecurityOffline,
      @NonNull CardView cvProSecurityPlanExpired, @NonNull CardView cvProSecuritySettings,
      @NonNull CardView cvSendHelp, @NonNull LinearLayout llActivityTitle,
      @NonNull LinearLayout llProSecuritySetup, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlActivity, @NonNull TextView tvActivityViewAll,
      @NonNull TextView tvProSecurityPlanExpired, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.activityRecyclerView = activityRecyclerView;
    this.btnProSecurityPlanExpired = btnProSecurityPlanExpired;
    this.cvProSecurityDisabled = cvProSecurityDisabled;
    this.cvProSecurityOffline = cvProSecurityOffline;
    this.cvProSecurityPlanExpired = cvProSecurityPlanExpired;
    this.cvProSecuritySettings = cvProSecuritySettings;
    this.cvSendHelp = cvSendHelp;
    this.llActivityTitle = llActivityTitle;
    this.llProSecuritySetup = llProSecuritySetup;
    this.recyclerView = recyclerView;
    this.rlActivity = rlActivity;
    this.tvActivityViewAll = tvActivityViewAll;
    this.tvProSecurityPlanExpired = tvProSecurityPlanExpired;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSecuritySetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSecuritySetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent; parent is still passed so the root's layout params can be generated from it.
    View root = inflater.inflate(R.layout.xr, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSecuritySetupBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still holds the id of the view that
    // was not found, which the code after the block uses for the message.
    int id;
    // Every break skips the constructor call and falls through to the exception below, so a partly
    // filled binding is never returned.
    missingId: {
      id = R.id.V0;
      // findChildViewById searches the views under rootView; assigning to a typed local means a
      // view of the wrong class fails with ClassCastException rather than returning null.
      RecyclerView activityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activityRecyclerView == null) {
        break missingId;
      }

      id = R.id.p9;
      ProgressButton btnProSecurityPlanExpired = ViewBindings.findChildViewById(rootView, id);
      if (btnProSecurityPlanExpired == null) {
        break missingId;
      }

      id = R.id.Gi;
      CardView cvProSecurityDisabled = ViewBindings.findChildViewById(rootView, id);
      if (cvProSecurityDisabled == null) {
        break missingId;
      }

      id = R.id.Ii;
      CardView cvProSecurityOffline = ViewBindings.findChildViewById(rootView, id);
      if (cvProSecurityOffline == null) {
        break missingId;
      }

      id = R.id.Ji;
      CardView cvProSecurityPlanExpired = ViewBindings.findChildViewById(rootView, id);
      if (cvProSecurityPlanExpired == null) {
        break missingId;
      }

      id = R.id.Ki;
      CardView cvProSecuritySettings = ViewBindings.findChildViewById(rootView, id);
      if (cvProSecuritySettings == null) {
        break missingId;
      }

      id = R.id.Pi;
      CardView cvSendHelp = ViewBindings.findChildViewById(rootView, id);
      if (cvSendHelp == null) {
        break missingId;
      }

      id = R.id.hP;
      LinearLayout llActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (llActivityTitle == null) {
        break missingId;
      }

      // Cast rather than looked up; a root that is not a LinearLayout throws ClassCastException
      // here, before the remaining lookups run.
      LinearLayout llProSecuritySetup = (LinearLayout) rootView;

      id = R.id.Vg0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.wi0;
      RelativeLayout rlActivity = ViewBindings.findChildViewById(rootView, id);
      if (rlActivity == null) {
        break missingId;
      }

      id = R.id.iK0;
      TextView tvActivityViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityViewAll == null) {
        break missingId;
      }

      id = R.id.uW0;
      TextView tvProSecurityPlanExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvProSecurityPlanExpired == null) {
        break missingId;
      }

      id = R.id.c11;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutSecuritySetupBinding((LinearLayout) rootView, activityRecyclerView,
          btnProSecurityPlanExpired, cvProSecurityDisabled, cvProSecurityOffline,
          cvProSecurityPlanExpired, cvProSecuritySettings, cvSendHelp, llActivityTitle,
          llProSecuritySetup, recyclerView, rlActivity, tvActivityViewAll, tvProSecurityPlanExpired,
          tvTitle);
    }
    // Example: if the lookup of R.id.p9 returns null, id still holds R.id.p9, and the message is
    // "Missing required view with ID: " followed by the resource name that getResourceName gives
    // for that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
