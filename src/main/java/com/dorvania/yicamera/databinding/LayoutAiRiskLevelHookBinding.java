/*
 * Binds a ConstraintLayout-rooted layout that holds one image view and three text views, so
 * callers reach those children through typed fields instead of repeated lookups. Both inflate
 * overloads build the view tree and hand it to bind. bind finds each child by id in a fixed order
 * and only then builds the holder. bind can also be called directly on a tree inflated elsewhere.
 * Every child field is checked, so a finished binding never holds a null child.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class LayoutAiRiskLevelHookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvToUnLock;

  /**
   * Private, so a binding can only come from bind, which has already checked each child for null.
   */
  private LayoutAiRiskLevelHookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvTitle2,
      @NonNull TextView tvToUnLock) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvToUnLock = tvToUnLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiRiskLevelHookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiRiskLevelHookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can give the root matching layout parameters, but
    // attaching is left to addView below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.So, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiRiskLevelHookBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.jM;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.P61;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.Q61;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.p11;
      TextView tvToUnLock = ViewBindings.findChildViewById(rootView, id);
      if (tvToUnLock == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutAiRiskLevelHookBinding((ConstraintLayout) rootView, ivIcon, tvTitle,
          tvTitle2, tvToUnLock);
    }
    // getResourceName turns the int id into its package:type/name form, so the error names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
