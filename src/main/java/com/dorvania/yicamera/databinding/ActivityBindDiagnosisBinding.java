/*
 * Binds the activity_bind_diagnosis layout, whose root is a LinearLayout. bind looks up four
 * RelativeLayout containers and two TextViews by id, in the order the fields are declared, and
 * builds the binding only when all six are present. Both inflate overloads create the view tree
 * and pass its root to bind. As a result, a missing view surfaces as a NullPointerException during
 * inflation rather than later, when a field is used.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityBindDiagnosisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * If the layout declares a different view class under one of these ids, the assignment in bind
   * fails with ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final RelativeLayout diagnosisErrorWifi;

  @NonNull
  public final RelativeLayout diagnosisInvalidBarcode;

  @NonNull
  public final RelativeLayout diagnosisNotAbove;

  @NonNull
  public final RelativeLayout diagnosisTimeout;

  @NonNull
  public final TextView tvInvalidQR;

  @NonNull
  public final TextView tvWifiPwdError;

  /**
   * Only stores the root and the six views; bind has already checked every argument for null.
   */
  private ActivityBindDiagnosisBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout diagnosisErrorWifi,
      @NonNull RelativeLayout diagnosisInvalidBarcode,
      @NonNull RelativeLayout diagnosisNotAbove, @NonNull RelativeLayout diagnosisTimeout,
      @NonNull TextView tvInvalidQR, @NonNull TextView tvWifiPwdError) {
    this.rootView = rootView;
    this.diagnosisErrorWifi = diagnosisErrorWifi;
    this.diagnosisInvalidBarcode = diagnosisInvalidBarcode;
    this.diagnosisNotAbove = diagnosisNotAbove;
    this.diagnosisTimeout = diagnosisTimeout;
    this.tvInvalidQR = tvInvalidQR;
    this.tvWifiPwdError = tvWifiPwdError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens below when asked, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_bind_diagnosis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindDiagnosisBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.diagnosisErrorWifi;
      RelativeLayout diagnosisErrorWifi = ViewBindings.findChildViewById(rootView, id);
      if (diagnosisErrorWifi == null) {
        break missingId;
      }

      id = R.id.diagnosisInvalidBarcode;
      RelativeLayout diagnosisInvalidBarcode = ViewBindings.findChildViewById(rootView, id);
      if (diagnosisInvalidBarcode == null) {
        break missingId;
      }

      id = R.id.diagnosisNotAbove;
      RelativeLayout diagnosisNotAbove = ViewBindings.findChildViewById(rootView, id);
      if (diagnosisNotAbove == null) {
        break missingId;
      }

      id = R.id.diagnosisTimeout;
      RelativeLayout diagnosisTimeout = ViewBindings.findChildViewById(rootView, id);
      if (diagnosisTimeout == null) {
        break missingId;
      }

      // The lookup order fixes which error is reported. With tvInvalidQR and tvWifiPwdError both
      // absent, the break happens here and the message names tvInvalidQR.
      id = R.id.tvInvalidQR;
      TextView tvInvalidQR = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalidQR == null) {
        break missingId;
      }

      id = R.id.tvWifiPwdError;
      TextView tvWifiPwdError = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiPwdError == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new ActivityBindDiagnosisBinding((LinearLayout) rootView, diagnosisErrorWifi,
          diagnosisInvalidBarcode, diagnosisNotAbove, diagnosisTimeout, tvInvalidQR, tvWifiPwdError);
    }
    // id still holds the value set just before the failed lookup, so the name matches the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
