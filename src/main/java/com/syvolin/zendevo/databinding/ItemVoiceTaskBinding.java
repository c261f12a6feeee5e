/*
 * Inflates or wraps a view tree rooted at a ConstraintLayout and keeps five descendants as public
 * final fields: a nested ConstraintLayout, three text views and a zjSwitch. Both inflate overloads
 * build the tree and delegate to bind. bind looks each child up in a fixed order and constructs
 * the binding only once all five are found; otherwise it throws.
 */
package com.syvolin.zendevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.base.view.zjSwitch;
import com.syvolin.zendevo.R;

public final class ItemVoiceTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTaskDescription;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final zjSwitch zjSwitch;

  private ItemVoiceTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull TextView tvDelete,
      @NonNull TextView tvTaskDescription, @NonNull TextView tvTaskName,
      @NonNull zjSwitch zjSwitch) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.tvDelete = tvDelete;
    this.tvTaskDescription = tvTaskDescription;
    this.tvTaskName = tvTaskName;
    this.zjSwitch = zjSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a parentless, unattached inflation; the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.l5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceTaskBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // Every break lands after this block with id set to the lookup that failed; with R.id.R4 and
    // R.id.jB present but R.id.cF absent, the exception names R.id.cF and later ids are never
    // checked.
    missingId: {
      id = R.id.R4;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.jB;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.cF;
      TextView tvTaskDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDescription == null) {
        break missingId;
      }

      id = R.id.dF;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.uJ;
      // findChildViewById is generic, so the cast to zjSwitch happens at this assignment, and a
      // view of another class under this id throws ClassCastException.
      zjSwitch zjSwitch = ViewBindings.findChildViewById(rootView, id);
      if (zjSwitch == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so bind fails with ClassCastException when
      // given any other root type.
      return new ItemVoiceTaskBinding((ConstraintLayout) rootView, clContent, tvDelete,
          tvTaskDescription, tvTaskName, zjSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
