/*
 * Holds typed references to the views of the R.layout.Km row: a RelativeLayout root, a nested
 * LineHorizontalBinding and a date TextView. Both inflate overloads end in bind. bind looks up
 * each required child by id, wraps the line view in its own binding, and throws with the missing
 * id's resource name if a child is absent.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemDeviceGeneralDateTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LineHorizontalBinding bottomLine;

  @NonNull
  public final TextView tvDate;

  private ItemDeviceGeneralDateTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull LineHorizontalBinding bottomLine, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceGeneralDateTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceGeneralDateTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params while the returned view
    // stays the row's own root. When attachToParent is true, parent must not be null, or addView
    // throws.
    View root = inflater.inflate(R.layout.Km, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceGeneralDateTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.F7;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }
      // The found child is itself bound as a LineHorizontalBinding, so that binding's own checks
      // run here and can throw before tvDate is looked up.
      LineHorizontalBinding binding_bottomLine = LineHorizontalBinding.bind(bottomLine);

      id = R.id.FP0;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new ItemDeviceGeneralDateTitleBinding((RelativeLayout) rootView, binding_bottomLine,
          tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
