/*
 * Gives typed access to a list view and its refresh container inside one inflated layout. inflate
 * builds the view tree and delegates to bind, which finds both children by ID and wraps them with
 * the root in an immutable binding. If either child is absent, bind throws a NullPointerException
 * naming the first missing ID instead of returning a partly filled binding.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.AlertPullToRefresh;

public final class FragmentNotifyListNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AlertPullToRefresh refreshNotificationLayout;

  private FragmentNotifyListNewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull AlertPullToRefresh refreshNotificationLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshNotificationLayout = refreshNotificationLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotifyListNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotifyListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Yj, parent, false);
    // parent is nullable in the signature, but it must be supplied whenever attachToParent is
    // true, or addView fails on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotifyListNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order, recyclerView first, so R.id.Vg0 is the ID reported when both
    // children are absent.
    missingId: {
      id = R.id.Vg0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ch0;
      AlertPullToRefresh refreshNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshNotificationLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type ends in ClassCastException rather
      // than the missing-view exception.
      return new FragmentNotifyListNewBinding((LinearLayout) rootView, recyclerView,
          refreshNotificationLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
