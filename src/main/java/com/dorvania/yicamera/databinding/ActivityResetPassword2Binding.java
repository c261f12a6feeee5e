/*
 * Holds typed references to the nine child views of layout R.layout.S5, whose root is a
 * ConstraintLayout. These are a button, three EdittextLayout views, two Guidelines, a LinearLayout
 * and two text views. The inflate overloads create the tree and pass it to bind. bind checks the
 * nine ids in order and constructs the binding only if all are present; otherwise it throws a
 * NullPointerException carrying the missing id's name.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.EdittextLayout;

public final class ActivityResetPassword2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnReset;

  /**
   * Typed as the app's EdittextLayout, not EditText. The lookups for R.id.Cm, R.id.Hm and R.id.Im
   * must each find that class or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final EdittextLayout etEmailCode;

  @NonNull
  public final EdittextLayout etNewPassword1;

  @NonNull
  public final EdittextLayout etNewPassword2;

  /**
   * Guidelines are bound like any other view, so their ids are required. Removing one from the
   * layout makes bind throw even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final TextView tvEmailCodeDesc;

  @NonNull
  public final TextView tvHint;

  private ActivityResetPassword2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnReset, @NonNull EdittextLayout etEmailCode,
      @NonNull EdittextLayout etNewPassword1, @NonNull EdittextLayout etNewPassword2,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull LinearLayout llError,
      @NonNull TextView tvEmailCodeDesc, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.etEmailCode = etEmailCode;
    this.etNewPassword1 = etNewPassword1;
    this.etNewPassword2 = etNewPassword2;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.llError = llError;
    this.tvEmailCodeDesc = tvEmailCodeDesc;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPassword2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): detached root, no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPassword2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the inflater returns the layout's own root, which
    // is attached by hand below. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.S5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPassword2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    // Lookups follow field order, so when several views are absent the message names the earliest
    // one in this sequence.
    missingId: {
      id = R.id.x9;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.Cm;
      EdittextLayout etEmailCode = ViewBindings.findChildViewById(rootView, id);
      if (etEmailCode == null) {
        break missingId;
      }

      id = R.id.Hm;
      EdittextLayout etNewPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword1 == null) {
        break missingId;
      }

      id = R.id.Im;
      EdittextLayout etNewPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword2 == null) {
        break missingId;
      }

      // Both Guidelines are looked up after the three EdittextLayout views. A layout missing
      // R.id.nu therefore fails here only if the button and input views were all found.
      id = R.id.nu;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.ou;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.FT;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.KQ0;
      TextView tvEmailCodeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailCodeDesc == null) {
        break missingId;
      }

      id = R.id.n51;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // All nine ids resolved. The root must be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new ActivityResetPassword2Binding((ConstraintLayout) rootView, btnReset, etEmailCode,
          etNewPassword1, etNewPassword2, guideEnd, guideStart, llError, tvEmailCodeDesc, tvHint);
    }
    // For example, a layout lacking only the hint text leaves id at R.id.n51, and its resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
