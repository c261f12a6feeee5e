/*
 * Binds the layout R.layout.o2, whose LinearLayout root must contain a LinearLayout and a
 * RecyclerView under the same ids the non-Sea service dialog binding uses, but no buy-service
 * text. Inflation delegates to bind, which returns a full binding or throws naming the first
 * missing id.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class DialogCloudServiceSeaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final RecyclerView rvServiceList;

  private DialogCloudServiceSeaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCancel, @NonNull RecyclerView rvServiceList) {
    this.rootView = rootView;
    this.llCancel = llCancel;
    this.rvServiceList = rvServiceList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudServiceSeaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudServiceSeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.o2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudServiceSeaBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one ends the search.
    int id;
    missingId: {
      id = R.id.Rc;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      // Reached only when llCancel was found; if this lookup fails, id stays R.id.Ej and the
      // exception below names it.
      id = R.id.Ej;
      RecyclerView rvServiceList = ViewBindings.findChildViewById(rootView, id);
      if (rvServiceList == null) {
        break missingId;
      }

      // The root cast is the last step, so a root that is not a LinearLayout but has both children
      // fails with ClassCastException.
      return new DialogCloudServiceSeaBinding((LinearLayout) rootView, llCancel, rvServiceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
