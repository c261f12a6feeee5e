/*
 * Binds a RelativeLayout root holding an included sub-layout, an ImageView, a
 * NewPagePayReminderView, a RecyclerViewPullToRefresh, a RecyclerView and a SidebarView. bind
 * looks up the root of the included layout by id and at once wraps it in
 * ItemNewMainHighlightHeaderBinding, storing that nested binding instead of the raw View. It then
 * resolves the remaining children in field order. A missing id stops the lookups and surfaces as a
 * NullPointerException naming that id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.NewPagePayReminderView;
import com.dorvania.yicamera.view.RecyclerViewPullToRefresh;
import com.dorvania.yicamera.view.sidebar.SidebarView;

public final class FragmentMainPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding object, not a View, so the included views are reached through its
   * fields.
   */
  @NonNull
  public final ItemNewMainHighlightHeaderBinding highlightHeader;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final NewPagePayReminderView newPayReminderView;

  @NonNull
  public final RecyclerViewPullToRefresh recyclerRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SidebarView sidebarView;

  /**
   * Private and called only from bind, which passes the nested binding it built in place of the
   * raw header view.
   */
  private FragmentMainPageBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemNewMainHighlightHeaderBinding highlightHeader, @NonNull ImageView ivMenu,
      @NonNull NewPagePayReminderView newPayReminderView,
      @NonNull RecyclerViewPullToRefresh recyclerRefresh, @NonNull RecyclerView recyclerView,
      @NonNull SidebarView sidebarView) {
    this.rootView = rootView;
    this.highlightHeader = highlightHeader;
    this.ivMenu = ivMenu;
    this.newPayReminderView = newPayReminderView;
    this.recyclerRefresh = recyclerRefresh;
    this.recyclerView = recyclerView;
    this.sidebarView = sidebarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. The root is added with addView afterwards, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.Tj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainPageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root of the included layout is found like any other child. It is passed to the nested
      // bind only after this null check.
      id = R.id.Lu;
      View highlightHeader = ViewBindings.findChildViewById(rootView, id);
      if (highlightHeader == null) {
        break missingId;
      }
      // The nested bind runs before ivMenu and the other children are looked up. Whatever it
      // throws leaves this method at this point, ahead of the later missing-view checks.
      ItemNewMainHighlightHeaderBinding binding_highlightHeader = ItemNewMainHighlightHeaderBinding.bind(highlightHeader);

      id = R.id.sH;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.W90;
      NewPagePayReminderView newPayReminderView = ViewBindings.findChildViewById(rootView, id);
      if (newPayReminderView == null) {
        break missingId;
      }

      // recyclerRefresh and recyclerView have separate ids, R.id.Ug0 and R.id.Vg0, and both must
      // be present.
      id = R.id.Ug0;
      RecyclerViewPullToRefresh recyclerRefresh = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRefresh == null) {
        break missingId;
      }

      id = R.id.Vg0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.JA0;
      SidebarView sidebarView = ViewBindings.findChildViewById(rootView, id);
      if (sidebarView == null) {
        break missingId;
      }

      // Worked case: if R.id.sH is absent and everything else is present, the block exits just
      // after the header is bound. id still holds R.id.sH, so the message names it. The cast here
      // requires the root to be a RelativeLayout.
      return new FragmentMainPageBinding((RelativeLayout) rootView, binding_highlightHeader, ivMenu,
          newPayReminderView, recyclerRefresh, recyclerView, sidebarView);
    }
    // getResourceName turns the failing numeric id into a resource name, so the thrown message can
    // be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
