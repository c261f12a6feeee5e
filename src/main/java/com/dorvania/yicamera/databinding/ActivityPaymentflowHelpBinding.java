/*
 * Binds a LinearLayout root and five TextView children of a help layout, so an activity can reach
 * them as fields. The inflate overloads create the tree and pass it to bind. bind looks up the
 * five ids in order and returns a binding only when all of them are present; otherwise it throws.
 * getRoot returns the same root view that bind received.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityPaymentflowHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtContactUs;

  @NonNull
  public final TextView txtContinueApp;

  @NonNull
  public final TextView txtContinueWebpage;

  @NonNull
  public final TextView txtCustomerService;

  @NonNull
  public final TextView txtResendMail;

  private ActivityPaymentflowHelpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtContactUs, @NonNull TextView txtContinueApp,
      @NonNull TextView txtContinueWebpage, @NonNull TextView txtCustomerService,
      @NonNull TextView txtResendMail) {
    this.rootView = rootView;
    this.txtContactUs = txtContactUs;
    this.txtContinueApp = txtContinueApp;
    this.txtContinueWebpage = txtContinueWebpage;
    this.txtCustomerService = txtCustomerService;
    this.txtResendMail = txtResendMail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentflowHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentflowHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Q4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentflowHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.F71;
      // A view under this id that is not a TextView fails this assignment with ClassCastException.
      TextView txtContactUs = ViewBindings.findChildViewById(rootView, id);
      if (txtContactUs == null) {
        break missingId;
      }

      id = R.id.H71;
      TextView txtContinueApp = ViewBindings.findChildViewById(rootView, id);
      if (txtContinueApp == null) {
        break missingId;
      }

      id = R.id.I71;
      TextView txtContinueWebpage = ViewBindings.findChildViewById(rootView, id);
      if (txtContinueWebpage == null) {
        break missingId;
      }

      id = R.id.K71;
      TextView txtCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerService == null) {
        break missingId;
      }

      id = R.id.V71;
      TextView txtResendMail = ViewBindings.findChildViewById(rootView, id);
      if (txtResendMail == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout for this cast to succeed, even when all
      // five children were found.
      return new ActivityPaymentflowHelpBinding((LinearLayout) rootView, txtContactUs,
          txtContinueApp, txtContinueWebpage, txtCustomerService, txtResendMail);
    }
    // getResourceName turns the integer id into its resource name for the message. The lookup
    // order decides which name is reported when several views are missing: with both K71 and V71
    // absent, K71 is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
