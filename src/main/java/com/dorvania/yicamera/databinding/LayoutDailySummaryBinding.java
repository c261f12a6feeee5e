/*
 * Binds the two text views of the daily summary layout to typed fields, so callers need no id
 * lookups. Both inflate overloads build the view tree and pass it to bind. bind finds each
 * required child and throws if any is absent; otherwise it calls the private constructor, so every
 * instance holds non-null references found under one ConstraintLayout root.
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

public final class LayoutDailySummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDesc;

  /**
   * Private, so instances come only from bind, and only after every child has been found.
   */
  private LayoutDailySummaryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters have nothing to resolve against and are not
    // applied, so the caller supplies them when it adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters come from it. Attaching is done by
    // the explicit addView below, and a true flag with a null parent fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_daily_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailySummaryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, and a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new LayoutDailySummaryBinding((ConstraintLayout) rootView, tvContent, tvDesc);
    }
    // If tv_content is found but tv_desc is not, id still holds R.id.tv_desc at the break, so the
    // message names tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
