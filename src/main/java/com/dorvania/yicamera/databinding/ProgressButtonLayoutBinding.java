/*
 * Binds a layout rooted in a RelativeLayout containing a ProgressBar under R.id.xf0 and a TextView
 * under R.id.C71. The root is also exposed as rlProgressButton. inflate builds the tree from
 * R.layout.Iv and passes the root to bind. bind returns an instance only when both children are
 * found, and otherwise throws a NullPointerException naming the missing id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ProgressButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The same object as rootView, since bind reuses the root rather than searching for it.
   */
  @NonNull
  public final RelativeLayout rlProgressButton;

  @NonNull
  public final TextView txtButton;

  private ProgressButtonLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlProgressButton,
      @NonNull TextView txtButton) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rlProgressButton = rlProgressButton;
    this.txtButton = txtButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, so attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.Iv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressButtonLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the search in progress, for the error message after the block.
    int id;
    // A null lookup breaks out, and success returns from inside. Code after the block runs only
    // for a missing child.
    missingId: {
      id = R.id.xf0;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reusing the root involves no lookup, so it never triggers the missing-view path. A root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlProgressButton = (RelativeLayout) rootView;

      id = R.id.C71;
      TextView txtButton = ViewBindings.findChildViewById(rootView, id);
      if (txtButton == null) {
        break missingId;
      }

      // Both rootView and rlProgressButton receive the same root object.
      return new ProgressButtonLayoutBinding((RelativeLayout) rootView, progressBar,
          rlProgressButton, txtButton);
    }
    // If the TextView under R.id.C71 is missing, id still holds that value, so the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
