/*
 * Binds layout x6: a LinearLayout root holding one Button, btnNext, and five LabelLayout views,
 * llDeleteReason1 through llDeleteReason5. Either inflate overload builds the tree and passes its
 * root to bind. bind resolves all six children in a fixed order and either returns a binding with
 * every field set or throws on the first missing id. Fields are final and set once in the private
 * constructor, so a binding never changes which views it points to.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityUserAccountFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * The five reason fields map to ids HS, IS, JS, KS and LS in that order.
   */
  @NonNull
  public final LabelLayout llDeleteReason1;

  @NonNull
  public final LabelLayout llDeleteReason2;

  @NonNull
  public final LabelLayout llDeleteReason3;

  @NonNull
  public final LabelLayout llDeleteReason4;

  @NonNull
  public final LabelLayout llDeleteReason5;

  private ActivityUserAccountFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNext, @NonNull LabelLayout llDeleteReason1,
      @NonNull LabelLayout llDeleteReason2, @NonNull LabelLayout llDeleteReason3,
      @NonNull LabelLayout llDeleteReason4, @NonNull LabelLayout llDeleteReason5) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.llDeleteReason1 = llDeleteReason1;
    this.llDeleteReason2 = llDeleteReason2;
    this.llDeleteReason3 = llDeleteReason3;
    this.llDeleteReason4 = llDeleteReason4;
    this.llDeleteReason5 = llDeleteReason5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAccountFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAccountFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.x6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAccountFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is g9, HS, IS, JS, KS, LS. Because id is overwritten before each lookup, a
    // layout missing both IS and KS reports IS.
    missingId: {
      id = R.id.g9;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.HS;
      // The generic lookup casts to LabelLayout, so a view of another class under HS throws
      // ClassCastException.
      LabelLayout llDeleteReason1 = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteReason1 == null) {
        break missingId;
      }

      id = R.id.IS;
      LabelLayout llDeleteReason2 = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteReason2 == null) {
        break missingId;
      }

      id = R.id.JS;
      LabelLayout llDeleteReason3 = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteReason3 == null) {
        break missingId;
      }

      id = R.id.KS;
      LabelLayout llDeleteReason4 = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteReason4 == null) {
        break missingId;
      }

      id = R.id.LS;
      LabelLayout llDeleteReason5 = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteReason5 == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The root cast assumes x6 has a
      // LinearLayout at its top.
      return new ActivityUserAccountFeedbackBinding((LinearLayout) rootView, btnNext,
          llDeleteReason1, llDeleteReason2, llDeleteReason3, llDeleteReason4, llDeleteReason5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
