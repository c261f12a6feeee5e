/*
 * Typed binding for a ConstraintLayout-rooted layout with five TextViews. inflate builds the tree
 * and calls bind, which resolves the TextViews by ID one after another and either constructs the
 * binding or throws NullPointerException naming the first absent view.
 */
package com.syvolin.robot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.robot.R;

public final class PopupMBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMapEnd;

  @NonNull
  public final TextView tvMapPrepare;

  @NonNull
  public final TextView tvMapSave;

  @NonNull
  public final TextView tvMapStart;

  @NonNull
  public final TextView tvMapUpload;

  /**
   * Private constructor; only bind calls it, after all five lookups succeeded, so every field is
   * non-null.
   */
  private PopupMBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvMapEnd,
      @NonNull TextView tvMapPrepare, @NonNull TextView tvMapSave, @NonNull TextView tvMapStart,
      @NonNull TextView tvMapUpload) {
    this.rootView = rootView;
    this.tvMapEnd = tvMapEnd;
    this.tvMapPrepare = tvMapPrepare;
    this.tvMapSave = tvMapSave;
    this.tvMapStart = tvMapStart;
    this.tvMapUpload = tvMapUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, letting parent supply layout params; the addView below attaches
    // on request and needs parent non-null.
    View root = inflater.inflate(R.layout.y7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      // The labelled block lets any failed lookup jump straight to the error path; with id
      // reassigned per step, a missing tvMapStart leaves id at R.id.HB and skips the tvMapUpload
      // search.
      id = R.id.EB;
      // A view of another class under this ID fails at this assignment with ClassCastException,
      // since the lookup's return type is inferred.
      TextView tvMapEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvMapEnd == null) {
        break missingId;
      }

      id = R.id.FB;
      TextView tvMapPrepare = ViewBindings.findChildViewById(rootView, id);
      if (tvMapPrepare == null) {
        break missingId;
      }

      id = R.id.GB;
      TextView tvMapSave = ViewBindings.findChildViewById(rootView, id);
      if (tvMapSave == null) {
        break missingId;
      }

      id = R.id.HB;
      TextView tvMapStart = ViewBindings.findChildViewById(rootView, id);
      if (tvMapStart == null) {
        break missingId;
      }

      id = R.id.IB;
      TextView tvMapUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvMapUpload == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout at the top of the layout.
      return new PopupMBinding((ConstraintLayout) rootView, tvMapEnd, tvMapPrepare, tvMapSave,
          tvMapStart, tvMapUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
