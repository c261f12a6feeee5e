/*
 * Holds typed references to the views of the task name edit layout: two cards, an edit field, a
 * cancel icon and a save label. Inflation goes through inflate into bind, and bind can also be
 * called on its own with a root inflated elsewhere. bind checks the five children in a fixed order
 * and constructs the holder only when all of them exist, so any instance has a complete set of
 * non-null fields.
 */
package com.syvolin.zendevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.zendevo.R;

public final class ActivityTaskNameEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cvSave;

  @NonNull
  public final EditText etTaskName;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tvSave;

  private ActivityTaskNameEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull CardView cvSave, @NonNull EditText etTaskName,
      @NonNull ImageView ivCancel, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cvSave = cvSave;
    this.etTaskName = etTaskName;
    this.ivCancel = ivCancel;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskNameEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout attributes produce no LayoutParams. The view
    // is also left unattached, so the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskNameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_task_name_edit, parent, false);
    if (attachToParent) {
      // Adding the view after inflation behaves like attachToRoot true but still returns the
      // layout root. A true flag requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskNameEditBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cv_save;
      CardView cvSave = ViewBindings.findChildViewById(rootView, id);
      if (cvSave == null) {
        break missingId;
      }

      id = R.id.et_task_name;
      EditText etTaskName = ViewBindings.findChildViewById(rootView, id);
      if (etTaskName == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast requires the top element of activity_task_name_edit to be a ConstraintLayout. Any
      // other root type throws ClassCastException here.
      return new ActivityTaskNameEditBinding((ConstraintLayout) rootView, cardView, cvSave,
          etTaskName, ivCancel, tvSave);
    }
    // If card_view and cv_save are found but et_task_name is not, id still equals
    // R.id.et_task_name, and its resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
