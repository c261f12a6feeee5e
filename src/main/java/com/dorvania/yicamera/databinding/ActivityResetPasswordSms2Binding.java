/*
 * Holds typed references into a RelativeLayout-rooted form with three EdittextLayout inputs, a
 * Button, two TextViews and a LinearLayout, so that screen code can read inputs and wire clicks
 * without its own lookups. inflate builds the tree from R.layout.U5 and hands it to bind; bind may
 * also be called alone on an existing view. bind either returns a fully populated instance or
 * throws, so callers never see a partly bound object. Every field is final and set only by the
 * private constructor.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.EdittextLayout;

public final class ActivityResetPasswordSms2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnHandIn;

  @NonNull
  public final TextView codePrompt;

  @NonNull
  public final EdittextLayout etNewPassword1;

  @NonNull
  public final EdittextLayout etNewPassword2;

  @NonNull
  public final EdittextLayout etPhoneCode;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final TextView tvFind;

  private ActivityResetPasswordSms2Binding(@NonNull RelativeLayout rootView,
      @NonNull Button btnHandIn, @NonNull TextView codePrompt,
      @NonNull EdittextLayout etNewPassword1, @NonNull EdittextLayout etNewPassword2,
      @NonNull EdittextLayout etPhoneCode, @NonNull LinearLayout llCode,
      @NonNull TextView tvFind) {
    this.rootView = rootView;
    this.btnHandIn = btnHandIn;
    this.codePrompt = codePrompt;
    this.etNewPassword1 = etNewPassword1;
    this.etNewPassword2 = etNewPassword2;
    this.etPhoneCode = etPhoneCode;
    this.llCode = llCode;
    this.tvFind = tvFind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordSms2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the new root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordSms2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by hand after inflation, because inflating with attach on would
    // return the parent instead of the root that bind needs; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.U5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordSms2Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.R8;
      // Each required child is searched for beneath rootView in the order the fields are declared,
      // and the first absent one ends the search.
      Button btnHandIn = ViewBindings.findChildViewById(rootView, id);
      if (btnHandIn == null) {
        break missingId;
      }

      id = R.id.Tf;
      TextView codePrompt = ViewBindings.findChildViewById(rootView, id);
      if (codePrompt == null) {
        break missingId;
      }

      id = R.id.Hm;
      // The two new-password inputs have separate ids (Hm and Im), so the layout must supply both;
      // one shared id would leave the second lookup unmatched.
      EdittextLayout etNewPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword1 == null) {
        break missingId;
      }

      id = R.id.Im;
      EdittextLayout etNewPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword2 == null) {
        break missingId;
      }

      id = R.id.Sm;
      EdittextLayout etPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneCode == null) {
        break missingId;
      }

      id = R.id.eS;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.Z41;
      TextView tvFind = ViewBindings.findChildViewById(rootView, id);
      if (tvFind == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityResetPasswordSms2Binding((RelativeLayout) rootView, btnHandIn, codePrompt,
          etNewPassword1, etNewPassword2, etPhoneCode, llCode, tvFind);
    }
    // Reports the resource name rather than the raw integer so that the failing view can be found
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
