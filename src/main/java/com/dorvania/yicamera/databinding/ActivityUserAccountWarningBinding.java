/*
 * Binds layout z6, a LinearLayout with the Button btnNext and the TextView tvDeletePrompt. Both
 * inflate overloads go through bind, which checks the two ids in order. It returns a binding only
 * when both views are present, so callers can use the fields without null checks.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityUserAccountWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView tvDeletePrompt;

  private ActivityUserAccountWarningBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNext, @NonNull TextView tvDeletePrompt) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.tvDeletePrompt = tvDeletePrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAccountWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAccountWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.z6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAccountWarningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // g9 is also the btnNext id in ActivityUserAccountFeedbackBinding and the brush bindings. It
      // is checked first, so its absence is reported even if MP0 is missing too.
      id = R.id.g9;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.MP0;
      TextView tvDeletePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvDeletePrompt == null) {
        break missingId;
      }

      return new ActivityUserAccountWarningBinding((LinearLayout) rootView, btnNext,
          tvDeletePrompt);
    }
    // When the block is left early, id still holds the failing lookup's id, and getResourceName
    // converts it into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
