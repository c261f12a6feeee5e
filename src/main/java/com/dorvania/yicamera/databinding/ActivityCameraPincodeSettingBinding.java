/*
 * Binds the two text views and the PinCodeGridPasswordView of layout R.layout.v1, under a
 * LinearLayout root, into public final fields. inflate produces the tree and passes it to bind.
 * bind finds each child by id in order and returns a binding only when all three exist; otherwise
 * it throws a NullPointerException that names the first missing id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.PinCodeGridPasswordView;

public final class ActivityCameraPincodeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pswProtectionError;

  @NonNull
  public final TextView pswProtectionText;

  @NonNull
  public final PinCodeGridPasswordView pswProtectionView;

  /**
   * Private so that bind is the sole creator and no field can be null.
   */
  private ActivityCameraPincodeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pswProtectionError, @NonNull TextView pswProtectionText,
      @NonNull PinCodeGridPasswordView pswProtectionView) {
    this.rootView = rootView;
    this.pswProtectionError = pswProtectionError;
    this.pswProtectionText = pswProtectionText;
    this.pswProtectionView = pswProtectionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraPincodeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraPincodeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always receives the new root; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraPincodeSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.Df0;
      TextView pswProtectionError = ViewBindings.findChildViewById(rootView, id);
      if (pswProtectionError == null) {
        break missingId;
      }

      id = R.id.Ef0;
      TextView pswProtectionText = ViewBindings.findChildViewById(rootView, id);
      if (pswProtectionText == null) {
        break missingId;
      }

      id = R.id.Ff0;
      // Assignment casts the found view to PinCodeGridPasswordView, so a different view class
      // under R.id.Ff0 throws ClassCastException.
      PinCodeGridPasswordView pswProtectionView = ViewBindings.findChildViewById(rootView, id);
      if (pswProtectionView == null) {
        break missingId;
      }

      return new ActivityCameraPincodeSettingBinding((LinearLayout) rootView, pswProtectionError,
          pswProtectionText, pswProtectionView);
    }
    // Reached only through a break; id then holds the failed lookup, for example R.id.Ef0 when the
    // first text view was found but the second was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
