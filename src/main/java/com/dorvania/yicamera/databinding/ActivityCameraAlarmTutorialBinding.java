/*
 * Builds and binds the R.layout.T0 tree, whose root is a ScrollView. The tree must contain a
 * Button and three TextViews. Either inflate method inflates the tree and passes it to bind, which
 * resolves the four ids in order and stops at the first one that is missing. The public fields are
 * set once in the private constructor and are never null afterwards.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityCameraAlarmTutorialBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button moreButton;

  @NonNull
  public final TextView textGoHome;

  @NonNull
  public final TextView tvFreeTip1;

  @NonNull
  public final TextView tvFreeTip2;

  /**
   * Private, so a binding comes only from bind after all four lookups have succeeded.
   */
  private ActivityCameraAlarmTutorialBinding(@NonNull ScrollView rootView,
      @NonNull Button moreButton, @NonNull TextView textGoHome, @NonNull TextView tvFreeTip1,
      @NonNull TextView tvFreeTip2) {
    this.rootView = rootView;
    this.moreButton = moreButton;
    this.textGoHome = textGoHome;
    this.tvFreeTip1 = tvFreeTip1;
    this.tvFreeTip2 = tvFreeTip2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraAlarmTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout parameters and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraAlarmTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root by hand only on request; a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.T0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraAlarmTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run G70, LE0, LR0, MR0; whichever id is current when the block breaks is the one
    // reported.
    missingId: {
      id = R.id.G70;
      Button moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.LE0;
      TextView textGoHome = ViewBindings.findChildViewById(rootView, id);
      if (textGoHome == null) {
        break missingId;
      }

      id = R.id.LR0;
      TextView tvFreeTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTip1 == null) {
        break missingId;
      }

      id = R.id.MR0;
      TextView tvFreeTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTip2 == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ScrollView; any other type throws
      // ClassCastException here.
      return new ActivityCameraAlarmTutorialBinding((ScrollView) rootView, moreButton, textGoHome,
          tvFreeTip1, tvFreeTip2);
    }
    // getResourceName returns the "package:type/entry" form, which makes the error message
    // readable instead of a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
