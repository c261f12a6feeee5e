/*
 * Holds typed references to an order list and a companion text view, both found in one inflated
 * layout whose root is a RelativeLayout. Callers get a binding from inflate, or from bind on an
 * existing view. bind resolves both children by ID and builds the binding only when both exist.
 * When one is absent, it throws a NullPointerException carrying the resource name of that ID.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class FragmentOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView allOrderListView;

  @NonNull
  public final TextView noOrderText;

  private FragmentOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView allOrderListView, @NonNull TextView noOrderText) {
    this.rootView = rootView;
    this.allOrderListView = allOrderListView;
    this.noOrderText = noOrderText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Zj, parent, false);
    // parent is used only for layout params during inflation; the actual attach is this explicit
    // addView, which needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so after a break it holds the ID of the child that was
    // not found; with both children absent, R.id.l3 is reported.
    missingId: {
      id = R.id.l3;
      ListView allOrderListView = ViewBindings.findChildViewById(rootView, id);
      if (allOrderListView == null) {
        break missingId;
      }

      id = R.id.pa0;
      TextView noOrderText = ViewBindings.findChildViewById(rootView, id);
      if (noOrderText == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a RelativeLayout; any other type fails here with
      // ClassCastException.
      return new FragmentOrderBinding((RelativeLayout) rootView, allOrderListView, noOrderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
