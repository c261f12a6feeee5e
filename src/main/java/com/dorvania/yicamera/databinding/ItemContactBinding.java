/*
 * Binds a contact row built from R.layout.Cm, exposing three ImageViews and two TextViews under a
 * RelativeLayout root. inflate creates the view tree and hands it to bind. bind resolves the five
 * children in declaration order and stops at the first one that is absent, so a constructed
 * binding always has all five fields set. The fields are final and public, so callers read the
 * views directly and the binding keeps no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDial;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivProperty;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhoneNumber;

  private ItemContactBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDial,
      @NonNull ImageView ivEdit, @NonNull ImageView ivProperty, @NonNull TextView tvName,
      @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.ivDial = ivDial;
    this.ivEdit = ivEdit;
    this.ivProperty = ivProperty;
    this.tvName = tvName;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false at this call, so the inflated root is returned on its own
    // rather than the parent, and bind receives the row itself.
    View root = inflater.inflate(R.layout.Cm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. For example, if ivDial and ivEdit are found but the
    // lookup for R.id.AM returns null, id still holds R.id.AM when the break happens, and the
    // message names that view.
    int id;
    missingId: {
      id = R.id.UL;
      ImageView ivDial = ViewBindings.findChildViewById(rootView, id);
      if (ivDial == null) {
        break missingId;
      }

      id = R.id.cM;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.AM;
      ImageView ivProperty = ViewBindings.findChildViewById(rootView, id);
      if (ivProperty == null) {
        break missingId;
      }

      id = R.id.E51;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.b61;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all five lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new ItemContactBinding((RelativeLayout) rootView, ivDial, ivEdit, ivProperty, tvName,
          tvPhoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
