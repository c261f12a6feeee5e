/*
 * Binds layout R.layout.hv, a LinearLayout with a single required Button, to the field
 * btnCloudTrial. inflate inflates the layout and optionally attaches it, then hands its root to
 * bind, which either builds the binding or throws naming the missing view.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class PopCloudInternationalTrialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCloudTrial;

  private PopCloudInternationalTrialBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCloudTrial) {
    this.rootView = rootView;
    this.btnCloudTrial = btnCloudTrial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCloudInternationalTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCloudInternationalTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root rather than parent because attachToRoot is false. addView
    // then attaches it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.hv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCloudInternationalTrialBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.w8;
      Button btnCloudTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudTrial == null) {
        break missingId;
      }

      return new PopCloudInternationalTrialBinding((LinearLayout) rootView, btnCloudTrial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
