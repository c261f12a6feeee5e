/*
 * Binds six LabelLayout children of layout R.layout.n0 under a LinearLayout root to public fields.
 * The inflate overloads differ only in parent handling and then call bind. Bind walks the six ids
 * in order, and the holder exists only if every one of them is found. A single absent id aborts
 * the whole bind with an exception naming that id, so code using the fields never needs null
 * checks.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityObteVelSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All six fields share the LabelLayout type. A view with one of these ids but a different class
   * fails the implicit cast in bind with ClassCastException.
   */
  @NonNull
  public final LabelLayout humidHighThrehold;

  @NonNull
  public final LabelLayout humidLowThrehold;

  @NonNull
  public final LabelLayout llBabyDeviceCry;

  @NonNull
  public final LabelLayout lltemphumid;

  @NonNull
  public final LabelLayout tempHighThrehold;

  @NonNull
  public final LabelLayout tempLowThrehold;

  private ActivityObteVelSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LabelLayout humidHighThrehold, @NonNull LabelLayout humidLowThrehold,
      @NonNull LabelLayout llBabyDeviceCry, @NonNull LabelLayout lltemphumid,
      @NonNull LabelLayout tempHighThrehold, @NonNull LabelLayout tempLowThrehold) {
    this.rootView = rootView;
    this.humidHighThrehold = humidHighThrehold;
    this.humidLowThrehold = humidLowThrehold;
    this.llBabyDeviceCry = llBabyDeviceCry;
    this.lltemphumid = lltemphumid;
    this.tempHighThrehold = tempHighThrehold;
    this.tempLowThrehold = tempLowThrehold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityObteVelSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, leaving the caller to place getRoot into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityObteVelSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false yields layout params suited to that parent
    // without attaching. Attaching, if asked, is done next and requires parent to be non-null.
    View root = inflater.inflate(R.layout.n0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityObteVelSettingsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Each step records its id before searching so a failed step can be named afterwards. The
      // first null skips all later lookups.
      id = R.id.mv;
      LabelLayout humidHighThrehold = ViewBindings.findChildViewById(rootView, id);
      if (humidHighThrehold == null) {
        break missingId;
      }

      id = R.id.ov;
      LabelLayout humidLowThrehold = ViewBindings.findChildViewById(rootView, id);
      if (humidLowThrehold == null) {
        break missingId;
      }

      id = R.id.rQ;
      LabelLayout llBabyDeviceCry = ViewBindings.findChildViewById(rootView, id);
      if (llBabyDeviceCry == null) {
        break missingId;
      }

      id = R.id.M10;
      LabelLayout lltemphumid = ViewBindings.findChildViewById(rootView, id);
      if (lltemphumid == null) {
        break missingId;
      }

      id = R.id.UD0;
      LabelLayout tempHighThrehold = ViewBindings.findChildViewById(rootView, id);
      if (tempHighThrehold == null) {
        break missingId;
      }

      id = R.id.WD0;
      LabelLayout tempLowThrehold = ViewBindings.findChildViewById(rootView, id);
      if (tempLowThrehold == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout, and a root of another type throws here after all six
      // children were found.
      return new ActivityObteVelSettingsBinding((LinearLayout) rootView, humidHighThrehold,
          humidLowThrehold, llBabyDeviceCry, lltemphumid, tempHighThrehold, tempLowThrehold);
    }
    // The message carries the resource name of the one id that failed. If R.id.mv and R.id.ov
    // resolve but R.id.rQ does not, R.id.rQ's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
