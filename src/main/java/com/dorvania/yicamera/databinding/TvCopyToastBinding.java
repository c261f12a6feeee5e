/*
 * Binds a ConstraintLayout holding one text view, tvCopySucTips. It follows the same
 * inflate-then-bind path as the agreement policy binding, with its own layout and child ID.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class TvCopyToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCopySucTips;

  private TvCopyToastBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCopySucTips) {
    this.rootView = rootView;
    this.tvCopySucTips = tvCopySucTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvCopyToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvCopyToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. The view is attached below only when attachToParent
    // is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.mC, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvCopyToastBinding bind(@NonNull View rootView) {
    // The lookup searches below the root, so the text view must be a descendant. If it is absent,
    // getResourceName turns the ID into its package:type/entry name for the message.
    int id = R.id.lP0;
    TextView tvCopySucTips = ViewBindings.findChildViewById(rootView, id);
    if (tvCopySucTips == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new TvCopyToastBinding((ConstraintLayout) rootView, tvCopySucTips);
  }
}
