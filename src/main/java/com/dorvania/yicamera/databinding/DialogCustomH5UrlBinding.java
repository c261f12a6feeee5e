/*
 * Wraps a dialog view tree whose root is a LinearLayout holding one EditText in an immutable
 * object with typed fields. Both inflate overloads build the tree from a layout resource and pass
 * its root to bind. bind either finds the required child and returns a new instance, or throws
 * with the child's resource name.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DialogCustomH5UrlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText customH5Url;

  private DialogCustomH5UrlBinding(@NonNull LinearLayout rootView, @NonNull EditText customH5Url) {
    this.rootView = rootView;
    this.customH5Url = customH5Url;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomH5UrlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomH5UrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root manually keeps the parent's layout
    // params. It also means bind receives the inflated root; inflating with attach true would
    // return the parent instead.
    View root = inflater.inflate(R.layout.qf, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomH5UrlBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.Wh;
      EditText customH5Url = ViewBindings.findChildViewById(rootView, id);
      if (customH5Url == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type fails with
      // ClassCastException.
      return new DialogCustomH5UrlBinding((LinearLayout) rootView, customH5Url);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
