/*
 * Wraps an inflated view tree whose root is a LinearLayout and exposes five of its children as
 * final public fields: two ImageViews, two LinearLayouts and a TextView. Both inflate overloads
 * create the tree from a layout resource and pass its root to bind. bind does every lookup and
 * either returns a complete binding or throws. Because the constructor is private, no instance can
 * exist with a missing view.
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

public final class FragmentDialogKanhuTargetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTargetAnimal;

  @NonNull
  public final ImageView ivTargetHuman;

  @NonNull
  public final LinearLayout llTargetAnimal;

  @NonNull
  public final LinearLayout llTargetHuman;

  @NonNull
  public final TextView tvConfirm;

  private FragmentDialogKanhuTargetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTargetAnimal, @NonNull ImageView ivTargetHuman,
      @NonNull LinearLayout llTargetAnimal, @NonNull LinearLayout llTargetHuman,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.ivTargetAnimal = ivTargetAnimal;
    this.ivTargetHuman = ivTargetHuman;
    this.llTargetAnimal = llTargetAnimal;
    this.llTargetHuman = llTargetHuman;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogKanhuTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogKanhuTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent, and bind needs that root. Passing parent anyway still gives the root layout
    // parameters generated for that parent.
    View root = inflater.inflate(R.layout.vj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogKanhuTargetBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so a break leaves id naming the view that
    // was not found. Lookups run in a fixed order, so only the first missing view is reported: if
    // ivTargetAnimal and tvConfirm are both absent, id still holds R.id.lK at the break.
    missingId: {
      id = R.id.lK;
      ImageView ivTargetAnimal = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetAnimal == null) {
        break missingId;
      }

      id = R.id.mK;
      ImageView ivTargetHuman = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetHuman == null) {
        break missingId;
      }

      id = R.id.xZ;
      LinearLayout llTargetAnimal = ViewBindings.findChildViewById(rootView, id);
      if (llTargetAnimal == null) {
        break missingId;
      }

      id = R.id.yZ;
      LinearLayout llTargetHuman = ViewBindings.findChildViewById(rootView, id);
      if (llTargetHuman == null) {
        break missingId;
      }

      id = R.id.VO0;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new FragmentDialogKanhuTargetBinding((LinearLayout) rootView, ivTargetAnimal,
          ivTargetHuman, llTargetAnimal, llTargetHuman, tvConfirm);
    }
    // getResourceName maps the numeric id back to its package:type/entry name, so the exception
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
