/*
 * Binds a layout whose root is a RelativeLayout containing three Buttons, found by the ids
 * R.id.t8, R.id.e9 and R.id.l9. inflate creates the tree from R.layout.sv and passes the root to
 * bind. bind looks up each button in turn and builds the object only when all three exist.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class PopSetupUserIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnMobileAlbumForm;

  @NonNull
  public final Button btnPhotograph;

  /**
   * Private so that instances come only from bind, which guarantees every argument is non-null.
   */
  private PopSetupUserIconBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnMobileAlbumForm, @NonNull Button btnPhotograph) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnMobileAlbumForm = btnMobileAlbumForm;
    this.btnPhotograph = btnPhotograph;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSetupUserIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSetupUserIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachment false lets the inflater apply the parent's layout
    // parameters. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.sv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSetupUserIconBinding bind(@NonNull View rootView) {
    // Remembers the id currently being searched, so a failed lookup can be reported by name after
    // the block.
    int id;
    // Any null lookup breaks out of this labeled block. Falling through past it always means a
    // required button was absent.
    missingId: {
      id = R.id.t8;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.e9;
      Button btnMobileAlbumForm = ViewBindings.findChildViewById(rootView, id);
      if (btnMobileAlbumForm == null) {
        break missingId;
      }

      id = R.id.l9;
      Button btnPhotograph = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotograph == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout.
      return new PopSetupUserIconBinding((RelativeLayout) rootView, btnCancel, btnMobileAlbumForm,
          btnPhotograph);
    }
    // Example: if R.id.e9 is not found, id still holds R.id.e9, so the message names it, and
    // R.id.l9 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
