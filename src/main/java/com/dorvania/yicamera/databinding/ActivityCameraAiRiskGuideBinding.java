package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

/**
 * Binding for R.layout.activity_camera_ai_risk_guide: the back button and the three guide pages, included from R.layout.ri, si and ti under the ids that FragmentAlertNew2Binding gives them.
 */
public final class ActivityCameraAiRiskGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAiRiskBack;

  @NonNull
  public final FragmentAiRiskGuide0Binding llAiRiskGuide0;

  @NonNull
  public final FragmentAiRiskGuide1Binding llAiRiskGuide1;

  @NonNull
  public final FragmentAiRiskGuide2Binding llAiRiskGuide2;

  private ActivityCameraAiRiskGuideBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAiRiskBack, @NonNull FragmentAiRiskGuide0Binding llAiRiskGuide0, @NonNull FragmentAiRiskGuide1Binding llAiRiskGuide1, @NonNull FragmentAiRiskGuide2Binding llAiRiskGuide2) {
    this.rootView = rootView;
    this.ivAiRiskBack = ivAiRiskBack;
    this.llAiRiskGuide0 = llAiRiskGuide0;
    this.llAiRiskGuide1 = llAiRiskGuide1;
    this.llAiRiskGuide2 = llAiRiskGuide2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraAiRiskGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraAiRiskGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_camera_ai_risk_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraAiRiskGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAiRiskBack;
      ImageView ivAiRiskBack = ViewBindings.findChildViewById(rootView, id);
      if (ivAiRiskBack == null) {
        break missingId;
      }

      id = R.id.rP;
      View llAiRiskGuide0 = ViewBindings.findChildViewById(rootView, id);
      if (llAiRiskGuide0 == null) {
        break missingId;
      }
      FragmentAiRiskGuide0Binding binding_llAiRiskGuide0 = FragmentAiRiskGuide0Binding.bind(llAiRiskGuide0);

      id = R.id.sP;
      View llAiRiskGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (llAiRiskGuide1 == null) {
        break missingId;
      }
      FragmentAiRiskGuide1Binding binding_llAiRiskGuide1 = FragmentAiRiskGuide1Binding.bind(llAiRiskGuide1);

      id = R.id.tP;
      View llAiRiskGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (llAiRiskGuide2 == null) {
        break missingId;
      }
      FragmentAiRiskGuide2Binding binding_llAiRiskGuide2 = FragmentAiRiskGuide2Binding.bind(llAiRiskGuide2);

      return new ActivityCameraAiRiskGuideBinding((FrameLayout) rootView, ivAiRiskBack, binding_llAiRiskGuide0, binding_llAiRiskGuide1, binding_llAiRiskGuide2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
