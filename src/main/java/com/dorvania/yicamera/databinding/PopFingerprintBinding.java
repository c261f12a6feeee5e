/*
 * Binds layout R.layout.lv, a LinearLayout with an ImageView and a TextView, to closePopWindow and
 * fingerprintText. inflate inflates and optionally attaches the layout before calling bind, which
 * builds the binding only if both views are found.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class PopFingerprintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closePopWindow;

  @NonNull
  public final TextView fingerprintText;

  private PopFingerprintBinding(@NonNull LinearLayout rootView, @NonNull ImageView closePopWindow,
      @NonNull TextView fingerprintText) {
    this.rootView = rootView;
    this.closePopWindow = closePopWindow;
    this.fingerprintText = fingerprintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left unattached and receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFingerprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value at the layout root for bind. addView attaches it
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.lv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFingerprintBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // If R.id.Be is found but R.id.Mp is not, id still holds R.id.Mp at the break, and that is the
    // name reported.
    missingId: {
      id = R.id.Be;
      ImageView closePopWindow = ViewBindings.findChildViewById(rootView, id);
      if (closePopWindow == null) {
        break missingId;
      }

      id = R.id.Mp;
      TextView fingerprintText = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintText == null) {
        break missingId;
      }

      return new PopFingerprintBinding((LinearLayout) rootView, closePopWindow, fingerprintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
