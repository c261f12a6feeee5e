/*
 * Binds the single delete-menu text view of its layout to a field. The inflate overloads create
 * the tree and pass it to bind. bind looks up the one required child, throws if it is missing, and
 * otherwise builds the binding around a ConstraintLayout root.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class LayoutDeleteMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMenuDelete;

  /**
   * Stores the references without checks. It is private, so bind, which has already found the
   * child, is the only way to get an instance.
   */
  private LayoutDeleteMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMenuDelete) {
    this.rootView = rootView;
    this.tvMenuDelete = tvMenuDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeleteMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not resolved, so whoever adds the root
    // must give it layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeleteMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens through addView, which
    // throws NullPointerException when the flag is true and parent is null.
    View root = inflater.inflate(R.layout.layout_delete_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeleteMenuBinding bind(@NonNull View rootView) {
    // The required child is looked up; its id is reported if it is missing.
    int id;
    missingId: {
      id = R.id.tv_menu_delete;
      TextView tvMenuDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuDelete == null) {
        break missingId;
      }

      return new LayoutDeleteMenuBinding((ConstraintLayout) rootView, tvMenuDelete);
    }
    // getResourceName turns the numeric id into a name of the form package:id/tv_menu_delete, so
    // the message shows the missing view by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
