/*
 * Gives final references to a save button and one EdittextLayout under a RelativeLayout root.
 * Either inflate overload inflates R.layout.N6 and passes the root to bind. bind looks up btnSave
 * and then etEmailCode, throwing with the first missing view's resource name. The private
 * constructor runs only after both lookups have returned views.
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

public final class ActivityUserEmailBindIdentifyCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EdittextLayout etEmailCode;

  private ActivityUserEmailBindIdentifyCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSave, @NonNull EdittextLayout etEmailCode) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etEmailCode = etEmailCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserEmailBindIdentifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserEmailBindIdentifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than parent.
    // Attaching happens afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.N6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserEmailBindIdentifyCodeBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      // This is the same id constant the change-email binding uses for its btnSave, so both
      // layouts must declare a Button under it.
      id = R.id.C9;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Reached only if the button was found. A failure here reports R.id.Cm's resource name
      // instead.
      id = R.id.Cm;
      EdittextLayout etEmailCode = ViewBindings.findChildViewById(rootView, id);
      if (etEmailCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a RelativeLayout.
      return new ActivityUserEmailBindIdentifyCodeBinding((RelativeLayout) rootView, btnSave,
          etEmailCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
