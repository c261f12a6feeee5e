/*
 * Binds R.layout.U6, a RelativeLayout root holding a save button, four EditText inputs and five
 * TextViews, to public final fields. Both inflate overloads finish in bind, which looks up all ten
 * children in declaration order. It fails on the first absent child with a NullPointerException
 * carrying that child's resource name. Nothing is cached between instances: each bind call does
 * fresh lookups and yields a new binding for the given root.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityUserGroupsAuthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etClassName;

  @NonNull
  public final EditText etRegisterName;

  @NonNull
  public final EditText etTeacherContact;

  @NonNull
  public final EditText etTeacherName;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvRegisterName;

  @NonNull
  public final TextView tvTeacherContact;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvVerify;

  /**
   * The constructor is private, so a binding only exists after bind has found every view, and no
   * field is null.
   */
  private ActivityUserGroupsAuthBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etClassName, @NonNull EditText etRegisterName,
      @NonNull EditText etTeacherContact, @NonNull EditText etTeacherName,
      @NonNull TextView tvClassName, @NonNull TextView tvRegisterName,
      @NonNull TextView tvTeacherContact, @NonNull TextView tvTeacherName,
      @NonNull TextView tvVerify) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etClassName = etClassName;
    this.etRegisterName = etRegisterName;
    this.etTeacherContact = etTeacherContact;
    this.etTeacherName = etTeacherName;
    this.tvClassName = tvClassName;
    this.tvRegisterName = tvRegisterName;
    this.tvTeacherContact = tvTeacherContact;
    this.tvTeacherName = tvTeacherName;
    this.tvVerify = tvVerify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserGroupsAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form gives no parent, so the root carries no layout params from one and is
    // not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserGroupsAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attach is false so that inflate returns the
    // root for bind rather than the parent.
    View root = inflater.inflate(R.layout.U6, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserGroupsAuthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The order of the lookups decides which id is reported when several are missing: the button
      // is checked first, then the inputs, then the labels.
      id = R.id.C9;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.wm;
      EditText etClassName = ViewBindings.findChildViewById(rootView, id);
      if (etClassName == null) {
        break missingId;
      }

      id = R.id.Xm;
      EditText etRegisterName = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterName == null) {
        break missingId;
      }

      id = R.id.dn;
      EditText etTeacherContact = ViewBindings.findChildViewById(rootView, id);
      if (etTeacherContact == null) {
        break missingId;
      }

      id = R.id.en;
      EditText etTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (etTeacherName == null) {
        break missingId;
      }

      // R.id.cO0, R.id.UW0, R.id.v01 and R.id.x01 are also looked up by the binding of
      // R.layout.V6. Both layouts must keep those ids on TextViews, or the typed assignments there
      // and here throw ClassCastException.
      id = R.id.cO0;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.UW0;
      TextView tvRegisterName = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterName == null) {
        break missingId;
      }

      id = R.id.v01;
      TextView tvTeacherContact = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherContact == null) {
        break missingId;
      }

      id = R.id.x01;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      // tvVerify is the last lookup, so it is reported only when all nine views before it were
      // found.
      id = R.id.t21;
      TextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found, so a wrong root type
      // shows up as ClassCastException, not as a missing view.
      return new ActivityUserGroupsAuthBinding((RelativeLayout) rootView, btnSave, etClassName,
          etRegisterName, etTeacherContact, etTeacherName, tvClassName, tvRegisterName,
          tvTeacherContact, tvTeacherName, tvVerify);
    }
    // For example, if etTeacherName is absent, id is R.id.en here and the message ends with that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
