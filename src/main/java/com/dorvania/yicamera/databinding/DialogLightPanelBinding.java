/*
 * Binds a LinearLayout-rooted layout holding a SeekBar and five TextViews to final fields. inflate
 * loads R.layout.ig and passes the root to bind. bind looks up six IDs in order and either
 * constructs the binding or throws, naming the first ID not found.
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

public final class DialogLightPanelBinding implements ViewBinding {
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

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView title;

  private DialogLightPanelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentProgress, @NonNull TextView percent0, @NonNull TextView percent100,
      @NonNull SeekBar progressBar, @NonNull TextView save, @NonNull TextView title) {
    this.rootView = rootView;
    this.currentProgress = currentProgress;
    this.percent0 = percent0;
    this.percent100 = percent100;
    this.progressBar = progressBar;
    this.save = save;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLightPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLightPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout parameters, and adding to
    // the parent is done separately below when requested.
    View root = inflater.inflate(R.layout.ig, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLightPanelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run Oh, id0, jd0, xf0, Po0, KF0; the first null breaks out with id still set to that
    // ID, so the exception reports only that one.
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

      // Declared as SeekBar, so the view under xf0 must be a SeekBar or the assignment from the
      // generic lookup fails with ClassCastException.
      id = R.id.xf0;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.Po0;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.KF0;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; any other root type throws ClassCastException here.
      return new DialogLightPanelBinding((LinearLayout) rootView, currentProgress, percent0,
          percent100, progressBar, save, title);
    }
    // Converts the numeric ID left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
