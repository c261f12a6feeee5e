/*
 * Exposes the j4 layout's views, a text view and a RecyclerView, together with an included layout
 * that is wrapped in its own binding. bind resolves these in order, turns the included root into
 * an ItemCloudChooseDevicePromptBinding, and only then constructs the instance. A missing id
 * aborts with a NullPointerException naming it.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityInternationalSubscriptionManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptySubscriptionText;

  @NonNull
  public final RecyclerView subscriptionManagerRecyclerView;

  /**
   * Holds a nested binding for an included layout rather than a plain view, so its own children
   * are reached through this object.
   */
  @NonNull
  public final ItemCloudChooseDevicePromptBinding warnText;

  private ActivityInternationalSubscriptionManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptySubscriptionText,
      @NonNull RecyclerView subscriptionManagerRecyclerView,
      @NonNull ItemCloudChooseDevicePromptBinding warnText) {
    this.rootView = rootView;
    this.emptySubscriptionText = emptySubscriptionText;
    this.subscriptionManagerRecyclerView = subscriptionManagerRecyclerView;
    this.warnText = warnText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInternationalSubscriptionManagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInternationalSubscriptionManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches manually when asked. That path needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.j4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInternationalSubscriptionManagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id holding its resource id.
    int id;
    // The order of lookups decides which id is reported when more than one view is missing.
    missingId: {
      id = R.id.am;
      TextView emptySubscriptionText = ViewBindings.findChildViewById(rootView, id);
      if (emptySubscriptionText == null) {
        break missingId;
      }

      id = R.id.DC0;
      RecyclerView subscriptionManagerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionManagerRecyclerView == null) {
        break missingId;
      }

      id = R.id.ic1;
      // Looked up as a plain View, since only its presence matters before it is handed to the
      // nested binding.
      View warnText = ViewBindings.findChildViewById(rootView, id);
      if (warnText == null) {
        break missingId;
      }
      // The included root is bound by its own binding class, whose result replaces the raw view in
      // the field.
      ItemCloudChooseDevicePromptBinding binding_warnText = ItemCloudChooseDevicePromptBinding.bind(warnText);

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityInternationalSubscriptionManagerBinding((RelativeLayout) rootView,
          emptySubscriptionText, subscriptionManagerRecyclerView, binding_warnText);
    }
    // The error message carries the resource name of the first id that failed to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
