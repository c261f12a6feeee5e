/*
 * Binds a ConstraintLayout-rooted layout holding an image and three text views. bind takes the
 * tree built by inflate or supplied by the caller, finds each child by ID, and aliases the root as
 * layoutAlarmTriggered. A missing child stops the lookups and raises a NullPointerException naming
 * its ID.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class LayoutPmSystemTestAlarmTriggeredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final ConstraintLayout layoutAlarmTriggered;

  @NonNull
  public final AppCompatTextView textView11;

  @NonNull
  public final AppCompatTextView tvNote;

  @NonNull
  public final AppCompatTextView tvViewActivity;

  private LayoutPmSystemTestAlarmTriggeredBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView,
      @NonNull ConstraintLayout layoutAlarmTriggered, @NonNull AppCompatTextView textView11,
      @NonNull AppCompatTextView tvNote, @NonNull AppCompatTextView tvViewActivity) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.layoutAlarmTriggered = layoutAlarmTriggered;
    this.textView11 = textView11;
    this.tvNote = tvNote;
    this.tvViewActivity = tvViewActivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPmSystemTestAlarmTriggeredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPmSystemTestAlarmTriggeredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the layout's own root as the result.
    // The explicit addView then attaches it only when the caller asks.
    View root = inflater.inflate(R.layout.mr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPmSystemTestAlarmTriggeredBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the most recent lookup, so breaking out of this block reports the
    // first child that was missing.
    missingId: {
      id = R.id.G3;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      // findChildViewById does not check the root itself, so the root is cast directly. It is
      // therefore the same object that getRoot returns, and a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout layoutAlarmTriggered = (ConstraintLayout) rootView;

      id = R.id.uE0;
      AppCompatTextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.SU0;
      AppCompatTextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.L21;
      AppCompatTextView tvViewActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvViewActivity == null) {
        break missingId;
      }

      return new LayoutPmSystemTestAlarmTriggeredBinding((ConstraintLayout) rootView,
          appCompatImageView, layoutAlarmTriggered, textView11, tvNote, tvViewActivity);
    }
    // Reached only through a break. The readable resource name of the failed ID goes into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
