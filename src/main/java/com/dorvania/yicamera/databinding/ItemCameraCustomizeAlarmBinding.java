/*
 * Binds a list-item layout with a LinearLayout root containing one LabelLayout. inflate creates
 * the view from a layout resource and passes it to bind. bind looks the LabelLayout up by id and
 * returns the binding, or throws if it is absent.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

public final class ItemCameraCustomizeAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelLayout alertTimeLayout;

  private ItemCameraCustomizeAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull LabelLayout alertTimeLayout) {
    this.rootView = rootView;
    this.alertTimeLayout = alertTimeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraCustomizeAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraCustomizeAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so parent only informs layout params. addView
    // follows only when attachToParent is true.
    View root = inflater.inflate(R.layout.im, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraCustomizeAlarmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.W2;
      LabelLayout alertTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertTimeLayout == null) {
        break missingId;
      }

      return new ItemCameraCustomizeAlarmBinding((LinearLayout) rootView, alertTimeLayout);
    }
    // This line is reached only through the break above. getResourceName turns the stored id into
    // its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
