/*
 * View binding for layout R.layout.M, whose root is a LinearLayout with two required children: a
 * labeled row under Kd and a description text under Fq. inflate parses the layout without
 * attaching it, optionally adds the root to the given parent, and then hands it to bind. bind
 * checks the row first and the text second, and throws a NullPointerException naming the first id
 * it cannot find.
 */
package com.syvolin.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.profile.R;
import com.syvolin.uikit.widget.LabelLayout;

public final class ActivityDataControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelLayout llDataCollectionSwitch;

  @NonNull
  public final TextView tvDataCollectionDesc;

  private ActivityDataControlBinding(@NonNull LinearLayout rootView,
      @NonNull LabelLayout llDataCollectionSwitch, @NonNull TextView tvDataCollectionDesc) {
    this.rootView = rootView;
    this.llDataCollectionSwitch = llDataCollectionSwitch;
    this.tvDataCollectionDesc = tvDataCollectionDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so bind receives the layout root; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.M, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The current id is written before each lookup, so a break leaves it on the view that was not
    // found.
    missingId: {
      id = R.id.Kd;
      LabelLayout llDataCollectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llDataCollectionSwitch == null) {
        break missingId;
      }

      id = R.id.Fq;
      TextView tvDataCollectionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDataCollectionDesc == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityDataControlBinding((LinearLayout) rootView, llDataCollectionSwitch,
          tvDataCollectionDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
