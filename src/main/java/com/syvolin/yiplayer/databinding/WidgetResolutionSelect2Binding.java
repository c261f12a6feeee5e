/*
 * Binds a RelativeLayout root, exposed again as rlResolution, and its one required RecyclerView
 * child. Both inflate overloads load the layout and pass the root to bind. bind casts the root and
 * finds the RecyclerView by id. It then either throws a NullPointerException naming that id or
 * returns the binding holding all three references.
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

public final class WidgetResolutionSelect2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Identical to rootView and not looked up by id.
   */
  @NonNull
  public final RelativeLayout rlResolution;

  @NonNull
  public final RecyclerView rvResolution;

  private WidgetResolutionSelect2Binding(@NonNull RelativeLayout rootView,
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
  public static WidgetResolutionSelect2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetResolutionSelect2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.P8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetResolutionSelect2Binding bind(@NonNull View rootView) {
    RelativeLayout rlResolution = (RelativeLayout) rootView;

    int id = R.id.js;
    // Searches only the descendants of the root, so the root's own id cannot satisfy this lookup.
    RecyclerView rvResolution = ViewBindings.findChildViewById(rootView, id);
    if (rvResolution == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView is given twice, as the root and as rlResolution.
    return new WidgetResolutionSelect2Binding((RelativeLayout) rootView, rlResolution, rvResolution);
  }
}
