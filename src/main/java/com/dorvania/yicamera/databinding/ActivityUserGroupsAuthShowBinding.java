/*
 * Binds R.layout.V6, a ScrollView root holding eight TextViews, to public final fields. inflate
 * calls bind, which resolves the eight children in a fixed order and returns the binding only when
 * every one is present. Otherwise bind throws with the name of the first missing id. getRoot
 * returns the ScrollView for the caller to show.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityUserGroupsAuthShowBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvClassName;

  /**
   * The Content fields are views separate from the plain ones, each found under its own id, such
   * as R.id.dO0 for this one.
   */
  @NonNull
  public final TextView tvClassNameContent;

  @NonNull
  public final TextView tvRegisterName;

  @NonNull
  public final TextView tvRegisterNameContent;

  @NonNull
  public final TextView tvTeacherContact;

  @NonNull
  public final TextView tvTeacherContactContent;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTeacherNameContent;

  /**
   * Private, so callers get instances only through bind, and all eight references are non-null.
   */
  private ActivityUserGroupsAuthShowBinding(@NonNull ScrollView rootView,
      @NonNull TextView tvClassName, @NonNull TextView tvClassNameContent,
      @NonNull TextView tvRegisterName, @NonNull TextView tvRegisterNameContent,
      @NonNull TextView tvTeacherContact, @NonNull TextView tvTeacherContactContent,
      @NonNull TextView tvTeacherName, @NonNull TextView tvTeacherNameContent) {
    this.rootView = rootView;
    this.tvClassName = tvClassName;
    this.tvClassNameContent = tvClassNameContent;
    this.tvRegisterName = tvRegisterName;
    this.tvRegisterNameContent = tvRegisterNameContent;
    this.tvTeacherContact = tvTeacherContact;
    this.tvTeacherContactContent = tvTeacherContactContent;
    this.tvTeacherName = tvTeacherName;
    this.tvTeacherNameContent = tvTeacherNameContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserGroupsAuthShowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserGroupsAuthShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root itself comes back for bind. When attachToParent is true
    // the parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.V6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserGroupsAuthShowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The ids R.id.cO0, R.id.UW0, R.id.v01 and R.id.x01 are the same ones the binding of
      // R.layout.U6 uses. Lookups search only under the given root, so the two layouts do not
      // clash.
      id = R.id.cO0;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.dO0;
      TextView tvClassNameContent = ViewBindings.findChildViewById(rootView, id);
      if (tvClassNameContent == null) {
        break missingId;
      }

      // For example, if tvRegisterName is absent, the block is left with id equal to R.id.UW0, and
      // the two content views after it are never looked up.
      id = R.id.UW0;
      TextView tvRegisterName = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterName == null) {
        break missingId;
      }

      id = R.id.VW0;
      TextView tvRegisterNameContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterNameContent == null) {
        break missingId;
      }

      id = R.id.v01;
      TextView tvTeacherContact = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherContact == null) {
        break missingId;
      }

      id = R.id.w01;
      TextView tvTeacherContactContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherContactContent == null) {
        break missingId;
      }

      id = R.id.x01;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.y01;
      TextView tvTeacherNameContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherNameContent == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here, after all eight lookups
      // have succeeded.
      return new ActivityUserGroupsAuthShowBinding((ScrollView) rootView, tvClassName,
          tvClassNameContent, tvRegisterName, tvRegisterNameContent, tvTeacherContact,
          tvTeacherContactContent, tvTeacherName, tvTeacherNameContent);
    }
    // Reached only by a break, so id always holds one of the eight ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
