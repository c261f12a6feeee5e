/*
 * Gives final references to a TextView, a RecyclerView and an AlertPullToRefresh under a
 * LinearLayout root. Either inflate overload inflates R.layout.O6 and passes the root to bind.
 * bind looks up emptyText, recyclerView and refreshLayout in that order. It throws with the
 * resource name of the first one not found, so it never returns a binding with null fields.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.AlertPullToRefresh;

public final class ActivityUserGroupApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AlertPullToRefresh refreshLayout;

  private ActivityUserGroupApplyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyText, @NonNull RecyclerView recyclerView,
      @NonNull AlertPullToRefresh refreshLayout) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserGroupApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so placing getRoot() into a view is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserGroupApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root, not parent. parent.addView
    // then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.O6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserGroupApplyBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bm;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The lookup is generic and the declared type decides the cast. A view under R.id.Vg0 that
      // is not a RecyclerView fails with ClassCastException, not with the missing-view exception.
      id = R.id.Vg0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.bh0;
      AlertPullToRefresh refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views. The cast throws ClassCastException if
      // the root element is not a LinearLayout.
      return new ActivityUserGroupApplyBinding((LinearLayout) rootView, emptyText, recyclerView,
          refreshLayout);
    }
    // For example, if refreshLayout's lookup fails, id holds R.id.bh0 and the message ends with
    // that resource's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
