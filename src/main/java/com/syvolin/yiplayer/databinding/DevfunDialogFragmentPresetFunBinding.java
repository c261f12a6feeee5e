/*
 * Wraps a layout with a RelativeLayout root and exposes one TextView and two ImageViews found by
 * id. inflate builds the tree and passes it to bind; bind looks up the three children in order and
 * throws NullPointerException naming the first missing id.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class DevfunDialogFragmentPresetFunBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView selectAll;

  private DevfunDialogFragmentPresetFunBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancel, @NonNull ImageView delete, @NonNull ImageView selectAll) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.delete = delete;
    this.selectAll = selectAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevfunDialogFragmentPresetFunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevfunDialogFragmentPresetFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches through addView only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.m2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevfunDialogFragmentPresetFunBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If R.id.R3 is found but R.id.c7 is not, the break leaves id at R.id.c7 and R.id.Bt is never
    // looked up.
    missingId: {
      id = R.id.R3;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.c7;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.Bt;
      ImageView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      // Reached only with all three children found; the root cast throws ClassCastException if it
      // is not a RelativeLayout.
      return new DevfunDialogFragmentPresetFunBinding((RelativeLayout) rootView, cancel, delete,
          selectAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
