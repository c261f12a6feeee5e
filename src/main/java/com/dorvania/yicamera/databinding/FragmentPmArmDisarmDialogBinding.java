/*
 * Binds a dialog layout whose RelativeLayout root holds an AlarmSliderView, a ProgressButton, a
 * divider, a MaxHeightRecyclerView, an image view, an ArmDisarmStatusSwitchView and several text
 * views. inflate builds the tree, and bind resolves eleven children by ID in a fixed order before
 * passing them with the root to the private constructor. The root appears twice in the binding, as
 * rootView and as rlArmDisarmDialog, because the latter is taken from the root rather than looked
 * up. If any of the eleven lookups returns null, bind throws a NullPointerException naming that
 * ID, and no binding is created.
 */
package com.dorvania.yicamera.databinding;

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

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.AlarmSliderView;
import com.dorvania.yicamera.view.ArmDisarmStatusSwitchView;
import com.dorvania.yicamera.view.ProgressButton;
import com.syvolin.base.view.MaxHeightRecyclerView;

public final class FragmentPmArmDisarmDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AlarmSliderView armDisarmCancel;

  @NonNull
  public final ProgressButton btnContinue;

  @NonNull
  public final View divider;

  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  /**
   * Refers to the same RelativeLayout as rootView; it is public, while rootView is exposed only
   * through getRoot.
   */
  @NonNull
  public final RelativeLayout rlArmDisarmDialog;

  @NonNull
  public final ImageView ssArmDisarmFailed;

  @NonNull
  public final TextView ssArmDisarmProgress;

  @NonNull
  public final ArmDisarmStatusSwitchView ssArmDisarmStatus;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvNote2;

  @NonNull
  public final TextView tvTitle;

  private FragmentPmArmDisarmDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AlarmSliderView armDisarmCancel, @NonNull ProgressButton btnContinue,
      @NonNull View divider, @NonNull MaxHeightRecyclerView recyclerView,
      @NonNull RelativeLayout rlArmDisarmDialog, @NonNull ImageView ssArmDisarmFailed,
      @NonNull TextView ssArmDisarmProgress, @NonNull ArmDisarmStatusSwitchView ssArmDisarmStatus,
      @NonNull TextView tvContinue, @NonNull TextView tvNote, @NonNull TextView tvNote2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.armDisarmCancel = armDisarmCancel;
    this.btnContinue = btnContinue;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.rlArmDisarmDialog = rlArmDisarmDialog;
    this.ssArmDisarmFailed = ssArmDisarmFailed;
    this.ssArmDisarmProgress = ssArmDisarmProgress;
    this.ssArmDisarmStatus = ssArmDisarmStatus;
    this.tvContinue = tvContinue;
    this.tvNote = tvNote;
    this.tvNote2 = tvNote2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPmArmDisarmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less form; the root has no container until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPmArmDisarmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent,
    // while still returning the dialog's own root for bind.
    View root = inflater.inflate(R.layout.qk, parent, false);
    // When true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPmArmDisarmDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so on a break it still holds the ID that failed. With
    // several children missing, the earliest in this sequence is reported; for example, if tvNote
    // and tvTitle are both missing, R.id.SU0 is named.
    missingId: {
      id = R.id.g4;
      AlarmSliderView armDisarmCancel = ViewBindings.findChildViewById(rootView, id);
      if (armDisarmCancel == null) {
        break missingId;
      }

      id = R.id.z8;
      ProgressButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.Sk;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // R.id.Vg0 also names the RecyclerView in the notification list binding. Lookups search only
      // under this rootView, so only this layout's view with that ID is matched.
      id = R.id.Vg0;
      MaxHeightRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot cause the missing-view exception. The
      // cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlArmDisarmDialog = (RelativeLayout) rootView;

      id = R.id.OB0;
      ImageView ssArmDisarmFailed = ViewBindings.findChildViewById(rootView, id);
      if (ssArmDisarmFailed == null) {
        break missingId;
      }

      id = R.id.PB0;
      TextView ssArmDisarmProgress = ViewBindings.findChildViewById(rootView, id);
      if (ssArmDisarmProgress == null) {
        break missingId;
      }

      id = R.id.QB0;
      ArmDisarmStatusSwitchView ssArmDisarmStatus = ViewBindings.findChildViewById(rootView, id);
      if (ssArmDisarmStatus == null) {
        break missingId;
      }

      id = R.id.iP0;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.SU0;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.UU0;
      TextView tvNote2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNote2 == null) {
        break missingId;
      }

      id = R.id.c11;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast a second time here for rootView; it is the same object as
      // rlArmDisarmDialog.
      return new FragmentPmArmDisarmDialogBinding((RelativeLayout) rootView, armDisarmCancel,
          btnContinue, divider, recyclerView, rlArmDisarmDialog, ssArmDisarmFailed,
          ssArmDisarmProgress, ssArmDisarmStatus, tvContinue, tvNote, tvNote2, tvTitle);
    }
    // Converts the failing integer ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
