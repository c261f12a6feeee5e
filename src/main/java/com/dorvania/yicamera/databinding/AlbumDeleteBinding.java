/*
 * Binds a RelativeLayout-rooted layout holding two text views and an included section wrapped in a
 * nested BaseLineBinding. Both inflate overloads create the view tree and end in bind. bind finds
 * the children by id in a fixed order, binds the included section, and throws a
 * NullPointerException naming the first missing id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class AlbumDeleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView albumDelete;

  @NonNull
  public final TextView albumShare;

  /**
   * Holds the nested binding for the included section rather than the raw view found by id.
   */
  @NonNull
  public final BaseLineBinding line;

  private AlbumDeleteBinding(@NonNull RelativeLayout rootView, @NonNull TextView albumDelete,
      @NonNull TextView albumShare, @NonNull BaseLineBinding line) {
    this.rootView = rootView;
    this.albumDelete = albumDelete;
    this.albumShare = albumShare;
    this.line = line;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is left to the explicit step below.
    View root = inflater.inflate(R.layout.R7, parent, false);
    // Only this branch uses parent, so a null parent is valid only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumDeleteBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.h2;
      // The two text views are checked before the included section; if albumDelete is absent,
      // neither albumShare nor line is looked up.
      TextView albumDelete = ViewBindings.findChildViewById(rootView, id);
      if (albumDelete == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView albumShare = ViewBindings.findChildViewById(rootView, id);
      if (albumShare == null) {
        break missingId;
      }

      id = R.id.nO;
      // Kept as a plain View so it can be handed to the nested binding in the next step.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      // Runs only after both text views were found, so a failure inside BaseLineBinding.bind comes
      // after the text views have been checked.
      BaseLineBinding binding_line = BaseLineBinding.bind(line);

      // The root cast fails with a ClassCastException if the root is not a RelativeLayout.
      return new AlbumDeleteBinding((RelativeLayout) rootView, albumDelete, albumShare,
          binding_line);
    }
    // id still holds the lookup that returned null, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
