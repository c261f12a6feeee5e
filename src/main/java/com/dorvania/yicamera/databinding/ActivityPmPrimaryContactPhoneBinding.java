/*
 * Gives typed access to a text view, an edit text and a progress button inside one inflated layout
 * rooted at a FrameLayout. Both inflate overloads funnel into bind, which resolves the three
 * children in order and builds the instance only if none is missing.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ProgressButton;

public final class ActivityPmPrimaryContactPhoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView primaryContextCountryCode;

  @NonNull
  public final ProgressButton primaryContextPhoneNext;

  @NonNull
  public final EditText primaryContextPhoneNumber;

  /**
   * Private, so instances exist only after bind has confirmed all three views.
   */
  private ActivityPmPrimaryContactPhoneBinding(@NonNull FrameLayout rootView,
      @NonNull TextView primaryContextCountryCode,
      @NonNull ProgressButton primaryContextPhoneNext,
      @NonNull EditText primaryContextPhoneNumber) {
    this.rootView = rootView;
    this.primaryContextCountryCode = primaryContextCountryCode;
    this.primaryContextPhoneNext = primaryContextPhoneNext;
    this.primaryContextPhoneNumber = primaryContextPhoneNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPmPrimaryContactPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmPrimaryContactPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the new root itself; passing true would
    // hand bind the parent instead.
    View root = inflater.inflate(R.layout.y5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmPrimaryContactPhoneBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its resource name.
    int id;
    // Lookups run in field order, and a break leaves id on the first one that returned null. If
    // primaryContextCountryCode is present but the next button is not, the message names R.id.Ye0,
    // and the phone number field is never searched.
    missingId: {
      id = R.id.Ue0;
      TextView primaryContextCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (primaryContextCountryCode == null) {
        break missingId;
      }

      id = R.id.Ye0;
      ProgressButton primaryContextPhoneNext = ViewBindings.findChildViewById(rootView, id);
      if (primaryContextPhoneNext == null) {
        break missingId;
      }

      id = R.id.Ze0;
      EditText primaryContextPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (primaryContextPhoneNumber == null) {
        break missingId;
      }

      return new ActivityPmPrimaryContactPhoneBinding((FrameLayout) rootView,
          primaryContextCountryCode, primaryContextPhoneNext, primaryContextPhoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
