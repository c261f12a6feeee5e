/*
 * Wraps the view tree of R.layout.j1: a ConstraintLayout root holding one LinearLayout and three
 * text views. inflate produces the tree and passes its root to bind. bind resolves the four
 * children one after another and builds the binding only when none is missing. Otherwise it
 * throws, naming the first absent view.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityCameraDormancyBinding implements ViewBinding {
  /**
   * This field stays private and is exposed through getRoot, typed as ConstraintLayout so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llDormancyTime;

  @NonNull
  public final TextView tvFifteenMinute;

  @NonNull
  public final TextView tvFiveMinute;

  @NonNull
  public final TextView tvTenMinute;

  private ActivityCameraDormancyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llDormancyTime, @NonNull TextView tvFifteenMinute,
      @NonNull TextView tvFiveMinute, @NonNull TextView tvTenMinute) {
    this.rootView = rootView;
    this.llDormancyTime = llDormancyTime;
    this.tvFifteenMinute = tvFifteenMinute;
    this.tvFiveMinute = tvFiveMinute;
    this.tvTenMinute = tvTenMinute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraDormancyBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and not attached. The caller is responsible for
    // placing getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraDormancyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. It happens in the addView call below, which
    // dereferences parent, so attachToParent true needs a parent.
    View root = inflater.inflate(R.layout.j1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraDormancyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so a break carries the id of the view that was
      // not found. For example, a missing R.id.xR0 skips the R.id.z01 lookup and is the id
      // reported.
      id = R.id.uT;
      LinearLayout llDormancyTime = ViewBindings.findChildViewById(rootView, id);
      if (llDormancyTime == null) {
        break missingId;
      }

      id = R.id.rR0;
      TextView tvFifteenMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvFifteenMinute == null) {
        break missingId;
      }

      id = R.id.xR0;
      TextView tvFiveMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvFiveMinute == null) {
        break missingId;
      }

      id = R.id.z01;
      TextView tvTenMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvTenMinute == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout throws ClassCastException at this cast.
      return new ActivityCameraDormancyBinding((ConstraintLayout) rootView, llDormancyTime,
          tvFifteenMinute, tvFiveMinute, tvTenMinute);
    }
    // The message uses the full resource name of the id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
