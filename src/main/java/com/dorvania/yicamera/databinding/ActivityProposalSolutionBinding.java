/*
 * Holds typed references to the views of layout R.layout.M5, whose root is a RelativeLayout: a
 * button, an image view and a text view. Both inflate overloads end in bind, and bind can also be
 * given a view tree inflated elsewhere. bind finds every required child before the constructor
 * runs, so a built instance holds no null field.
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

public final class ActivityProposalSolutionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivDiagnosisPic;

  @NonNull
  public final TextView tvDiagnosisDescription;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after all three
   * lookups have succeeded.
   */
  private ActivityProposalSolutionBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView ivDiagnosisPic, @NonNull TextView tvDiagnosisDescription) {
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
  public static ActivityProposalSolutionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached and without layout
    // params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProposalSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than parent.
    // Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.M5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProposalSolutionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.Ca;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.TL;
      ImageView ivDiagnosisPic = ViewBindings.findChildViewById(rootView, id);
      if (ivDiagnosisPic == null) {
        break missingId;
      }

      id = R.id.K41;
      TextView tvDiagnosisDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagnosisDescription == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityProposalSolutionBinding((RelativeLayout) rootView, btnNext, ivDiagnosisPic,
          tvDiagnosisDescription);
    }
    // id still holds the lookup that failed. For example, a missing image view reports R.id.TL's
    // name, not the button's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
