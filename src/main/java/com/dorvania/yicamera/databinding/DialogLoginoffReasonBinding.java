/*
 * Binds a ConstraintLayout-rooted layout to final fields: a RadioGroup, seven RadioButtons, an
 * EditText, three TextViews and two plain Views. inflate loads R.layout.lg and passes the root to
 * bind. bind looks up fourteen IDs in a fixed order, stops at the first one not found and throws
 * with its resource name. The binding keeps no state beyond these view references.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DialogLoginoffReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etReason;

  /**
   * The seven buttons map in order to IDs ng0 through tg0, as bind looks them up.
   */
  @NonNull
  public final RadioButton rbReason1;

  @NonNull
  public final RadioButton rbReason2;

  @NonNull
  public final RadioButton rbReason3;

  @NonNull
  public final RadioButton rbReason4;

  @NonNull
  public final RadioButton rbReason5;

  @NonNull
  public final RadioButton rbReason6;

  @NonNull
  public final RadioButton rbReason7;

  /**
   * Looked up after the seven buttons and held separately; bind does not check that the buttons
   * sit inside this group.
   */
  @NonNull
  public final RadioGroup rgReason;

  @NonNull
  public final TextView tvCancelReason;

  @NonNull
  public final TextView tvOK;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any widget class under i91 or j91 passes the lookup without a cast
   * failure.
   */
  @NonNull
  public final View vLineHorizontal;

  @NonNull
  public final View vLineVertical;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private DialogLoginoffReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etReason, @NonNull RadioButton rbReason1, @NonNull RadioButton rbReason2,
      @NonNull RadioButton rbReason3, @NonNull RadioButton rbReason4,
      @NonNull RadioButton rbReason5, @NonNull RadioButton rbReason6,
      @NonNull RadioButton rbReason7, @NonNull RadioGroup rgReason,
      @NonNull TextView tvCancelReason, @NonNull TextView tvOK, @NonNull TextView tvTitle,
      @NonNull View vLineHorizontal, @NonNull View vLineVertical) {
    this.rootView = rootView;
    this.etReason = etReason;
    this.rbReason1 = rbReason1;
    this.rbReason2 = rbReason2;
    this.rbReason3 = rbReason3;
    this.rbReason4 = rbReason4;
    this.rbReason5 = rbReason5;
    this.rbReason6 = rbReason6;
    this.rbReason7 = rbReason7;
    this.rgReason = rgReason;
    this.tvCancelReason = tvCancelReason;
    this.tvOK = tvOK;
    this.tvTitle = tvTitle;
    this.vLineHorizontal = vLineHorizontal;
    this.vLineVertical = vLineVertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginoffReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached and no
    // container layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginoffReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind needs in order to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.lg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginoffReasonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when a null triggers the break, id names exactly the view that
    // was missing; e.g. if Wm and ng0 are found but og0 is absent, the exception reports og0 and
    // the remaining eleven lookups never run.
    missingId: {
      id = R.id.Wm;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.ng0;
      RadioButton rbReason1 = ViewBindings.findChildViewById(rootView, id);
      if (rbReason1 == null) {
        break missingId;
      }

      id = R.id.og0;
      RadioButton rbReason2 = ViewBindings.findChildViewById(rootView, id);
      if (rbReason2 == null) {
        break missingId;
      }

      id = R.id.pg0;
      RadioButton rbReason3 = ViewBindings.findChildViewById(rootView, id);
      if (rbReason3 == null) {
        break missingId;
      }

      id = R.id.qg0;
      RadioButton rbReason4 = ViewBindings.findChildViewById(rootView, id);
      if (rbReason4 == null) {
        break missingId;
      }

      id = R.id.rg0;
      RadioButton rbReason5 = ViewBindings.findChildViewById(rootView, id);
      if (rbReason5 == null) {
        break missingId;
      }

      id = R.id.sg0;
      RadioButton rbReason6 = ViewBindings.findChildViewById(rootView, id);
      if (rbReason6 == null) {
        break missingId;
      }

      id = R.id.tg0;
      RadioButton rbReason7 = ViewBindings.findChildViewById(rootView, id);
      if (rbReason7 == null) {
        break missingId;
      }

      id = R.id.Vh0;
      RadioGroup rgReason = ViewBindings.findChildViewById(rootView, id);
      if (rgReason == null) {
        break missingId;
      }

      id = R.id.LN0;
      TextView tvCancelReason = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelReason == null) {
        break missingId;
      }

      id = R.id.cV0;
      TextView tvOK = ViewBindings.findChildViewById(rootView, id);
      if (tvOK == null) {
        break missingId;
      }

      // The same R.id.c11 is looked up for tvTitle in DialogNewMainBinding.
      id = R.id.c11;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.i91;
      View vLineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (vLineHorizontal == null) {
        break missingId;
      }

      id = R.id.j91;
      View vLineVertical = ViewBindings.findChildViewById(rootView, id);
      if (vLineVertical == null) {
        break missingId;
      }

      // Casting the root requires a ConstraintLayout; any other root type throws
      // ClassCastException even after all fourteen lookups succeeded.
      return new DialogLoginoffReasonBinding((ConstraintLayout) rootView, etReason, rbReason1,
          rbReason2, rbReason3, rbReason4, rbReason5, rbReason6, rbReason7, rgReason, tvCancelReason,
          tvOK, tvTitle, vLineHorizontal, vLineVertical);
    }
    // Reached only by a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
