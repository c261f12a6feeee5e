/*
 * Binds the layout R.layout.n2, a LinearLayout row holding a plain View, a title, two price texts
 * and three type texts. bind is the one route from a view to an instance. It checks each required
 * child in order and hands them, with the root, to the private constructor, or throws naming the
 * first missing id.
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

public final class DialogCloudServiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so a view of any class with the matching id satisfies bind.
   */
  @NonNull
  public final View line;

  /**
   * Not a child: bind assigns the root itself here, so this field and getRoot() are the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llServiceItem;

  @NonNull
  public final TextView tvFullPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType1;

  @NonNull
  public final TextView tvType2;

  @NonNull
  public final TextView tvType3;

  private DialogCloudServiceItemBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull LinearLayout llServiceItem, @NonNull TextView tvFullPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvTitle, @NonNull TextView tvType1,
      @NonNull TextView tvType2, @NonNull TextView tvType3) {
    this.rootView = rootView;
    this.line = line;
    this.llServiceItem = llServiceItem;
    this.tvFullPrice = tvFullPrice;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvType1 = tvType1;
    this.tvType2 = tvType2;
    this.tvType3 = tvType3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.n2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudServiceItemBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one ends the search.
    int id;
    missingId: {
      id = R.id.Ec;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // This cast runs only after the line lookup succeeds; a root of another type then fails with
      // ClassCastException instead of the missing-view message.
      LinearLayout llServiceItem = (LinearLayout) rootView;

      id = R.id.up;
      TextView tvFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFullPrice == null) {
        break missingId;
      }

      // The ids cq, Lq and Nq are shared with the Sea item binding, which looks up its price,
      // title and first type text under the same ids.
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

      id = R.id.Oq;
      TextView tvType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvType2 == null) {
        break missingId;
      }

      id = R.id.Pq;
      TextView tvType3 = ViewBindings.findChildViewById(rootView, id);
      if (tvType3 == null) {
        break missingId;
      }

      return new DialogCloudServiceItemBinding((LinearLayout) rootView, line, llServiceItem,
          tvFullPrice, tvPrice, tvTitle, tvType1, tvType2, tvType3);
    }
    // id holds the lookup that broke out; for example, a row lacking tvType2 passes the first five
    // checks and leaves id at R.id.Oq, and tvType3 is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
