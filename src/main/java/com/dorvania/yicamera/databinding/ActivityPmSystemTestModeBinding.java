/*
 * Binds a layout whose root is a RelativeLayout and exposes five of its children, among them a
 * ProgressButton and an AlarmSliderView, as public final fields. inflate creates the view tree and
 * delegates to bind. bind resolves each child by id and either returns a fully populated binding
 * or throws, naming the first id it could not resolve.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.AlarmSliderView;
import com.dorvania.yicamera.view.ProgressButton;

public final class ActivityPmSystemTestModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView armDisarmTurnOff;

  /**
   * Typed as plain View, so bind accepts whatever view class carries this id without a narrowing
   * cast.
   */
  @NonNull
  public final View armDisarmTurnOffLine;

  @NonNull
  public final ProgressButton btnSystemNext;

  @NonNull
  public final FrameLayout flSystemNext;

  @NonNull
  public final AlarmSliderView sliderView;

  /**
   * Only bind calls this, after checking that every argument was found.
   */
  private ActivityPmSystemTestModeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView armDisarmTurnOff, @NonNull View armDisarmTurnOffLine,
      @NonNull ProgressButton btnSystemNext, @NonNull FrameLayout flSystemNext,
      @NonNull AlarmSliderView sliderView) {
    this.rootView = rootView;
    this.armDisarmTurnOff = armDisarmTurnOff;
    this.armDisarmTurnOffLine = armDisarmTurnOffLine;
    this.btnSystemNext = btnSystemNext;
    this.flSystemNext = flSystemNext;
    this.sliderView = sliderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPmSystemTestModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmSystemTestModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView call below rather than done by the inflater.
    View root = inflater.inflate(R.layout.G5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmSystemTestModeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom; the first null result breaks out, so later ids are not searched.
    missingId: {
      id = R.id.k4;
      TextView armDisarmTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (armDisarmTurnOff == null) {
        break missingId;
      }

      id = R.id.m4;
      View armDisarmTurnOffLine = ViewBindings.findChildViewById(rootView, id);
      if (armDisarmTurnOffLine == null) {
        break missingId;
      }

      id = R.id.Z9;
      ProgressButton btnSystemNext = ViewBindings.findChildViewById(rootView, id);
      if (btnSystemNext == null) {
        break missingId;
      }

      id = R.id.qr;
      FrameLayout flSystemNext = ViewBindings.findChildViewById(rootView, id);
      if (flSystemNext == null) {
        break missingId;
      }

      id = R.id.XA0;
      AlarmSliderView sliderView = ViewBindings.findChildViewById(rootView, id);
      if (sliderView == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if bind is handed a view that is not a
      // RelativeLayout.
      return new ActivityPmSystemTestModeBinding((RelativeLayout) rootView, armDisarmTurnOff,
          armDisarmTurnOffLine, btnSystemNext, flSystemNext, sliderView);
    }
    // id still holds the value set just before the failing lookup, so the message names that
    // view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
