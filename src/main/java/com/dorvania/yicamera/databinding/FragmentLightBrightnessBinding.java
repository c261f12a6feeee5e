/*
 * Binds a ConstraintLayout root with two ImageView children, a SeekBar and two TextView children.
 * inflate builds the tree and passes it to bind. bind resolves ivClose, ivLight, lightSeekBar,
 * tvLight and tvTitle in that order, throws on the first id it cannot find, and otherwise hands
 * all five views to the private constructor.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class FragmentLightBrightnessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final SeekBar lightSeekBar;

  @NonNull
  public final TextView tvLight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and called only from bind once every lookup has succeeded, so each field holds a
   * non-null view.
   */
  private FragmentLightBrightnessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivLight, @NonNull SeekBar lightSeekBar,
      @NonNull TextView tvLight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLight = ivLight;
    this.lightSeekBar = lightSeekBar;
    this.tvLight = tvLight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLightBrightnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLightBrightnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. The root is attached with addView when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.Rj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLightBrightnessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // R.id.SE here and R.id.c11 below also appear in other bindings in this package. Lookups
      // stay inside this rootView, so each binding finds its own views.
      id = R.id.SE;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.aH;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      // The lookup is generic, so if the view under R.id.jO is not a SeekBar, the assignment
      // throws a ClassCastException rather than breaking out of the block.
      id = R.id.jO;
      SeekBar lightSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (lightSeekBar == null) {
        break missingId;
      }

      id = R.id.hT0;
      TextView tvLight = ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      id = R.id.c11;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Unlike the LinearLayout roots of the dialog and warning bindings, this cast requires the
      // root to be a ConstraintLayout.
      return new FragmentLightBrightnessBinding((ConstraintLayout) rootView, ivClose, ivLight,
          lightSeekBar, tvLight, tvTitle);
    }
    // Reached only after a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
