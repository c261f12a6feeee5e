/*
 * Binds a layout rooted in a LinearLayout that holds one required RadioButton. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks the radio button up by id
 * and, if it is absent, throws a NullPointerException naming the missing resource.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class AdapterBackupContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rdbtnSelectedContact;

  private AdapterBackupContactBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rdbtnSelectedContact) {
    this.rootView = rootView;
    this.rdbtnSelectedContact = rdbtnSelectedContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBackupContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBackupContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params come from it, but with false here the view is attached
    // only by the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.H7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBackupContactBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.Dg0;
      // The search covers only views beneath rootView, so a view with the same id elsewhere in the
      // window is not found.
      RadioButton rdbtnSelectedContact = ViewBindings.findChildViewById(rootView, id);
      if (rdbtnSelectedContact == null) {
        break missingId;
      }

      // The root cast fails with a ClassCastException if the root is not a LinearLayout.
      return new AdapterBackupContactBinding((LinearLayout) rootView, rdbtnSelectedContact);
    }
    // Reached only after the lookup above returned null; the resource name of that id goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
