/*
 * Binds a RelativeLayout-rooted layout holding an arrow image and a text view for a household
 * name. Both inflate overloads create the view tree and end in bind. bind finds each child by id
 * in a fixed order, builds the binding when both exist, and otherwise throws a
 * NullPointerException naming the missing resource.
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

public final class AdapterInviteHouseholdMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRightarrow;

  @NonNull
  public final TextView textHouseholdName;

  private AdapterInviteHouseholdMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRightarrow, @NonNull TextView textHouseholdName) {
    this.rootView = rootView;
    this.ivRightarrow = ivRightarrow;
    this.textHouseholdName = textHouseholdName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInviteHouseholdMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInviteHouseholdMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets its layout params apply while leaving attachment to the
    // explicit check below.
    View root = inflater.inflate(R.layout.J7, parent, false);
    // Only this branch touches parent, so a null parent works as long as attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInviteHouseholdMemberBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.DM;
      // Checked before the text view: if the arrow is absent, bind stops here and the message
      // names R.id.DM even if the text view is also missing.
      ImageView ivRightarrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightarrow == null) {
        break missingId;
      }

      id = R.id.ME0;
      // Reached only when the arrow was found, so a failure here always reports the text view's
      // id.
      TextView textHouseholdName = ViewBindings.findChildViewById(rootView, id);
      if (textHouseholdName == null) {
        break missingId;
      }

      // The root cast fails with a ClassCastException if the root is not a RelativeLayout.
      return new AdapterInviteHouseholdMemberBinding((RelativeLayout) rootView, ivRightarrow,
          textHouseholdName);
    }
    // The numeric id is turned into its resource name so the exception text identifies the layout
    // child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
