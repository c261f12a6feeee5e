/*
 * Binds layout w6, whose ConstraintLayout root holds two TextViews, tvTip and tvTop. inflate
 * creates the view tree and hands it to bind, which looks up both children and either builds the
 * binding or throws naming the missing id. The private constructor means bind is the only way an
 * instance is made.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityTypeUnknowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTop;

  private ActivityTypeUnknowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTip,
      @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.tvTip = tvTip;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTypeUnknowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTypeUnknowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.w6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTypeUnknowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a shared exit. U01 is checked before q11, so if both are absent
    // the message names U01.
    missingId: {
      id = R.id.U01;
      // findChildViewById infers TextView from the assignment, so a view of another type under
      // this id fails with ClassCastException rather than returning null.
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.q11;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      return new ActivityTypeUnknowBinding((ConstraintLayout) rootView, tvTip, tvTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
