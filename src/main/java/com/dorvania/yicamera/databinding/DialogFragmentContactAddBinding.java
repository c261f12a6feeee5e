/*
 * Wraps an inflated layout whose root is a LinearLayout and keeps typed references to its two
 * buttons, two EditText fields and title TextView. Callers either use inflate, which builds the
 * view tree and hands it to bind, or call bind on a tree they already have. bind finds every child
 * once, and the private constructor stores them in final fields, so one instance always refers to
 * the same views.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DialogFragmentContactAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Despite its prefix this field is bound as an EditText, so its input is read the same way as
   * from etName.
   */
  @NonNull
  public final EditText tvPhoneNumber;

  private DialogFragmentContactAddBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull EditText etName, @NonNull TextView tvDialogTitle,
      @NonNull EditText tvPhoneNumber) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.etName = etName;
    this.tvDialogTitle = tvDialogTitle;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentContactAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentContactAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so layout params can be built from it; attaching is
    // done by the addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.Wf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentContactAddBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Each step sets id before its lookup, so after a break id names the view that failed; for
      // example, if the cancel button is found but the OK button is not, id still holds R.id.Ea
      // when the message is built.
      id = R.id.sa;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.Ea;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.Cn;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.L41;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.b61;
      EditText tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException here, even when every child was found.
      return new DialogFragmentContactAddBinding((LinearLayout) rootView, btnCancel, btnOk, etName,
          tvDialogTitle, tvPhoneNumber);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
