/*
 * Binds R.layout.Kn, a LinearLayout row with an ImageView ivSelect and the TextViews tvLine and
 * tvName. Either inflate overload creates the view and delegates to bind. bind resolves the three
 * children in that order and stops at the first one missing, throwing a NullPointerException that
 * names it. A returned binding therefore has all three fields set.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemNightLightSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvName;

  private ItemNightLightSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull TextView tvLine, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvLine = tvLine;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNightLightSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNightLightSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps parent only as a source of layout parameters. Attaching is
    // a separate addView step that runs only for a true flag.
    View root = inflater.inflate(R.layout.Kn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNightLightSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order oJ, mT0, cU0. If both mT0 and cU0 are missing, only mT0 is
    // reported, because the first break ends the block with id still holding mT0.
    missingId: {
      id = R.id.oJ;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.mT0;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.cU0;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ItemNightLightSelectBinding((LinearLayout) rootView, ivSelect, tvLine, tvName);
    }
    // getResourceName turns the numeric id back into its resource name so the message identifies
    // the view. An id unknown to these resources would throw Resources.NotFoundException here
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
