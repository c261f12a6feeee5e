/*
 * Binds a LinearLayout-rooted layout with one TextView child: inflate creates the tree, and bind
 * finds the TextView by ID. It then either wraps both views in an instance or throws a
 * NullPointerException naming the missing ID.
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

public final class LayoutMessagePlayTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView albumTitle;

  private LayoutMessagePlayTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView albumTitle) {
    this.rootView = rootView;
    this.albumTitle = albumTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessagePlayTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessagePlayTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's root is returned. Attaching is done separately
    // and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.Jq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessagePlayTitleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which goes into the error message.
    int id;
    missingId: {
      id = R.id.v2;
      TextView albumTitle = ViewBindings.findChildViewById(rootView, id);
      if (albumTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutMessagePlayTitleBinding((LinearLayout) rootView, albumTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
