/*
 * Inflates R.layout.d4, or takes a view already inflated from it, and exposes its RelativeLayout
 * root with two required children, a RecyclerView and a TextView. Both inflate overloads end in
 * bind, and bind is the only caller of the private constructor. Every instance therefore holds two
 * non-null children found under the root.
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

public final class ActivityInternationalDeductionRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView deductionRecyclerView;

  @NonNull
  public final TextView noDeductionRecord;

  private ActivityInternationalDeductionRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView deductionRecyclerView, @NonNull TextView noDeductionRecord) {
    this.rootView = rootView;
    this.deductionRecyclerView = deductionRecyclerView;
    this.noDeductionRecord = noDeductionRecord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInternationalDeductionRecordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInternationalDeductionRecordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and, when attachToParent is true, added to parent by hand,
    // so parent must not be null in that case.
    View root = inflater.inflate(R.layout.d4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInternationalDeductionRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    missingId: {
      // If the R.id.Dj lookup fails, the R.id.la0 view is never searched for and the exception
      // names R.id.Dj.
      id = R.id.Dj;
      RecyclerView deductionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deductionRecyclerView == null) {
        break missingId;
      }

      id = R.id.la0;
      TextView noDeductionRecord = ViewBindings.findChildViewById(rootView, id);
      if (noDeductionRecord == null) {
        break missingId;
      }

      // Also requires rootView itself to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityInternationalDeductionRecordBinding((RelativeLayout) rootView,
          deductionRecyclerView, noDeductionRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
