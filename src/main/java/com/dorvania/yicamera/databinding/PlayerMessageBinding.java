/*
 * Binds layout R.layout.cv, a RelativeLayout root with a TextView and a PinnedHeaderListView, to
 * typed final fields. inflate produces the root and delegates to bind. bind resolves both children
 * by id and throws a NullPointerException naming the first id it cannot find. Instances are
 * created only there, after both lookups succeed.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.PinnedHeaderListView;

public final class PlayerMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alertNoMessageText;

  /**
   * The view under R.id.Ad0 must be a PinnedHeaderListView, since the lookup result is cast only
   * by the assignment in bind.
   */
  @NonNull
  public final PinnedHeaderListView pinnedListView;

  private PlayerMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alertNoMessageText, @NonNull PinnedHeaderListView pinnedListView) {
    this.rootView = rootView;
    this.alertNoMessageText = alertNoMessageText;
    this.pinnedListView = pinnedListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.cv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerMessageBinding bind(@NonNull View rootView) {
    int id;
    // alertNoMessageText is checked first, so a layout lacking both views reports R.id.J2.
    missingId: {
      id = R.id.J2;
      TextView alertNoMessageText = ViewBindings.findChildViewById(rootView, id);
      if (alertNoMessageText == null) {
        break missingId;
      }

      id = R.id.Ad0;
      PinnedHeaderListView pinnedListView = ViewBindings.findChildViewById(rootView, id);
      if (pinnedListView == null) {
        break missingId;
      }

      return new PlayerMessageBinding((RelativeLayout) rootView, alertNoMessageText,
          pinnedListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
