/*
 * Exposes a RelativeLayout-rooted layout with two buttons, an image view and a text view as typed
 * final fields. It checks the same four ids as FragmentDiagnosisWifiFirstBinding, but inflates its
 * own layout resource. inflate always ends in bind, which returns a holder only when all four
 * views are found. Otherwise it throws, naming the first missing one.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class FragmentDiagnosisWifiNewSecondBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnReconnect;

  @NonNull
  public final ImageView ivDiagnosisPic;

  @NonNull
  public final TextView tvDiagnosisDescription;

  /**
   * Private; bind is the only caller, and it passes only views it has already found non-null.
   */
  private FragmentDiagnosisWifiNewSecondBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull Button btnReconnect, @NonNull ImageView ivDiagnosisPic,
      @NonNull TextView tvDiagnosisDescription) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnReconnect = btnReconnect;
    this.ivDiagnosisPic = ivDiagnosisPic;
    this.tvDiagnosisDescription = tvDiagnosisDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiagnosisWifiNewSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiagnosisWifiNewSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; attach stays false, and the view is attached by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_diagnosis_wifi_new_second, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiagnosisWifiNewSecondBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Looked up after btn_next, so if both are absent the exception mentions btn_next only.
      id = R.id.btn_reconnect;
      Button btnReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
        break missingId;
      }

      id = R.id.iv_diagnosis_pic;
      ImageView ivDiagnosisPic = ViewBindings.findChildViewById(rootView, id);
      if (ivDiagnosisPic == null) {
        break missingId;
      }

      id = R.id.tv_diagnosis_description;
      TextView tvDiagnosisDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagnosisDescription == null) {
        break missingId;
      }

      // Assumes the layout root is a RelativeLayout; a different root type throws a
      // ClassCastException.
      return new FragmentDiagnosisWifiNewSecondBinding((RelativeLayout) rootView, btnNext,
          btnReconnect, ivDiagnosisPic, tvDiagnosisDescription);
    }
    // At this point id is the id that failed, and its package:id/entry name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
