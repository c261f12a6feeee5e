/*
 * Binds the views of layout R.layout.Q6, whose root is a LinearLayout, to typed fields so callers
 * reach them without their own lookups. Both inflate overloads end in bind. bind finds each
 * required child by id in a fixed order, then either builds the immutable binding or throws naming
 * the first id it could not find. getRoot hands back the root for the caller to attach or set as
 * content.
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

public final class ActivityUserGroupMemberModifyBinding implements ViewBinding {
  /**
   * The inflated root itself; bind does not look it up by id but casts the view it is given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AlertPullToRefresh refreshLayout;

  @NonNull
  public final TextView tvGroupHolderTip;

  private ActivityUserGroupMemberModifyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyText, @NonNull RecyclerView recyclerView,
      @NonNull AlertPullToRefresh refreshLayout, @NonNull TextView tvGroupHolderTip) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvGroupHolderTip = tvGroupHolderTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserGroupMemberModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserGroupMemberModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when asked to attach, so the call returns the new root
    // rather than the parent, which bind needs; the parent is still used for layout params.
    View root = inflater.inflate(R.layout.Q6, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserGroupMemberModifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.bm;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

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

      id = R.id.i51;
      TextView tvGroupHolderTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupHolderTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout. Each typed
      // assignment above likewise throws if the view with that id has another type.
      return new ActivityUserGroupMemberModifyBinding((LinearLayout) rootView, emptyText,
          recyclerView, refreshLayout, tvGroupHolderTip);
    }
    // Turns the numeric id left by the failed lookup into its resource name; for example a missing
    // emptyText reports the name of R.id.bm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
