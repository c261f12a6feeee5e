/*
 * Binds the R.layout.c5 layout to a next ProgressButton, a RecyclerView and two text views under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind checks the four
 * children in order and throws, naming the first one absent, before any holder is made, so a
 * returned instance has every field non-null.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ProgressButton;

public final class ActivityPmCameraSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressButton btnNext;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  private ActivityPmCameraSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressButton btnNext, @NonNull RecyclerView rvDeviceList,
      @NonNull AppCompatTextView tvHeader, @NonNull AppCompatTextView tvSubTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.rvDeviceList = rvDeviceList;
    this.tvHeader = tvHeader;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPmCameraSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmCameraSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root for bind. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.c5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmCameraSelectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its id below.
    int id;
    // If R.id.g9 and R.id.rn0 are both present but R.id.fS0 is not, the break leaves id at
    // R.id.fS0 and only that one is reported. R.id.e01 is then never checked.
    missingId: {
      id = R.id.g9;
      ProgressButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.rn0;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.fS0;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.e01;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ActivityPmCameraSelectionBinding((ConstraintLayout) rootView, btnNext,
          rvDeviceList, tvHeader, tvSubTitle);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
