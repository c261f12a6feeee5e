/*
 * Holds typed references to the views of layout R.layout.B1: a LinearLayout root holding three
 * LabelLayouts, a LinearLayout and a Button. An instance comes either from inflate, which inflates
 * the layout and hands its root to bind, or from bind on an existing view. bind resolves the five
 * children in a fixed order. The first id not found ends the search and is reported in a
 * NullPointerException.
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
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityCameraRestartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelLayout llAI;

  @NonNull
  public final LabelLayout llRestart2;

  @NonNull
  public final LinearLayout llRestartWay;

  @NonNull
  public final LabelLayout llSchedule;

  @NonNull
  public final Button tvManual;

  private ActivityCameraRestartBinding(@NonNull LinearLayout rootView, @NonNull LabelLayout llAI,
      @NonNull LabelLayout llRestart2, @NonNull LinearLayout llRestartWay,
      @NonNull LabelLayout llSchedule, @NonNull Button tvManual) {
    this.rootView = rootView;
    this.llAI = llAI;
    this.llRestart2 = llRestart2;
    this.llRestartWay = llRestartWay;
    this.llSchedule = llSchedule;
    this.tvManual = tvManual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraRestartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraRestartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind always receives the layout root; addView then attaches it
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.B1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraRestartBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, so only the first missing view is reported: with R.id.nY and
    // R.id.IT0 both absent, the break happens at R.id.nY and R.id.IT0 is never searched.
    missingId: {
      id = R.id.ZO;
      LabelLayout llAI = ViewBindings.findChildViewById(rootView, id);
      if (llAI == null) {
        break missingId;
      }

      id = R.id.SX;
      LabelLayout llRestart2 = ViewBindings.findChildViewById(rootView, id);
      if (llRestart2 == null) {
        break missingId;
      }

      id = R.id.TX;
      LinearLayout llRestartWay = ViewBindings.findChildViewById(rootView, id);
      if (llRestartWay == null) {
        break missingId;
      }

      id = R.id.nY;
      LabelLayout llSchedule = ViewBindings.findChildViewById(rootView, id);
      if (llSchedule == null) {
        break missingId;
      }

      id = R.id.IT0;
      Button tvManual = ViewBindings.findChildViewById(rootView, id);
      if (tvManual == null) {
        break missingId;
      }

      return new ActivityCameraRestartBinding((LinearLayout) rootView, llAI, llRestart2,
          llRestartWay, llSchedule, tvManual);
    }
    // getResourceName turns the numeric id left from the failed lookup into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
