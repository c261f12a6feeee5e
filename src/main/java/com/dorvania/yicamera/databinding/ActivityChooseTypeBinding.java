/*
 * Binds seven TextViews from a layout whose root is a ConstraintLayout. The inflate overloads
 * create the tree from R.layout.m2 and hand its root to bind, which resolves the ids in order and
 * either constructs the binding or throws a NullPointerException naming the first id it could not
 * find.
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

public final class ActivityChooseTypeBinding implements ViewBinding {
  /**
   * The ConstraintLayout root; bind's cast requires the inflated root to be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tv4g;

  @NonNull
  public final TextView tvBt;

  @NonNull
  public final TextView tvCable;

  @NonNull
  public final TextView tvNight;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWifi;

  /**
   * Reachable only from bind, after every view has been found.
   */
  private ActivityChooseTypeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tv4g,
      @NonNull TextView tvBt, @NonNull TextView tvCable, @NonNull TextView tvNight,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull TextView tvWifi) {
    this.rootView = rootView;
    this.tv4g = tv4g;
    this.tvBt = tvBt;
    this.tvCable = tvCable;
    this.tvNight = tvNight;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvWifi = tvWifi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the root comes back standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding afterward separates layout-param creation
    // from attachment; a true flag with a null parent throws in addView.
    View root = inflater.inflate(R.layout.m2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseTypeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported below.
    int id;
    missingId: {
      // Because id is updated before each lookup, a break leaves it holding the missing one; if
      // tv4g and tvBt resolve but R.id.xM0 is absent, the error names R.id.xM0.
      id = R.id.LJ0;
      // A view present but not a TextView throws ClassCastException at this assignment rather than
      // counting as missing.
      TextView tv4g = ViewBindings.findChildViewById(rootView, id);
      if (tv4g == null) {
        break missingId;
      }

      id = R.id.dM0;
      TextView tvBt = ViewBindings.findChildViewById(rootView, id);
      if (tvBt == null) {
        break missingId;
      }

      id = R.id.xM0;
      TextView tvCable = ViewBindings.findChildViewById(rootView, id);
      if (tvCable == null) {
        break missingId;
      }

      id = R.id.sU0;
      TextView tvNight = ViewBindings.findChildViewById(rootView, id);
      if (tvNight == null) {
        break missingId;
      }

      id = R.id.U01;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.c11;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.o31;
      TextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      // All seven lookups succeeded; a root of another class throws ClassCastException on this
      // cast.
      return new ActivityChooseTypeBinding((ConstraintLayout) rootView, tv4g, tvBt, tvCable,
          tvNight, tvTip, tvTitle, tvWifi);
    }
    // Only a break lands here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
