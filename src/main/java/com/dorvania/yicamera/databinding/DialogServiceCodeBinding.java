/*
 * Binds a dialog layout with a LinearLayout root that holds an EditText, a nested LinearLayout and
 * three text views. inflate creates the layout without attaching it during inflation, adds it to a
 * parent on request, and delegates to bind. bind resolves the five children by id in a fixed order
 * and builds the binding only if every one is present; otherwise it throws, naming the first
 * missing id.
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

public final class DialogServiceCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText serviceCodeEditPassword;

  /**
   * A LinearLayout inside the root, separate from rootView, and found by id like the other
   * children.
   */
  @NonNull
  public final LinearLayout serviceCodeLayout;

  @NonNull
  public final TextView serviceCodeTimeText;

  @NonNull
  public final TextView serviceCodeTitle;

  @NonNull
  public final TextView serviceCodeTypeText;

  private DialogServiceCodeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText serviceCodeEditPassword, @NonNull LinearLayout serviceCodeLayout,
      @NonNull TextView serviceCodeTimeText, @NonNull TextView serviceCodeTitle,
      @NonNull TextView serviceCodeTypeText) {
    this.rootView = rootView;
    this.serviceCodeEditPassword = serviceCodeEditPassword;
    this.serviceCodeLayout = serviceCodeLayout;
    this.serviceCodeTimeText = serviceCodeTimeText;
    this.serviceCodeTitle = serviceCodeTitle;
    this.serviceCodeTypeText = serviceCodeTypeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServiceCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServiceCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root; with true it would
    // return the parent instead and bind would look in the wrong view.
    View root = inflater.inflate(R.layout.Cg, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServiceCodeBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so after a break id names exactly the view that
      // failed; if Gz0 is present but Hz0 is not, the message names Hz0.
      id = R.id.Gz0;
      EditText serviceCodeEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (serviceCodeEditPassword == null) {
        break missingId;
      }

      id = R.id.Hz0;
      LinearLayout serviceCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceCodeLayout == null) {
        break missingId;
      }

      id = R.id.Iz0;
      TextView serviceCodeTimeText = ViewBindings.findChildViewById(rootView, id);
      if (serviceCodeTimeText == null) {
        break missingId;
      }

      id = R.id.Jz0;
      TextView serviceCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceCodeTitle == null) {
        break missingId;
      }

      id = R.id.Kz0;
      TextView serviceCodeTypeText = ViewBindings.findChildViewById(rootView, id);
      if (serviceCodeTypeText == null) {
        break missingId;
      }

      // All five lookups passed; the cast requires the layout's root to be a LinearLayout.
      return new DialogServiceCodeBinding((LinearLayout) rootView, serviceCodeEditPassword,
          serviceCodeLayout, serviceCodeTimeText, serviceCodeTitle, serviceCodeTypeText);
    }
    // The message is the fixed prefix "Missing required view with ID: " followed by the resource
    // name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
