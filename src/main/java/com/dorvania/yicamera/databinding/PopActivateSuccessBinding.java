/*
 * Binds layout R.layout.dv, a LinearLayout root with a TextView and an ImageView, to final fields.
 * The inflate overloads build the tree and pass its root to bind. bind looks up R.id.O0 then
 * R.id.Be, and either constructs the binding or throws naming the id that was absent.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class PopActivateSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activateServiceText;

  @NonNull
  public final ImageView closePopWindow;

  /**
   * Reached only from bind after both lookups succeed, so both fields are non-null for the
   * object's lifetime.
   */
  private PopActivateSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activateServiceText, @NonNull ImageView closePopWindow) {
    this.rootView = rootView;
    this.activateServiceText = activateServiceText;
    this.closePopWindow = closePopWindow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopActivateSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopActivateSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while
    // keeping it detached until the addView below. A null parent with attachToParent true throws
    // there.
    View root = inflater.inflate(R.layout.dv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopActivateSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.O0;
      TextView activateServiceText = ViewBindings.findChildViewById(rootView, id);
      if (activateServiceText == null) {
        break missingId;
      }

      id = R.id.Be;
      ImageView closePopWindow = ViewBindings.findChildViewById(rootView, id);
      if (closePopWindow == null) {
        break missingId;
      }

      return new PopActivateSuccessBinding((LinearLayout) rootView, activateServiceText,
          closePopWindow);
    }
    // Converts the integer id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
