/*
 * Binds the layout R.layout.p2: a LinearLayout row with a LinearLayout title container and three
 * text views. The root doubles as llServiceItem, so that field and getRoot() return one object.
 * bind checks the four children in order and either builds the binding or throws naming the first
 * id it could not find.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class DialogCloudServiceSeaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llServiceItem;

  /**
   * Looked up with R.id.yd, while tvPrice, tvTitle and tvType1 reuse the non-Sea item ids; this
   * row has no plain View, full price, or second and third type texts.
   */
  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType1;

  private DialogCloudServiceSeaItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llServiceItem, @NonNull LinearLayout llTitle,
      @NonNull TextView tvPrice, @NonNull TextView tvTitle, @NonNull TextView tvType1) {
    this.rootView = rootView;
    this.llServiceItem = llServiceItem;
    this.llTitle = llTitle;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvType1 = tvType1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudServiceSeaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudServiceSeaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.p2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudServiceSeaItemBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one ends the search.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // even when every child is present.
      LinearLayout llServiceItem = (LinearLayout) rootView;

      id = R.id.yd;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.cq;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.Lq;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.Nq;
      TextView tvType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvType1 == null) {
        break missingId;
      }

      return new DialogCloudServiceSeaItemBinding((LinearLayout) rootView, llServiceItem, llTitle,
          tvPrice, tvTitle, tvType1);
    }
    // For example, a row with a title container and price but no title text leaves id at R.id.Lq,
    // and tvType1 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
