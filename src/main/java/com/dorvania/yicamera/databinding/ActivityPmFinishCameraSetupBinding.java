/*
 * Binds the R.layout.m5 tree, whose root is a ConstraintLayout, to typed fields for a
 * ProgressButton, an AppCompatCheckBox and an AppCompatTextView. Either inflate overload builds
 * the tree and calls bind. bind checks the three children in turn and constructs the binding only
 * once all are present; otherwise it throws, naming the first absent id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ProgressButton;

public final class ActivityPmFinishCameraSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressButton btnNext;

  @NonNull
  public final AppCompatCheckBox cbSelect;

  @NonNull
  public final AppCompatTextView tvHeader;

  private ActivityPmFinishCameraSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressButton btnNext, @NonNull AppCompatCheckBox cbSelect,
      @NonNull AppCompatTextView tvHeader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbSelect = cbSelect;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPmFinishCameraSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmFinishCameraSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as the layout root, which
    // bind needs for its ConstraintLayout cast. The parent only supplies layout params here.
    View root = inflater.inflate(R.layout.m5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmFinishCameraSetupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      // Order matters only for error reporting. g9 is checked before Zc and fS0, so if both g9 and
      // fS0 are missing, the exception names g9.
      id = R.id.g9;
      ProgressButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.Zc;
      AppCompatCheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.fS0;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // All three lookups returned non-null by this point. A root that is not a ConstraintLayout
      // fails the cast with ClassCastException.
      return new ActivityPmFinishCameraSetupBinding((ConstraintLayout) rootView, btnNext, cbSelect,
          tvHeader);
    }
    // getResourceName turns the stored int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
