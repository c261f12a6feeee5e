/*
 * Binds a discard-changes confirmation dialog: four TextViews under a LinearLayout root, exposed
 * as final fields. The inflate overloads create the tree from a layout resource and always
 * delegate to bind. bind searches the four children in declaration order. It throws as soon as one
 * is missing, naming its id; when all are found it builds an immutable binding.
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

public final class DialogDiscardChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupTitle;

  @NonNull
  public final TextView someTextH;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvKeepChange;

  private DialogDiscardChangeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popupTitle, @NonNull TextView someTextH, @NonNull TextView tvConfirm,
      @NonNull TextView tvKeepChange) {
    this.rootView = rootView;
    this.popupTitle = popupTitle;
    this.someTextH = someTextH;
    this.tvConfirm = tvConfirm;
    this.tvKeepChange = tvKeepChange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscardChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach yields a detached root whose layout params come only from the
    // layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscardChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout root, so bind receives the LinearLayout
    // rather than the parent.
    View root = inflater.inflate(R.layout.vf, parent, false);
    // A non-null parent is required when attachToParent is true; otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiscardChangeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error below can name the missing view.
    int id;
    // Each failed lookup breaks out with id still naming that view. For example, if only tvConfirm
    // is absent, the exception names R.id.t41 and tvKeepChange is never searched.
    missingId: {
      // The same popup-title and text ids are also bound in other dialog layouts. The search is
      // confined to this rootView, so only this layout's children match.
      id = R.id.te0;
      TextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      id = R.id.gB0;
      TextView someTextH = ViewBindings.findChildViewById(rootView, id);
      if (someTextH == null) {
        break missingId;
      }

      id = R.id.t41;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.v51;
      TextView tvKeepChange = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepChange == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogDiscardChangeBinding((LinearLayout) rootView, popupTitle, someTextH,
          tvConfirm, tvKeepChange);
    }
    // Only the first missing id is reported; a layout lacking several views needs repeated runs to
    // surface each.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
