/*
 * Binds a LinearLayout root with a SeekBar and three TextViews, using the same four child IDs, in
 * the same order, as DialogLightPanelBinding but without its save and title views. inflate loads
 * R.layout.jg and hands the root to bind. bind either throws, naming the first missing ID, or
 * returns a binding whose fields are all non-null.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DialogLightPanelHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentProgress;

  @NonNull
  public final TextView percent0;

  @NonNull
  public final TextView percent100;

  @NonNull
  public final SeekBar progressBar;

  private DialogLightPanelHomeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentProgress, @NonNull TextView percent0, @NonNull TextView percent100,
      @NonNull SeekBar progressBar) {
    this.rootView = rootView;
    this.currentProgress = currentProgress;
    this.percent0 = percent0;
    this.percent100 = percent100;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLightPanelHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root is neither given layout parameters
    // from a container nor attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLightPanelHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLightPanelHomeBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup exits this block early and id then holds the ID that failed, e.g.
    // R.id.jd0 when Oh and id0 are found but jd0 is not.
    missingId: {
      id = R.id.Oh;
      TextView currentProgress = ViewBindings.findChildViewById(rootView, id);
      if (currentProgress == null) {
        break missingId;
      }

      id = R.id.id0;
      TextView percent0 = ViewBindings.findChildViewById(rootView, id);
      if (percent0 == null) {
        break missingId;
      }

      id = R.id.jd0;
      TextView percent100 = ViewBindings.findChildViewById(rootView, id);
      if (percent100 == null) {
        break missingId;
      }

      id = R.id.xf0;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; casting the root throws ClassCastException
      // if it is not a LinearLayout.
      return new DialogLightPanelHomeBinding((LinearLayout) rootView, currentProgress, percent0,
          percent100, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
