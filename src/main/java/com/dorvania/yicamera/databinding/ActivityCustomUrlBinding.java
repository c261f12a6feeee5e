/*
 * Holds typed references to four EdittextLayout views and a Button inside a layout rooted at a
 * LinearLayout. inflate creates the view detached, adds it to the parent itself when asked, and
 * hands it to bind. bind looks up the five children in order and throws on the first one not
 * found.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.EdittextLayout;

public final class ActivityCustomUrlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EdittextLayout et1;

  @NonNull
  public final EdittextLayout et2;

  @NonNull
  public final EdittextLayout et3;

  @NonNull
  public final EdittextLayout et4;

  @NonNull
  public final Button save;

  private ActivityCustomUrlBinding(@NonNull LinearLayout rootView, @NonNull EdittextLayout et1,
      @NonNull EdittextLayout et2, @NonNull EdittextLayout et3, @NonNull EdittextLayout et4,
      @NonNull Button save) {
    this.rootView = rootView;
    this.et1 = et1;
    this.et2 = et2;
    this.et3 = et3;
    this.et4 = et4;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and calling addView afterwards means bind always receives the
    // layout root rather than the parent, whichever way attachToParent is set.
    View root = inflater.inflate(R.layout.W2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomUrlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is written to id before each lookup so the code after the labeled block can name
      // the missing view; e.g. if jn, kn and ln resolve but mn does not, the exception names mn
      // and Po0 is never looked up.
      id = R.id.jn;
      EdittextLayout et1 = ViewBindings.findChildViewById(rootView, id);
      if (et1 == null) {
        break missingId;
      }

      id = R.id.kn;
      EdittextLayout et2 = ViewBindings.findChildViewById(rootView, id);
      if (et2 == null) {
        break missingId;
      }

      id = R.id.ln;
      EdittextLayout et3 = ViewBindings.findChildViewById(rootView, id);
      if (et3 == null) {
        break missingId;
      }

      id = R.id.mn;
      EdittextLayout et4 = ViewBindings.findChildViewById(rootView, id);
      if (et4 == null) {
        break missingId;
      }

      id = R.id.Po0;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      return new ActivityCustomUrlBinding((LinearLayout) rootView, et1, et2, et3, et4, save);
    }
    // Only reachable by a break, so id here always holds an ID that was looked up and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
