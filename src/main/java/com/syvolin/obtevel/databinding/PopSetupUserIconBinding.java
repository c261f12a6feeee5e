/*
 * Builds a typed holder for the pop_setup_user_icon layout. inflate creates the view tree, adds it
 * to a parent only on request, and hands it to bind. bind finds three Button children by id and
 * throws as soon as one is absent. The resulting object keeps the RelativeLayout root and the
 * buttons in final fields, so each view is looked up once and then read directly.
 */
package com.syvolin.obtevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.obtevel.R;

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
   * Only bind calls this, and only after every lookup has succeeded.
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSetupUserIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pop_setup_user_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSetupUserIconBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    // Ids are tried in the order btnCancel, btnMobileAlbumForm, btnPhotograph, and id holds the
    // one last tried. If btnMobileAlbumForm is absent, the error names it and btnPhotograph is
    // never searched.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnMobileAlbumForm;
      Button btnMobileAlbumForm = ViewBindings.findChildViewById(rootView, id);
      if (btnMobileAlbumForm == null) {
        break missingId;
      }

      id = R.id.btnPhotograph;
      Button btnPhotograph = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotograph == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new PopSetupUserIconBinding((RelativeLayout) rootView, btnCancel, btnMobileAlbumForm,
          btnPhotograph);
    }
    // getResourceName gives the full package:type/entry name, ending in id/btnCancel for example,
    // so the message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
