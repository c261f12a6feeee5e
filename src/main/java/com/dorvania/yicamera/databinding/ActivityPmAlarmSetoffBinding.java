/*
 * Binds the R.layout.Z4 layout to three views under a ConstraintLayout root: a plain View, an
 * included layout wrapped in its own AlarmFabContentBinding, and a FloatingActionButton. bind
 * looks them up in that order, throws on the first one missing, and returns a holder whose fields
 * are all non-null.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityPmAlarmSetoffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers cast it if they need a more specific type.
   */
  @NonNull
  public final View alarmFab;

  @NonNull
  public final AlarmFabContentBinding alarmFabContent;

  @NonNull
  public final FloatingActionButton fabAlarm;

  private ActivityPmAlarmSetoffBinding(@NonNull ConstraintLayout rootView, @NonNull View alarmFab,
      @NonNull AlarmFabContentBinding alarmFabContent,
      @NonNull FloatingActionButton fabAlarm) {
    this.rootView = rootView;
    this.alarmFab = alarmFab;
    this.alarmFabContent = alarmFabContent;
    this.fabAlarm = fabAlarm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPmAlarmSetoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmAlarmSetoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root for bind. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.Z4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmAlarmSetoffBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its id below.
    int id;
    missingId: {
      id = R.id.V1;
      View alarmFab = ViewBindings.findChildViewById(rootView, id);
      if (alarmFab == null) {
        break missingId;
      }

      id = R.id.d2;
      View alarmFabContent = ViewBindings.findChildViewById(rootView, id);
      if (alarmFabContent == null) {
        break missingId;
      }
      // The included layout's root is handed to its own binding class here, so that binding runs
      // before fabAlarm is checked. A missing fabAlarm still throws after this call.
      AlarmFabContentBinding binding_alarmFabContent = AlarmFabContentBinding.bind(alarmFabContent);

      id = R.id.hp;
      FloatingActionButton fabAlarm = ViewBindings.findChildViewById(rootView, id);
      if (fabAlarm == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ActivityPmAlarmSetoffBinding((ConstraintLayout) rootView, alarmFab,
          binding_alarmFabContent, fabAlarm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
