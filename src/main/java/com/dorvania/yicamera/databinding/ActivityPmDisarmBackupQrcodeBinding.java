/*
 * Binds layout R.layout.g5, whose root is a RelativeLayout, to four typed child views. Either
 * inflate method inflates the layout and passes the root to bind, which finds the views in a fixed
 * order and returns a binding only when all are present. Its lookups use the same ids as the
 * first, third, fourth and last lookups in ActivityPmDisarmBackupQrcode2Binding.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ProgressButton;

public final class ActivityPmDisarmBackupQrcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCheckCompatiblity;

  @NonNull
  public final TextView btnLearnMore;

  @NonNull
  public final ProgressButton btnNext;

  @NonNull
  public final LinearLayout llNote;

  /**
   * Private, so bind is the only caller, and it only gets here once no view is null.
   */
  private ActivityPmDisarmBackupQrcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCheckCompatiblity, @NonNull TextView btnLearnMore,
      @NonNull ProgressButton btnNext, @NonNull LinearLayout llNote) {
    this.rootView = rootView;
    this.btnCheckCompatiblity = btnCheckCompatiblity;
    this.btnLearnMore = btnLearnMore;
    this.btnNext = btnNext;
    this.llNote = llNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPmDisarmBackupQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmDisarmBackupQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; with attachToParent true it must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.g5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmDisarmBackupQrcodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Example: if R.id.u8 is found but R.id.W8 is not, id holds R.id.W8 when the block is left,
      // btnNext and llNote are never searched, and the exception names R.id.W8.
      id = R.id.u8;
      TextView btnCheckCompatiblity = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckCompatiblity == null) {
        break missingId;
      }

      id = R.id.W8;
      TextView btnLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnLearnMore == null) {
        break missingId;
      }

      id = R.id.g9;
      ProgressButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.pW;
      LinearLayout llNote = ViewBindings.findChildViewById(rootView, id);
      if (llNote == null) {
        break missingId;
      }

      // Reached only when all four views were found; a root that is not a RelativeLayout makes
      // this cast throw ClassCastException.
      return new ActivityPmDisarmBackupQrcodeBinding((RelativeLayout) rootView, btnCheckCompatiblity,
          btnLearnMore, btnNext, llNote);
    }
    // The message carries the full resource name of the missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
