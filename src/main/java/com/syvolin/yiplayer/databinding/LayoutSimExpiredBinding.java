/*
 * Wraps the layout_sim_expired layout in a typed holder: inflate builds the view tree from that
 * resource and passes its root to bind, which looks up the two required text views and fails fast
 * if either is absent. The root is exposed twice, once through getRoot and once as ll4GExpired, so
 * the layout's top element must be a LinearLayout.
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

public final class LayoutSimExpiredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ll4GExpired;

  @NonNull
  public final TextView tv4GExtendedUse;

  @NonNull
  public final TextView tvFlowExpired;

  private LayoutSimExpiredBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ll4GExpired, @NonNull TextView tv4GExtendedUse,
      @NonNull TextView tvFlowExpired) {
    this.rootView = rootView;
    this.ll4GExpired = ll4GExpired;
    this.tv4GExtendedUse = tv4GExtendedUse;
    this.tvFlowExpired = tvFlowExpired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSimExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root, and
    // attaching is left to the next step, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_sim_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSimExpiredBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // There is no lookup here because the root itself serves as ll4GExpired, and a root of any
      // other type fails with a ClassCastException instead of the missing-view error.
      LinearLayout ll4GExpired = (LinearLayout) rootView;

      id = R.id.tv4GExtendedUse;
      TextView tv4GExtendedUse = ViewBindings.findChildViewById(rootView, id);
      if (tv4GExtendedUse == null) {
        break missingId;
      }

      id = R.id.tvFlowExpired;
      TextView tvFlowExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowExpired == null) {
        break missingId;
      }

      return new LayoutSimExpiredBinding((LinearLayout) rootView, ll4GExpired, tv4GExtendedUse,
          tvFlowExpired);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
