/*
 * Binds nine required child views of an inflated layout to final fields, and keeps the layout root
 * as a RelativeLayout. inflate creates the layout and hands its root to bind. bind alone checks,
 * in a fixed order, that each id resolves to a view before calling the private constructor. If any
 * lookup finds nothing, it throws a NullPointerException carrying that id's resource name, so no
 * binding exists with a missing view.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class FragmentMutiCloudPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flPincode;

  @NonNull
  public final FrameLayout fragmentContainer1;

  @NonNull
  public final FrameLayout fragmentContainer2;

  @NonNull
  public final FrameLayout fragmentContainer3;

  @NonNull
  public final FrameLayout fragmentContainer4;

  @NonNull
  public final LinearLayout llCloudContainer;

  @NonNull
  public final LinearLayout llContainer1;

  @NonNull
  public final LinearLayout llContainer2;

  private FragmentMutiCloudPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flPincode,
      @NonNull FrameLayout fragmentContainer1, @NonNull FrameLayout fragmentContainer2,
      @NonNull FrameLayout fragmentContainer3, @NonNull FrameLayout fragmentContainer4,
      @NonNull LinearLayout llCloudContainer, @NonNull LinearLayout llContainer1,
      @NonNull LinearLayout llContainer2) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flPincode = flPincode;
    this.fragmentContainer1 = fragmentContainer1;
    this.fragmentContainer2 = fragmentContainer2;
    this.fragmentContainer3 = fragmentContainer3;
    this.fragmentContainer4 = fragmentContainer4;
    this.llCloudContainer = llCloudContainer;
    this.llContainer1 = llContainer1;
    this.llContainer2 = llContainer2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMutiCloudPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMutiCloudPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.P3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMutiCloudPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.D9;
      // The result is cast to FrameLayout at assignment, so a view of another class under this id
      // fails with a ClassCastException instead of reaching the null check.
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.O9;
      FrameLayout flPincode = ViewBindings.findChildViewById(rootView, id);
      if (flPincode == null) {
        break missingId;
      }

      id = R.id.oa;
      FrameLayout fragmentContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer1 == null) {
        break missingId;
      }

      id = R.id.pa;
      FrameLayout fragmentContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer2 == null) {
        break missingId;
      }

      id = R.id.qa;
      FrameLayout fragmentContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer3 == null) {
        break missingId;
      }

      id = R.id.ra;
      FrameLayout fragmentContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer4 == null) {
        break missingId;
      }

      // Example: if every view so far exists but this one does not, the break skips the two
      // lookups after it and the message names the resource for R.id.Sh.
      id = R.id.Sh;
      LinearLayout llCloudContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCloudContainer == null) {
        break missingId;
      }

      id = R.id.fi;
      LinearLayout llContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (llContainer1 == null) {
        break missingId;
      }

      id = R.id.gi;
      LinearLayout llContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (llContainer2 == null) {
        break missingId;
      }

      // Runs only after all nine checks pass.
      return new FragmentMutiCloudPlayerBinding((RelativeLayout) rootView, flContainer, flPincode,
          fragmentContainer1, fragmentContainer2, fragmentContainer3, fragmentContainer4,
          llCloudContainer, llContainer1, llContainer2);
    }
    // Converts the saved numeric id into its package:type/entry resource name so the exception
    // text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
