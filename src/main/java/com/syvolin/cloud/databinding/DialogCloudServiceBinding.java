/*
 * Binds the layout R.layout.m2: a LinearLayout root holding a LinearLayout, a RecyclerView and a
 * TextView, each required. Every instance comes from bind, which resolves the three children in
 * order and either returns a binding holding all of them or throws with the name of the first id
 * not found.
 */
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

public final class DialogCloudServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final RecyclerView rvServiceList;

  @NonNull
  public final TextView tvBuyService;

  private DialogCloudServiceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCancel,
      @NonNull RecyclerView rvServiceList, @NonNull TextView tvBuyService) {
    this.rootView = rootView;
    this.llCancel = llCancel;
    this.rvServiceList = rvServiceList;
    this.tvBuyService = tvBuyService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout parameters here; the view joins it in the next step
    // if attachToParent is set, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.m2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudServiceBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one ends the search.
    int id;
    missingId: {
      // The Sea variant's bind also looks up Rc and Ej, so both layouts need those ids on these
      // children.
      id = R.id.Rc;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.Ej;
      RecyclerView rvServiceList = ViewBindings.findChildViewById(rootView, id);
      if (rvServiceList == null) {
        break missingId;
      }

      id = R.id.Qo;
      TextView tvBuyService = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyService == null) {
        break missingId;
      }

      return new DialogCloudServiceBinding((LinearLayout) rootView, llCancel, rvServiceList,
          tvBuyService);
    }
    // Reached only through a break; for example, if llCancel and rvServiceList were found but
    // tvBuyService was not, id is R.id.Qo and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
