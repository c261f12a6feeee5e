/*
 * Keeps typed references to the four TextViews of the dialog_web_payment_email layout. inflate
 * builds the tree from that layout and hands its root to bind, which looks up each TextView in
 * turn and constructs the binding only when all four are present. The root must be a LinearLayout,
 * as bind casts it to that type, and getRoot returns it with that type so callers need no cast.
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

public final class DialogWebPaymentEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCheckLater;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvOpenEmail;

  /**
   * Private, so instances are made only by bind once every TextView has been found.
   */
  private DialogWebPaymentEmailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCheckLater, @NonNull TextView tvHelp, @NonNull TextView tvNote,
      @NonNull TextView tvOpenEmail) {
    this.rootView = rootView;
    this.tvCheckLater = tvCheckLater;
    this.tvHelp = tvHelp;
    this.tvNote = tvNote;
    this.tvOpenEmail = tvOpenEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebPaymentEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebPaymentEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only supplies layout parameters here and receives the root through
    // addView below. It must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_web_payment_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebPaymentEmailBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.tv_check_later;
      TextView tvCheckLater = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckLater == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_open_email;
      TextView tvOpenEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenEmail == null) {
        break missingId;
      }

      return new DialogWebPaymentEmailBinding((LinearLayout) rootView, tvCheckLater, tvHelp, tvNote,
          tvOpenEmail);
    }
    // Turns the stored numeric ID into its package:type/name resource name so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
