/*
 * Binds R.layout.S6, a RelativeLayout root holding one required TextView, to typed fields. inflate
 * leads to bind, which checks the single child id and either returns the binding or throws with
 * that id's resource name.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityUserGroupsAssociateDevBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind assigns it by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout activityUserGroups;

  @NonNull
  public final TextView associateText;

  private ActivityUserGroupsAssociateDevBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityUserGroups, @NonNull TextView associateText) {
    this.rootView = rootView;
    this.activityUserGroups = activityUserGroups;
    this.associateText = associateText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserGroupsAssociateDevBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserGroupsAssociateDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.S6, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserGroupsAssociateDevBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken as given and never checked, so only the child lookup below can leave the
      // block. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout activityUserGroups = (RelativeLayout) rootView;

      id = R.id.s4;
      TextView associateText = ViewBindings.findChildViewById(rootView, id);
      if (associateText == null) {
        break missingId;
      }

      return new ActivityUserGroupsAssociateDevBinding((RelativeLayout) rootView,
          activityUserGroups, associateText);
    }
    // Only reached when R.id.s4 was not found, so id always holds that id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
