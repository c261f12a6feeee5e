/*
 * Binds the views of layout R.layout.y3: a RelativeLayout root with two ProgressButton views, a
 * RecyclerView and a TextView beneath it. Both inflate overloads build the tree and hand it to
 * bind. bind looks up the four children by id and calls the private constructor only when every
 * one is found, so no field of an instance is ever null.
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
import com.dorvania.yicamera.view.ProgressButton;

public final class ActivityFdEmergencyContactsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressButton addEmergencyBtn;

  @NonNull
  public final ProgressButton finishEmergencyBtn;

  @NonNull
  public final RecyclerView rvEmergencyList;

  @NonNull
  public final TextView skipEmergencyBtn;

  private ActivityFdEmergencyContactsBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressButton addEmergencyBtn, @NonNull ProgressButton finishEmergencyBtn,
      @NonNull RecyclerView rvEmergencyList, @NonNull TextView skipEmergencyBtn) {
    this.rootView = rootView;
    this.addEmergencyBtn = addEmergencyBtn;
    this.finishEmergencyBtn = finishEmergencyBtn;
    this.rvEmergencyList = rvEmergencyList;
    this.skipEmergencyBtn = skipEmergencyBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFdEmergencyContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params have no container to be resolved against,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFdEmergencyContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and attaching is done by hand, so the returned binding wraps
    // the layout's own root, not parent. Passing true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.y3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFdEmergencyContactsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.r1;
      ProgressButton addEmergencyBtn = ViewBindings.findChildViewById(rootView, id);
      if (addEmergencyBtn == null) {
        break missingId;
      }

      id = R.id.Rp;
      ProgressButton finishEmergencyBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishEmergencyBtn == null) {
        break missingId;
      }

      id = R.id.tn0;
      RecyclerView rvEmergencyList = ViewBindings.findChildViewById(rootView, id);
      if (rvEmergencyList == null) {
        break missingId;
      }

      id = R.id.QA0;
      TextView skipEmergencyBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipEmergencyBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even after all
      // four lookups succeed.
      return new ActivityFdEmergencyContactsBinding((RelativeLayout) rootView, addEmergencyBtn,
          finishEmergencyBtn, rvEmergencyList, skipEmergencyBtn);
    }
    // With both r1 and QA0 missing, the lookup stops at r1, so only its resource name appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
