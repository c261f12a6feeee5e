/*
 * Builds a holder of direct references to twelve child views of one inflated layout, so callers
 * can read and fill its fields without repeated lookups. Either inflate overload creates the tree
 * from R.layout.E3 and hands its root to bind. bind looks the views up in declaration order and
 * either builds the binding or throws when one is absent. Instances come only from bind, so every
 * public field is set once and is non-null for the binding's lifetime.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ProgressButton;

public final class ActivityFdSeniorContactInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText edtCity;

  @NonNull
  public final AppCompatEditText edtCountry;

  @NonNull
  public final AppCompatEditText edtState;

  @NonNull
  public final AppCompatEditText edtStreetAdd;

  @NonNull
  public final AppCompatEditText edtStreetAdd2;

  @NonNull
  public final AppCompatEditText edtZipcode;

  @NonNull
  public final EditText etFullName;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final ProgressButton pbSave;

  @NonNull
  public final TextView tvFullNameNotice;

  @NonNull
  public final TextView tvPhoneCode;

  @NonNull
  public final TextView tvPhoneNumberNotice;

  /**
   * Private so that bind is the only way to create an instance, which is what guarantees every
   * field was found in the tree.
   */
  private ActivityFdSeniorContactInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText edtCity, @NonNull AppCompatEditText edtCountry,
      @NonNull AppCompatEditText edtState, @NonNull AppCompatEditText edtStreetAdd,
      @NonNull AppCompatEditText edtStreetAdd2, @NonNull AppCompatEditText edtZipcode,
      @NonNull EditText etFullName, @NonNull EditText etPhoneNumber,
      @NonNull ProgressButton pbSave, @NonNull TextView tvFullNameNotice,
      @NonNull TextView tvPhoneCode, @NonNull TextView tvPhoneNumberNotice) {
    this.rootView = rootView;
    this.edtCity = edtCity;
    this.edtCountry = edtCountry;
    this.edtState = edtState;
    this.edtStreetAdd = edtStreetAdd;
    this.edtStreetAdd2 = edtStreetAdd2;
    this.edtZipcode = edtZipcode;
    this.etFullName = etFullName;
    this.etPhoneNumber = etPhoneNumber;
    this.pbSave = pbSave;
    this.tvFullNameNotice = tvFullNameNotice;
    this.tvPhoneCode = tvPhoneCode;
    this.tvPhoneNumberNotice = tvPhoneNumberNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFdSeniorContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFdSeniorContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for that parent while
    // still returning the inflated view; with attach true LayoutInflater would return parent
    // instead, and bind would search the wrong view. When attachToParent is true, parent must be
    // non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.E3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFdSeniorContactInfoBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out to the exception below with its ID.
    int id;
    missingId: {
      // id is stored before each lookup so a failed check reports exactly that view; for example,
      // if Fl and Hl are found but Kl is not, id is left at R.id.Kl.
      id = R.id.Fl;
      AppCompatEditText edtCity = ViewBindings.findChildViewById(rootView, id);
      if (edtCity == null) {
        break missingId;
      }

      id = R.id.Hl;
      AppCompatEditText edtCountry = ViewBindings.findChildViewById(rootView, id);
      if (edtCountry == null) {
        break missingId;
      }

      id = R.id.Kl;
      AppCompatEditText edtState = ViewBindings.findChildViewById(rootView, id);
      if (edtState == null) {
        break missingId;
      }

      id = R.id.Ll;
      AppCompatEditText edtStreetAdd = ViewBindings.findChildViewById(rootView, id);
      if (edtStreetAdd == null) {
        break missingId;
      }

      id = R.id.Ml;
      AppCompatEditText edtStreetAdd2 = ViewBindings.findChildViewById(rootView, id);
      if (edtStreetAdd2 == null) {
        break missingId;
      }

      id = R.id.Ql;
      AppCompatEditText edtZipcode = ViewBindings.findChildViewById(rootView, id);
      if (edtZipcode == null) {
        break missingId;
      }

      // These two fields are plain EditText while the six above are AppCompatEditText. The lookup
      // result is assigned to the declared type, so a view of another class at this ID throws
      // ClassCastException rather than the missing-view exception.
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

      // The root itself must be a RelativeLayout; any other root class throws ClassCastException
      // here, even after all twelve child lookups succeeded.
      return new ActivityFdSeniorContactInfoBinding((RelativeLayout) rootView, edtCity, edtCountry,
          edtState, edtStreetAdd, edtStreetAdd2, edtZipcode, etFullName, etPhoneNumber, pbSave,
          tvFullNameNotice, tvPhoneCode, tvPhoneNumberNotice);
    }
    // Reached only through a break, so id names the single failed lookup; getResourceName renders
    // it in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
