/*
 * Exposes a RelativeLayout-rooted layout with one button, an image view and a text view as three
 * typed final fields. Both inflate overloads create the tree from the layout resource and end in
 * bind. bind requires all three ids before building the holder. A missing one throws with its
 * resource name instead of producing a binding with a null field.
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

public final class FragmentDiagnosisWifiForthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivDiagnosisPic;

  @NonNull
  public final TextView tvDiagnosisDescription;

  /**
   * Private, so only bind can create an instance, and it does so after all three null checks pass.
   */
  private FragmentDiagnosisWifiForthBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentDiagnosisWifiForthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiagnosisWifiForthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false still lets the inflater compute layout params.
    // Attachment follows below when requested.
    View root = inflater.inflate(R.layout.fragment_diagnosis_wifi_forth, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiagnosisWifiForthBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.btn_next;
      // First lookup, so a layout lacking btn_next reports that id even if the other two views are
      // also absent.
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

      // An unchecked cast: the layout root must be a RelativeLayout, or a ClassCastException is
      // thrown.
      return new FragmentDiagnosisWifiForthBinding((RelativeLayout) rootView, btnNext,
          ivDiagnosisPic, tvDiagnosisDescription);
    }
    // Converts the failing id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
