package com.syvolin.cloud.databinding;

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

import com.syvolin.cloud.R;

/**
 * Binding for cl_activity_emergency_response: the list of E911 addresses and the renew button shown once the service has expired.
 */
public final class ClActivityEmergencyResponseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAddressList;

  @NonNull
  public final TextView tvRenew;

  private ClActivityEmergencyResponseBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvAddressList, @NonNull TextView tvRenew) {
    this.rootView = rootView;
    this.rvAddressList = rvAddressList;
    this.tvRenew = tvRenew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClActivityEmergencyResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClActivityEmergencyResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cl_activity_emergency_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClActivityEmergencyResponseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_address_list;
      RecyclerView rvAddressList = ViewBindings.findChildViewById(rootView, id);
      if (rvAddressList == null) {
        break missingId;
      }

      id = R.id.tv_renew;
      TextView tvRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      return new ClActivityEmergencyResponseBinding((LinearLayout) rootView, rvAddressList, tvRenew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
