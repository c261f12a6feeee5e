/*
 * Wraps the fragment_diagnosis_wifi_third layout, a RelativeLayout root holding a Button, an
 * ImageView and a TextView, in typed final fields. Either inflate overload builds the view tree
 * and hands it to bind. bind looks up each child by ID and calls the private constructor only when
 * all three exist; otherwise it throws naming the first missing ID.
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

public final class FragmentDiagnosisWifiThirdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivDiagnosisPic;

  @NonNull
  public final TextView tvDiagnosisDescription;

  private FragmentDiagnosisWifiThirdBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull ImageView ivDiagnosisPic,
      @NonNull TextView tvDiagnosisDescription) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivDiagnosisPic = ivDiagnosisPic;
    this.tvDiagnosisDescription = tvDiagnosisDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiagnosisWifiThirdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's layout_
    // attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiagnosisWifiThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off and adds the root by hand below; a given parent still supplies the
    // root's layout params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_diagnosis_wifi_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiagnosisWifiThirdBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so that its ID can be reported.
    int id;
    // id always holds the ID last looked up, so after a break it names the missing view; if
    // btn_next exists but iv_diagnosis_pic does not, tv_diagnosis_description is never searched.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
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

      return new FragmentDiagnosisWifiThirdBinding((RelativeLayout) rootView, btnNext,
          ivDiagnosisPic, tvDiagnosisDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
