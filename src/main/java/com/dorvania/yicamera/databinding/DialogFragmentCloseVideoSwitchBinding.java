/*
 * Binds a dialog layout with a LinearLayout root and two TextViews. Both inflate overloads pass
 * the inflated root to bind. bind looks up R.id.Wb and then R.id.lG0 and throws naming whichever
 * is missing first. The binding's fields are final and non-null once it exists.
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

public final class DialogFragmentCloseVideoSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView toSetting;

  private DialogFragmentCloseVideoSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel, @NonNull TextView toSetting) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.toSetting = toSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root unattached.
   */
  @NonNull
  public static DialogFragmentCloseVideoSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCloseVideoSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params, and the real attach is the optional
    // addView below.
    View root = inflater.inflate(R.layout.Vf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCloseVideoSwitchBinding bind(@NonNull View rootView) {
    int id;
    // A missing R.id.Wb breaks out before R.id.lG0 is looked up, so only the first absent id is
    // reported.
    missingId: {
      id = R.id.Wb;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.lG0;
      TextView toSetting = ViewBindings.findChildViewById(rootView, id);
      if (toSetting == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast.
      return new DialogFragmentCloseVideoSwitchBinding((LinearLayout) rootView, cancel, toSetting);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
