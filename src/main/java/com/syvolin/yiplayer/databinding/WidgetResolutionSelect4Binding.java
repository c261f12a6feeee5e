/*
 * Wraps the widget_resolution_select4 layout, a RelativeLayout root with one RecyclerView below
 * it. The inflate overloads build the tree and pass it to bind. bind resolves the RecyclerView by
 * id and throws NullPointerException naming that id if it is absent. The root is exposed twice,
 * through getRoot and as rlResolution, and both refer to the same object.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class WidgetResolutionSelect4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView. bind sets it from the root cast instead of looking it up by id.
   */
  @NonNull
  public final RelativeLayout rlResolution;

  @NonNull
  public final RecyclerView rvResolution;

  private WidgetResolutionSelect4Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlResolution, @NonNull RecyclerView rvResolution) {
    this.rootView = rootView;
    this.rlResolution = rlResolution;
    this.rvResolution = rvResolution;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetResolutionSelect4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetResolutionSelect4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so parent only shapes the layout params. The adding
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_resolution_select4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetResolutionSelect4Binding bind(@NonNull View rootView) {
    // The root layout itself serves as rlResolution.
    int id;
    missingId: {
      // findChildViewById only searches below the root, so the root is taken by casting. A root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlResolution = (RelativeLayout) rootView;

      id = R.id.rvResolution;
      RecyclerView rvResolution = ViewBindings.findChildViewById(rootView, id);
      if (rvResolution == null) {
        break missingId;
      }

      return new WidgetResolutionSelect4Binding((RelativeLayout) rootView, rlResolution,
          rvResolution);
    }
    // When reached, id still holds R.id.rvResolution, since that is the only lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
