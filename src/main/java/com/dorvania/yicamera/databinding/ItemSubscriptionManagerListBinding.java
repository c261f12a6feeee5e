/*
 * Binds a layout with a LinearLayout root holding seven TextViews and one RecyclerView, and
 * exposes each as a public final field. Data flows from inflate to bind to the private
 * constructor. Bind resolves the eight ids in a fixed order and stops at the first absent one,
 * reporting it by resource name. Because of this, a partly bound instance is never returned.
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

public final class ItemSubscriptionManagerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cloudNoDeviceText;

  @NonNull
  public final TextView orderItemCreateTime;

  @NonNull
  public final TextView orderItemServiceTime;

  @NonNull
  public final TextView orderItemServiceType;

  @NonNull
  public final TextView orderItemState;

  @NonNull
  public final TextView orderItemTrialServiceTime;

  /**
   * The only child that is not a TextView. findChildViewById takes its type from this variable, so
   * a view of another class under R.id.Vg0 fails with ClassCastException instead of the
   * missing-view message.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subscriptionState;

  /**
   * Reached only from bind, once all eight children are non-null.
   */
  private ItemSubscriptionManagerListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cloudNoDeviceText, @NonNull TextView orderItemCreateTime,
      @NonNull TextView orderItemServiceTime, @NonNull TextView orderItemServiceType,
      @NonNull TextView orderItemState, @NonNull TextView orderItemTrialServiceTime,
      @NonNull RecyclerView recyclerView, @NonNull TextView subscriptionState) {
    this.rootView = rootView;
    this.cloudNoDeviceText = cloudNoDeviceText;
    this.orderItemCreateTime = orderItemCreateTime;
    this.orderItemServiceTime = orderItemServiceTime;
    this.orderItemServiceType = orderItemServiceType;
    this.orderItemState = orderItemState;
    this.orderItemTrialServiceTime = orderItemTrialServiceTime;
    this.recyclerView = recyclerView;
    this.subscriptionState = subscriptionState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes the inflater return the layout root instead of parent,
    // so bind receives the row itself.
    View root = inflater.inflate(R.layout.yo, parent, false);
    // True requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionManagerListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a shared exit: any failed lookup breaks to the throw below with id
    // still set to that lookup's id. If both R.id.qb0 and R.id.FC0 are absent, only R.id.qb0 is
    // reported, because it is checked first.
    missingId: {
      id = R.id.ff;
      TextView cloudNoDeviceText = ViewBindings.findChildViewById(rootView, id);
      if (cloudNoDeviceText == null) {
        break missingId;
      }

      id = R.id.mb0;
      TextView orderItemCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (orderItemCreateTime == null) {
        break missingId;
      }

      id = R.id.qb0;
      TextView orderItemServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (orderItemServiceTime == null) {
        break missingId;
      }

      id = R.id.rb0;
      TextView orderItemServiceType = ViewBindings.findChildViewById(rootView, id);
      if (orderItemServiceType == null) {
        break missingId;
      }

      id = R.id.sb0;
      TextView orderItemState = ViewBindings.findChildViewById(rootView, id);
      if (orderItemState == null) {
        break missingId;
      }

      id = R.id.tb0;
      TextView orderItemTrialServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (orderItemTrialServiceTime == null) {
        break missingId;
      }

      id = R.id.Vg0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.FC0;
      TextView subscriptionState = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionState == null) {
        break missingId;
      }

      // Runs only after all eight lookups returned non-null; the cast requires the root to be a
      // LinearLayout.
      return new ItemSubscriptionManagerListBinding((LinearLayout) rootView, cloudNoDeviceText,
          orderItemCreateTime, orderItemServiceTime, orderItemServiceType, orderItemState,
          orderItemTrialServiceTime, recyclerView, subscriptionState);
    }
    // getResourceName turns the int id into its package:type/entry name, so the exception names
    // the absent view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
