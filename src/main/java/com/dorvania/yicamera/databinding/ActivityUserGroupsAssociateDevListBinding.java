/*
 * Binds R.layout.T6, whose RelativeLayout root holds a button, an AlertPullToRefresh, a
 * RecyclerView and a TextView, to public final fields. Either inflate ends in bind, which looks
 * the four children up in a fixed order and builds the binding only when all are present. A
 * missing one ends in a NullPointerException naming its id. The root is exposed twice, through
 * getRoot and through activityUserGroups.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.AlertPullToRefresh;

public final class ActivityUserGroupsAssociateDevListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same view as rootView; bind sets both from the view it receives.
   */
  @NonNull
  public final RelativeLayout activityUserGroups;

  @NonNull
  public final Button btnAssociate;

  /**
   * The view with R.id.Ug0 must be an AlertPullToRefresh or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final AlertPullToRefresh recyclerRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDevEmpty;

  private ActivityUserGroupsAssociateDevListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityUserGroups, @NonNull Button btnAssociate,
      @NonNull AlertPullToRefresh recyclerRefresh, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvDevEmpty) {
    this.rootView = rootView;
    this.activityUserGroups = activityUserGroups;
    this.btnAssociate = btnAssociate;
    this.recyclerRefresh = recyclerRefresh;
    this.recyclerView = recyclerView;
    this.tvDevEmpty = tvDevEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserGroupsAssociateDevListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserGroupsAssociateDevListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value the new root instead of the parent, which
    // bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.T6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserGroupsAssociateDevListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException rather
      // than with the missing-view message.
      RelativeLayout activityUserGroups = (RelativeLayout) rootView;

      id = R.id.n8;
      Button btnAssociate = ViewBindings.findChildViewById(rootView, id);
      if (btnAssociate == null) {
        break missingId;
      }

      id = R.id.Ug0;
      AlertPullToRefresh recyclerRefresh = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRefresh == null) {
        break missingId;
      }

      // R.id.Vg0 is also the list's id in other bindings here. Lookups search only under the given
      // root, so each layout holds its own view under that id.
      id = R.id.Vg0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.WP0;
      TextView tvDevEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvDevEmpty == null) {
        break missingId;
      }

      return new ActivityUserGroupsAssociateDevListBinding((RelativeLayout) rootView,
          activityUserGroups, btnAssociate, recyclerRefresh, recyclerView, tvDevEmpty);
    }
    // If several children are missing, only the first in lookup order is reported: button, then
    // refresh layout, then list, then empty text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
