/*
 * Binds a LinearLayout-rooted layout holding three SliderButton controls and an alert text view.
 * Both inflate overloads create the view tree and end in bind. bind resolves each child by id in a
 * fixed order and throws a NullPointerException naming the first resource it could not find;
 * otherwise it returns a binding whose fields never change.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.SliderButton;

public final class AlarmFabContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SliderButton sbDisarm;

  @NonNull
  public final SliderButton sbDismiss;

  @NonNull
  public final SliderButton sbSendHelp;

  @NonNull
  public final TextView tvAlerted;

  private AlarmFabContentBinding(@NonNull LinearLayout rootView, @NonNull SliderButton sbDisarm,
      @NonNull SliderButton sbDismiss, @NonNull SliderButton sbSendHelp,
      @NonNull TextView tvAlerted) {
    this.rootView = rootView;
    this.sbDisarm = sbDisarm;
    this.sbDismiss = sbDismiss;
    this.sbSendHelp = sbSendHelp;
    this.tvAlerted = tvAlerted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmFabContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmFabContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; the later check decides whether the view is
    // actually added to it.
    View root = inflater.inflate(R.layout.Q7, parent, false);
    // A null parent is accepted only when attachToParent is false, since this branch calls addView
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmFabContentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.Wo0;
      // The three sliders are checked before the text view. For example, if sbDisarm and sbDismiss
      // exist but sbSendHelp does not, id is R.id.Zo0 when the block exits, and tvAlerted is never
      // looked up.
      SliderButton sbDisarm = ViewBindings.findChildViewById(rootView, id);
      if (sbDisarm == null) {
        break missingId;
      }

      id = R.id.Xo0;
      // Each slider is looked up separately by its own id and typed as SliderButton, so a view of
      // another type with that id fails with a ClassCastException at the assignment.
      SliderButton sbDismiss = ViewBindings.findChildViewById(rootView, id);
      if (sbDismiss == null) {
        break missingId;
      }

      id = R.id.Zo0;
      SliderButton sbSendHelp = ViewBindings.findChildViewById(rootView, id);
      if (sbSendHelp == null) {
        break missingId;
      }

      id = R.id.ZK0;
      TextView tvAlerted = ViewBindings.findChildViewById(rootView, id);
      if (tvAlerted == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast fails if the root is not a
      // LinearLayout.
      return new AlarmFabContentBinding((LinearLayout) rootView, sbDisarm, sbDismiss, sbSendHelp,
          tvAlerted);
    }
    // The resource name of whichever id returned null forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
