/*
 * Binds a deduction record row built from R.layout.Im, exposing three TextViews under a
 * LinearLayout root. inflate produces the view tree and hands it to bind. bind resolves the three
 * children in order and breaks out at the first missing one. The labelled block keeps a single
 * throw site, so the error always names the view that was being looked up when the search stopped.
 * After construction the binding only holds references and keeps no other state.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemDeductionRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deductionAmount;

  @NonNull
  public final TextView deductionStatus;

  @NonNull
  public final TextView deductionTime;

  private ItemDeductionRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deductionAmount, @NonNull TextView deductionStatus,
      @NonNull TextView deductionTime) {
    this.rootView = rootView;
    this.deductionAmount = deductionAmount;
    this.deductionStatus = deductionStatus;
    this.deductionTime = deductionTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeductionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeductionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent may be null here. In that case the root's layout_* attributes are not applied,
    // and attachToParent must be false.
    View root = inflater.inflate(R.layout.Im, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeductionRecordBinding bind(@NonNull View rootView) {
    // For example, if deductionAmount is found but the lookup for R.id.Ej fails, id is R.id.Ej at
    // the break and deductionTime is never searched for.
    int id;
    missingId: {
      id = R.id.Bj;
      TextView deductionAmount = ViewBindings.findChildViewById(rootView, id);
      if (deductionAmount == null) {
        break missingId;
      }

      id = R.id.Ej;
      TextView deductionStatus = ViewBindings.findChildViewById(rootView, id);
      if (deductionStatus == null) {
        break missingId;
      }

      id = R.id.Fj;
      TextView deductionTime = ViewBindings.findChildViewById(rootView, id);
      if (deductionTime == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException, and only once
      // all three lookups have succeeded.
      return new ItemDeductionRecordBinding((LinearLayout) rootView, deductionAmount,
          deductionStatus, deductionTime);
    }
    // getResourceName throws its own exception if the id is not known to these resources, and that
    // exception would take the place of the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
