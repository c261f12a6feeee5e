/*
 * Exposes two required edit texts and a progress button from one inflated layout, rooted at a
 * FrameLayout, as typed fields. inflate passes its new root to bind, which looks each child up in
 * order and either constructs the instance or throws with the missing id's name.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ProgressButton;

public final class ActivityPmPrimaryContactNameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText primaryContextFirstName;

  @NonNull
  public final EditText primaryContextLastName;

  @NonNull
  public final ProgressButton primaryContextNameNext;

  /**
   * Private, so every instance comes from bind with all three children already checked non-null.
   */
  private ActivityPmPrimaryContactNameBinding(@NonNull FrameLayout rootView,
      @NonNull EditText primaryContextFirstName, @NonNull EditText primaryContextLastName,
      @NonNull ProgressButton primaryContextNameNext) {
    this.rootView = rootView;
    this.primaryContextFirstName = primaryContextFirstName;
    this.primaryContextLastName = primaryContextLastName;
    this.primaryContextNameNext = primaryContextNameNext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPmPrimaryContactNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmPrimaryContactNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; attaching
    // is done by hand below when asked.
    View root = inflater.inflate(R.layout.x5, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmPrimaryContactNameBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its resource name.
    int id;
    // Breaking out leaves id at the failed lookup. For a layout lacking only the last-name field,
    // id is R.id.We0, and the first-name lookup has already passed.
    missingId: {
      id = R.id.Ve0;
      EditText primaryContextFirstName = ViewBindings.findChildViewById(rootView, id);
      if (primaryContextFirstName == null) {
        break missingId;
      }

      id = R.id.We0;
      EditText primaryContextLastName = ViewBindings.findChildViewById(rootView, id);
      if (primaryContextLastName == null) {
        break missingId;
      }

      id = R.id.Xe0;
      ProgressButton primaryContextNameNext = ViewBindings.findChildViewById(rootView, id);
      if (primaryContextNameNext == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new ActivityPmPrimaryContactNameBinding((FrameLayout) rootView,
          primaryContextFirstName, primaryContextLastName, primaryContextNameNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
