/*
 * Holds typed references to the required child views of one inflated layout whose root is a
 * RelativeLayout. The layout has a RecyclerView, three TextViews, two ImageViews and four nested
 * RelativeLayouts. Both inflate methods build the view tree and pass it to bind. bind looks up
 * each child by id in a fixed order and only then calls the private constructor, so bind is the
 * only way to get an instance. If any child is missing, bind throws a NullPointerException naming
 * the first id not found, so every field of a returned binding is non-null.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class FragmentPresetManageBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout there. getRoot hands it out so the caller can
   * attach or show the whole tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView choosTv;

  @NonNull
  public final TextView imageDelete;

  @NonNull
  public final ImageView imageEdit;

  @NonNull
  public final ImageView ivPresetEmpty;

  @NonNull
  public final RecyclerView presetRecyclerView;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RelativeLayout rlPresetEmpty;

  @NonNull
  public final RelativeLayout rlTitlePreset;

  @NonNull
  public final RelativeLayout rlTitlePresetEdit;

  /**
   * Private, so instances come only from bind, after each argument has been checked against null.
   */
  private FragmentPresetManageBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView choosTv, @NonNull TextView imageDelete, @NonNull ImageView imageEdit,
      @NonNull ImageView ivPresetEmpty, @NonNull RecyclerView presetRecyclerView,
      @NonNull RelativeLayout rlDelete, @NonNull RelativeLayout rlPresetEmpty,
      @NonNull RelativeLayout rlTitlePreset, @NonNull RelativeLayout rlTitlePresetEdit) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.choosTv = choosTv;
    this.imageDelete = imageDelete;
    this.imageEdit = imageEdit;
    this.ivPresetEmpty = ivPresetEmpty;
    this.presetRecyclerView = presetRecyclerView;
    this.rlDelete = rlDelete;
    this.rlPresetEmpty = rlPresetEmpty;
    this.rlTitlePreset = rlTitlePreset;
    this.rlTitlePresetEdit = rlTitlePresetEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPresetManageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere. The caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPresetManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that LayoutInflater returns the layout's own root rather
    // than parent. When parent is non-null it still supplies layout params. Attaching through the
    // inflater would return parent instead, and bind would then search and cast the parent.
    View root = inflater.inflate(R.layout.wk, parent, false);
    // Attaching is done by hand after inflation. parent must be non-null whenever attachToParent
    // is true, or parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPresetManageBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the shared error below.
    int id;
    // Each lookup stores its id before searching, so after a break id still holds the id of the
    // first view not found. For example, if the first three lookups succeed and the fourth returns
    // null, the message names the fourth id.
    missingId: {
      id = R.id.bc;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.sd;
      TextView choosTv = ViewBindings.findChildViewById(rootView, id);
      if (choosTv == null) {
        break missingId;
      }

      id = R.id.Xw;
      TextView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.Yw;
      // findChildViewById is generic, so the result is cast to the declared type at this
      // assignment. A view with this id but another class fails here with ClassCastException
      // instead of taking the null branch.
      ImageView imageEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageEdit == null) {
        break missingId;
      }

      id = R.id.vI;
      ImageView ivPresetEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivPresetEmpty == null) {
        break missingId;
      }

      id = R.id.Le0;
      RecyclerView presetRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (presetRecyclerView == null) {
        break missingId;
      }

      id = R.id.xj0;
      RelativeLayout rlDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.Ck0;
      RelativeLayout rlPresetEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlPresetEmpty == null) {
        break missingId;
      }

      id = R.id.ul0;
      RelativeLayout rlTitlePreset = ViewBindings.findChildViewById(rootView, id);
      if (rlTitlePreset == null) {
        break missingId;
      }

      id = R.id.vl0;
      RelativeLayout rlTitlePresetEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlTitlePresetEdit == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new FragmentPresetManageBinding((RelativeLayout) rootView, cancelTv, choosTv,
          imageDelete, imageEdit, ivPresetEmpty, presetRecyclerView, rlDelete, rlPresetEmpty,
          rlTitlePreset, rlTitlePresetEdit);
    }
    // getResourceName turns the int id into its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
