/*
 * Binds a ConstraintLayout whose one looked-up child is an AlarmFab. The container field and
 * getRoot both refer to the root itself. Either inflate overload builds the tree and passes it to
 * bind, which throws with the fab's resource name when that id is absent.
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
import com.dorvania.yicamera.view.AlarmFab;

public final class LayoutAlarmFabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlarmFab fab;

  @NonNull
  public final ConstraintLayout rlFabContainer;

  private LayoutAlarmFabBinding(@NonNull ConstraintLayout rootView, @NonNull AlarmFab fab,
      @NonNull ConstraintLayout rlFabContainer) {
    this.rootView = rootView;
    this.fab = fab;
    this.rlFabContainer = rlFabContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlarmFabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlarmFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout parameters fit it, while attaching is done by addView below;
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.Uo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlarmFabBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.gp;
      AlarmFab fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The container is taken from the root, not from a child lookup.
      // ViewBindings.findChildViewById searches below the root, so the root's own id could not be
      // found that way. rlFabContainer and getRoot() are therefore the same object.
      ConstraintLayout rlFabContainer = (ConstraintLayout) rootView;

      return new LayoutAlarmFabBinding((ConstraintLayout) rootView, fab, rlFabContainer);
    }
    // Reached only when the fab lookup fails; id holds that lookup's value at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
