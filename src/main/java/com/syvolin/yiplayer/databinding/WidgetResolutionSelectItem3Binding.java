/*
 * Binds widget_resolution_select_item3: a ConstraintLayout root containing a View called line and
 * a TextView tvResolution. Both inflate overloads lead into bind. bind resolves the two children
 * by id in order and throws NullPointerException naming the first missing one. The root is cast to
 * ConstraintLayout only when the binding is built.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class WidgetResolutionSelectItem3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvResolution;

  private WidgetResolutionSelectItem3Binding(@NonNull ConstraintLayout rootView,
      @NonNull View line, @NonNull TextView tvResolution) {
    this.rootView = rootView;
    this.line = line;
    this.tvResolution = tvResolution;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetResolutionSelectItem3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetResolutionSelectItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.widget_resolution_select_item3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetResolutionSelectItem3Binding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // line is searched first, so if both children are missing the message names line.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvResolution;
      TextView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed. A root of another type then throws
      // ClassCastException.
      return new WidgetResolutionSelectItem3Binding((ConstraintLayout) rootView, line,
          tvResolution);
    }
    // id is whichever lookup failed. For example, it is R.id.tvResolution when line was found but
    // tvResolution was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
