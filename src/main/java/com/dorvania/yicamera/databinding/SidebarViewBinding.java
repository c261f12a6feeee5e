package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

/**
 * Binding for R.layout.sidebar_view, which SidebarView inflates into itself: the dimming overlay and the sidebar panel holding its RecyclerView.
 */
public final class SidebarViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View overlay;

  @NonNull
  public final LinearLayout sidebar;

  @NonNull
  public final RecyclerView sidebarRecyclerView;

  private SidebarViewBinding(@NonNull FrameLayout rootView, @NonNull View overlay, @NonNull LinearLayout sidebar, @NonNull RecyclerView sidebarRecyclerView) {
    this.rootView = rootView;
    this.overlay = overlay;
    this.sidebar = sidebar;
    this.sidebarRecyclerView = sidebarRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SidebarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SidebarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sidebar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SidebarViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.sidebar;
      LinearLayout sidebar = ViewBindings.findChildViewById(rootView, id);
      if (sidebar == null) {
        break missingId;
      }

      id = R.id.sidebarRecyclerView;
      RecyclerView sidebarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sidebarRecyclerView == null) {
        break missingId;
      }

      return new SidebarViewBinding((FrameLayout) rootView, overlay, sidebar, sidebarRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
