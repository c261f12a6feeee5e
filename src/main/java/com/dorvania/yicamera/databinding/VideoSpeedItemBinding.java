/*
 * Binds a LinearLayout holding one text view, tvItemSpeed. inflate builds the layout and bind
 * looks up the child, throwing a NullPointerException naming the resource for R.id.QS0 if it is
 * absent.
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

public final class VideoSpeedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemSpeed;

  private VideoSpeedItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItemSpeed) {
    this.rootView = rootView;
    this.tvItemSpeed = tvItemSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSpeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the root gets no parent-generated layout
    // parameters at inflation. A container that adds the view later decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSpeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pC, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSpeedItemBinding bind(@NonNull View rootView) {
    int id = R.id.QS0;
    TextView tvItemSpeed = ViewBindings.findChildViewById(rootView, id);
    if (tvItemSpeed == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The single lookup needs no labeled block. The root must still be a LinearLayout for this
    // cast to succeed.
    return new VideoSpeedItemBinding((LinearLayout) rootView, tvItemSpeed);
  }
}
