/*
 * Gives typed access to the save button C9 and the EdittextLayout rU0 from layout R.layout.H6
 * under a LinearLayout root. Both inflate overloads end in bind. bind checks both children by ID
 * and builds the object only when both exist, so neither field is ever null.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.EdittextLayout;

public final class ActivityUserChangeNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EdittextLayout tvNickname;

  private ActivityUserChangeNameBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EdittextLayout tvNickname) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and receives no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so a null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.H6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserChangeNameBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // btnSave is checked first. If C9 and rU0 are both missing, only C9 is named.
      id = R.id.C9;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.rU0;
      // The view under rU0 must be an EdittextLayout, or this assignment throws ClassCastException
      // before the null check runs.
      EdittextLayout tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a RelativeLayout root, as in the other user screens,
      // would fail this cast.
      return new ActivityUserChangeNameBinding((LinearLayout) rootView, btnSave, tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
