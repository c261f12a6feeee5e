/*
 * Keeps typed references to the dialog_wifi layout: its root RelativeLayout and a
 * MaxHeightRecyclerView inside it. inflate builds the tree and hands the root to bind, which looks
 * up the recycler view as its only required child.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.syvolin.base.view.MaxHeightRecyclerView;

public final class DialogWifiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  /**
   * Same object as rootView and as what getRoot returns; bind fills it from the root itself
   * without a lookup.
   */
  @NonNull
  public final RelativeLayout root;

  private DialogWifiBinding(@NonNull RelativeLayout rootView,
      @NonNull MaxHeightRecyclerView recyclerView, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.recycler_view;
      MaxHeightRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No null check is needed here, because rootView is non-null; a root that is not a
      // RelativeLayout fails at this cast with a ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      return new DialogWifiBinding((RelativeLayout) rootView, recyclerView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
