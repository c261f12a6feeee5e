/*
 * Gives typed access to three required children of a LinearLayout inflated from R.layout.r5: the
 * ImageView ivFDNotSetHookDel and the TextViews tvFDNotSetHookNote and tvFDNotSetHookToSet. Both
 * inflate methods funnel into bind. bind looks each child up in a fixed order and constructs the
 * binding only once all three are found; otherwise it throws an exception that names the first id
 * that failed.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class LayoutFdDetectSettingsHookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFDNotSetHookDel;

  @NonNull
  public final TextView tvFDNotSetHookNote;

  @NonNull
  public final TextView tvFDNotSetHookToSet;

  private LayoutFdDetectSettingsHookBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFDNotSetHookDel, @NonNull TextView tvFDNotSetHookNote,
      @NonNull TextView tvFDNotSetHookToSet) {
    this.rootView = rootView;
    this.ivFDNotSetHookDel = ivFDNotSetHookDel;
    this.tvFDNotSetHookNote = tvFDNotSetHookNote;
    this.tvFDNotSetHookToSet = tvFDNotSetHookToSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFdDetectSettingsHookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFdDetectSettingsHookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflated root but is not attached to here; with
    // attachToParent true a null parent makes the addView below throw.
    View root = inflater.inflate(R.layout.r5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFdDetectSettingsHookBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // Lookups run in the order Xd, jA, kA, and id is reassigned before each one. For example, if
    // Xd and jA resolve but kA does not, the break leaves id equal to R.id.kA and the exception
    // names kA.
    missingId: {
      id = R.id.Xd;
      ImageView ivFDNotSetHookDel = ViewBindings.findChildViewById(rootView, id);
      if (ivFDNotSetHookDel == null) {
        break missingId;
      }

      id = R.id.jA;
      TextView tvFDNotSetHookNote = ViewBindings.findChildViewById(rootView, id);
      if (tvFDNotSetHookNote == null) {
        break missingId;
      }

      id = R.id.kA;
      TextView tvFDNotSetHookToSet = ViewBindings.findChildViewById(rootView, id);
      if (tvFDNotSetHookToSet == null) {
        break missingId;
      }

      // The root is cast to LinearLayout at this point, so handing bind a view of another class
      // fails with ClassCastException rather than the missing-view exception.
      return new LayoutFdDetectSettingsHookBinding((LinearLayout) rootView, ivFDNotSetHookDel,
          tvFDNotSetHookNote, tvFDNotSetHookToSet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
