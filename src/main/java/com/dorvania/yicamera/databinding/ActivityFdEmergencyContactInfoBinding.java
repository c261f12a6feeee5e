/*
 * Binds seven views of layout R.layout.x3 under a LinearLayout root: two EditText fields, two
 * ProgressButtons and three text views. inflate builds the tree and passes it to bind, which can
 * also be called on an existing tree. bind looks the views up in field order and throws a
 * NullPointerException naming the first missing id, so a returned binding holds a found view in
 * every field.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ProgressButton;

public final class ActivityFdEmergencyContactInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etFullName;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final ProgressButton pbDelete;

  @NonNull
  public final ProgressButton pbSave;

  @NonNull
  public final TextView tvFullNameNotice;

  @NonNull
  public final TextView tvPhoneCode;

  @NonNull
  public final TextView tvPhoneNumberNotice;

  private ActivityFdEmergencyContactInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etFullName, @NonNull EditText etPhoneNumber,
      @NonNull ProgressButton pbDelete, @NonNull ProgressButton pbSave,
      @NonNull TextView tvFullNameNotice, @NonNull TextView tvPhoneCode,
      @NonNull TextView tvPhoneNumberNotice) {
    this.rootView = rootView;
    this.etFullName = etFullName;
    this.etPhoneNumber = etPhoneNumber;
    this.pbDelete = pbDelete;
    this.pbSave = pbSave;
    this.tvFullNameNotice = tvFullNameNotice;
    this.tvPhoneCode = tvPhoneCode;
    this.tvPhoneNumberNotice = tvPhoneNumberNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFdEmergencyContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFdEmergencyContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to addView, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.x3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFdEmergencyContactInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Example of why the order matters: if etFullName and etPhoneNumber exist but pbDelete
      // (R.id.Jc0) does not, the break leaves id at R.id.Jc0 and the message names it, even if
      // pbSave is missing too.
      id = R.id.Dm;
      EditText etFullName = ViewBindings.findChildViewById(rootView, id);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.Um;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.Jc0;
      ProgressButton pbDelete = ViewBindings.findChildViewById(rootView, id);
      if (pbDelete == null) {
        break missingId;
      }

      id = R.id.Oc0;
      ProgressButton pbSave = ViewBindings.findChildViewById(rootView, id);
      if (pbSave == null) {
        break missingId;
      }

      id = R.id.PR0;
      TextView tvFullNameNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvFullNameNotice == null) {
        break missingId;
      }

      id = R.id.UV0;
      TextView tvPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCode == null) {
        break missingId;
      }

      id = R.id.XV0;
      TextView tvPhoneNumberNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberNotice == null) {
        break missingId;
      }

      return new ActivityFdEmergencyContactInfoBinding((LinearLayout) rootView, etFullName,
          etPhoneNumber, pbDelete, pbSave, tvFullNameNotice, tvPhoneCode, tvPhoneNumberNotice);
    }
    // Runs only after a break; the int id is turned into its resource name so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
