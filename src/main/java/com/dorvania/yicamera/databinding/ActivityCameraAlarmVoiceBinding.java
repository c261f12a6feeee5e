/*
 * Gives typed access to the R.layout.U0 tree: a LinearLayout root holding a LabelLayout, a nested
 * LinearLayout, a RecyclerView and a TextView. inflate builds the tree and bind resolves the four
 * ids in a fixed order. The constructor runs only after every lookup has returned a view. If any
 * lookup fails, bind throws instead of returning, so callers never see a partly filled binding.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityCameraAlarmVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelLayout llAlarmVoice;

  /**
   * A child LinearLayout, separate from rootView; both have the same type, so the two are easy to
   * confuse.
   */
  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final RecyclerView rvVoice;

  @NonNull
  public final TextView tvVoice;

  /**
   * Private; all fields are assigned once, here, from views bind has already checked.
   */
  private ActivityCameraAlarmVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull LabelLayout llAlarmVoice, @NonNull LinearLayout llVoice,
      @NonNull RecyclerView rvVoice, @NonNull TextView tvVoice) {
    this.rootView = rootView;
    this.llAlarmVoice = llAlarmVoice;
    this.llVoice = llVoice;
    this.rvVoice = rvVoice;
    this.tvVoice = tvVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraAlarmVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraAlarmVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches; the following branch
    // does it instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.U0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraAlarmVoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: if VP and p00 are found but Vn0 is not, the block breaks with id equal to R.id.Vn0,
    // and tvVoice is never looked up.
    missingId: {
      id = R.id.VP;
      LabelLayout llAlarmVoice = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmVoice == null) {
        break missingId;
      }

      id = R.id.p00;
      LinearLayout llVoice = ViewBindings.findChildViewById(rootView, id);
      if (llVoice == null) {
        break missingId;
      }

      id = R.id.Vn0;
      // The RecyclerView is bound but not given an adapter or layout manager here; that setup is
      // left to the caller.
      RecyclerView rvVoice = ViewBindings.findChildViewById(rootView, id);
      if (rvVoice == null) {
        break missingId;
      }

      id = R.id.W21;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the view passed to bind has
      // another type.
      return new ActivityCameraAlarmVoiceBinding((LinearLayout) rootView, llAlarmVoice, llVoice,
          rvVoice, tvVoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
