/*
 * Exposes one inflated layout, whose root is a RelativeLayout, through fifteen public fields: a
 * progress button, five edit texts, eight text views and the root itself. inflate feeds the new
 * root to bind, which checks each child in a fixed order. bind constructs the instance only when
 * every lookup succeeds and otherwise throws with the name of the first missing id. The root is
 * stored twice, privately for getRoot and publicly as rootView.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ProgressButton;

public final class ActivityPmPrimaryContactAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ProgressButton btnNext;

  @NonNull
  public final AppCompatEditText edtCity;

  @NonNull
  public final AppCompatEditText edtState;

  @NonNull
  public final AppCompatEditText edtStreetAdd;

  @NonNull
  public final AppCompatEditText edtStreetAdd2;

  @NonNull
  public final AppCompatEditText edtZipcode;

  /**
   * Same object as rootView_, published so callers can reach the root as a named field as well as
   * through getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView txtAlarmPermit;

  @NonNull
  public final AppCompatTextView txtCity;

  @NonNull
  public final AppCompatTextView txtHeader;

  @NonNull
  public final AppCompatTextView txtNote1;

  @NonNull
  public final AppCompatTextView txtNote2;

  @NonNull
  public final AppCompatTextView txtState;

  @NonNull
  public final AppCompatTextView txtStreetAdd;

  @NonNull
  public final AppCompatTextView txtZipcode;

  /**
   * Private, so the only way to obtain an instance is through bind, which passes the root cast to
   * RelativeLayout in both root parameters.
   */
  private ActivityPmPrimaryContactAddressBinding(@NonNull RelativeLayout rootView_,
      @NonNull ProgressButton btnNext, @NonNull AppCompatEditText edtCity,
      @NonNull AppCompatEditText edtState, @NonNull AppCompatEditText edtStreetAdd,
      @NonNull AppCompatEditText edtStreetAdd2, @NonNull AppCompatEditText edtZipcode,
      @NonNull RelativeLayout rootView, @NonNull AppCompatTextView txtAlarmPermit,
      @NonNull AppCompatTextView txtCity, @NonNull AppCompatTextView txtHeader,
      @NonNull AppCompatTextView txtNote1, @NonNull AppCompatTextView txtNote2,
      @NonNull AppCompatTextView txtState, @NonNull AppCompatTextView txtStreetAdd,
      @NonNull AppCompatTextView txtZipcode) {
    this.rootView_ = rootView_;
    this.btnNext = btnNext;
    this.edtCity = edtCity;
    this.edtState = edtState;
    this.edtStreetAdd = edtStreetAdd;
    this.edtStreetAdd2 = edtStreetAdd2;
    this.edtZipcode = edtZipcode;
    this.rootView = rootView;
    this.txtAlarmPermit = txtAlarmPermit;
    this.txtCity = txtCity;
    this.txtHeader = txtHeader;
    this.txtNote1 = txtNote1;
    this.txtNote2 = txtNote2;
    this.txtState = txtState;
    this.txtStreetAdd = txtStreetAdd;
    this.txtZipcode = txtZipcode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityPmPrimaryContactAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmPrimaryContactAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the new layout root, not the parent; parent is
    // still passed so the root can receive layout params that fit it.
    View root = inflater.inflate(R.layout.w5, parent, false);
    // A true attachToParent needs a non-null parent, since addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmPrimaryContactAddressBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id holding that view's id, so the throw
    // below reports exactly the first absent child. If btnNext through edtStreetAdd are found but
    // edtStreetAdd2 is not, the message names R.id.Ml.
    missingId: {
      id = R.id.g9;
      ProgressButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.Fl;
      AppCompatEditText edtCity = ViewBindings.findChildViewById(rootView, id);
      if (edtCity == null) {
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

      // The cast happens between lookups. A root of the wrong type throws ClassCastException after
      // the button and five edit-text checks, but before any text view is searched.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.A71;
      AppCompatTextView txtAlarmPermit = ViewBindings.findChildViewById(rootView, id);
      if (txtAlarmPermit == null) {
        break missingId;
      }

      id = R.id.D71;
      AppCompatTextView txtCity = ViewBindings.findChildViewById(rootView, id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.O71;
      AppCompatTextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.R71;
      AppCompatTextView txtNote1 = ViewBindings.findChildViewById(rootView, id);
      if (txtNote1 == null) {
        break missingId;
      }

      id = R.id.S71;
      AppCompatTextView txtNote2 = ViewBindings.findChildViewById(rootView, id);
      if (txtNote2 == null) {
        break missingId;
      }

      id = R.id.X71;
      AppCompatTextView txtState = ViewBindings.findChildViewById(rootView, id);
      if (txtState == null) {
        break missingId;
      }

      id = R.id.Y71;
      AppCompatTextView txtStreetAdd = ViewBindings.findChildViewById(rootView, id);
      if (txtStreetAdd == null) {
        break missingId;
      }

      id = R.id.a81;
      AppCompatTextView txtZipcode = ViewBindings.findChildViewById(rootView, id);
      if (txtZipcode == null) {
        break missingId;
      }

      // The root is cast again for rootView_, so both root fields end up pointing at the same
      // object.
      return new ActivityPmPrimaryContactAddressBinding((RelativeLayout) rootView, btnNext, edtCity,
          edtState, edtStreetAdd, edtStreetAdd2, edtZipcode, rootView1, txtAlarmPermit, txtCity,
          txtHeader, txtNote1, txtNote2, txtState, txtStreetAdd, txtZipcode);
    }
    // getResourceName yields the package:type/entry form, which makes the message readable instead
    // of a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
