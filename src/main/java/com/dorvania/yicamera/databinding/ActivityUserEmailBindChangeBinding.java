/*
 * Gives final references to a save button and two EdittextLayout views under a RelativeLayout
 * root. Either inflate overload inflates R.layout.M6 and passes the root to bind. bind looks up
 * btnSave, etNewEmail and etPassword in that order and stops at the first one missing, throwing
 * with that view's resource name. The private constructor runs only after all three lookups have
 * returned views.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.EdittextLayout;

public final class ActivityUserEmailBindChangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EdittextLayout etNewEmail;

  @NonNull
  public final EdittextLayout etPassword;

  private ActivityUserEmailBindChangeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSave, @NonNull EdittextLayout etNewEmail,
      @NonNull EdittextLayout etPassword) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etNewEmail = etNewEmail;
    this.etPassword = etPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserEmailBindChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the caller must place getRoot() into a view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserEmailBindChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root for bind to search and
    // cast. The root is added to parent afterwards, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.M6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserEmailBindChangeBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      // If this lookup fails, id still holds R.id.C9, the exception names that resource, and the
      // two EdittextLayout lookups are never attempted.
      id = R.id.C9;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.Gm;
      EdittextLayout etNewEmail = ViewBindings.findChildViewById(rootView, id);
      if (etNewEmail == null) {
        break missingId;
      }

      id = R.id.Om;
      EdittextLayout etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a RelativeLayout.
      return new ActivityUserEmailBindChangeBinding((RelativeLayout) rootView, btnSave, etNewEmail,
          etPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
