/*
 * Binds the views of one layout to typed final fields so callers reach them without repeated
 * lookups. Both inflate overloads inflate R.layout.M0 and hand its root to bind. bind resolves
 * nineteen child views by id, stops with an exception at the first one missing, and only after
 * that calls the private constructor. Because bind is the only path to an instance, every field of
 * a returned object is non-null and never reassigned. getRoot returns the same root view, which
 * must be a LinearLayout.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityCameraAlarmFrequencyBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to LinearLayout, so a layout with
   * another root type fails there with ClassCastException, not with the missing-view exception.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below is final and is set once by the constructor, from a lookup that
   * bind has already checked for null, so callers need no null checks.
   */
  @NonNull
  public final TextView frequencyClose;

  @NonNull
  public final View frequencyCloseBar;

  @NonNull
  public final TextView frequencyCloseText;

  /**
   * The view found under this id must really be a RelativeLayout; otherwise the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout frequencyCloudUpsell;

  @NonNull
  public final TextView frequencyExplainText;

  @NonNull
  public final TextView frequencyHigh;

  @NonNull
  public final View frequencyHighBar;

  @NonNull
  public final TextView frequencyHighText;

  @NonNull
  public final View frequencyLine;

  @NonNull
  public final TextView frequencyMedium;

  @NonNull
  public final View frequencyMediumBar;

  /**
   * The view found under this id must be a SeekBar, or the typed assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final SeekBar frequencySeekBar;

  @NonNull
  public final TextView mTvCloseNote;

  @NonNull
  public final TextView mTvCloseWarn;

  @NonNull
  public final TextView mTvFrequency;

  @NonNull
  public final TextView mTvReciveAlertMessageSize;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDesc;

  /**
   * Private, so an instance can only come from bind after all its null checks pass. The parameter
   * order must match the argument order of the call at the end of bind.
   */
  private ActivityCameraAlarmFrequencyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView frequencyClose, @NonNull View frequencyCloseBar,
      @NonNull TextView frequencyCloseText, @NonNull RelativeLayout frequencyCloudUpsell,
      @NonNull TextView frequencyExplainText, @NonNull TextView frequencyHigh,
      @NonNull View frequencyHighBar, @NonNull TextView frequencyHighText,
      @NonNull View frequencyLine, @NonNull TextView frequencyMedium,
      @NonNull View frequencyMediumBar, @NonNull SeekBar frequencySeekBar,
      @NonNull TextView mTvCloseNote, @NonNull TextView mTvCloseWarn, @NonNull TextView mTvFrequency,
      @NonNull TextView mTvReciveAlertMessageSize, @NonNull TextView title, @NonNull TextView tvAction,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.frequencyClose = frequencyClose;
    this.frequencyCloseBar = frequencyCloseBar;
    this.frequencyCloseText = frequencyCloseText;
    this.frequencyCloudUpsell = frequencyCloudUpsell;
    this.frequencyExplainText = frequencyExplainText;
    this.frequencyHigh = frequencyHigh;
    this.frequencyHighBar = frequencyHighBar;
    this.frequencyHighText = frequencyHighText;
    this.frequencyLine = frequencyLine;
    this.frequencyMedium = frequencyMedium;
    this.frequencyMediumBar = frequencyMediumBar;
    this.frequencySeekBar = frequencySeekBar;
    this.mTvCloseNote = mTvCloseNote;
    this.mTvCloseWarn = mTvCloseWarn;
    this.mTvFrequency = mTvFrequency;
    this.mTvReciveAlertMessageSize = mTvReciveAlertMessageSize;
    this.title = title;
    this.tvAction = tvAction;
    this.tvDesc = tvDesc;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout and returns the exact view that was passed
   * to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraAlarmFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater cannot create layout params for the root from a parent,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraAlarmFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create layout params for the root. attachToRoot
    // stays false because attaching here would make inflate return parent, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.M0, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraAlarmFrequencyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a null result leaves with that view's id. For
    // example, if the views under R.id.ht and R.id.jt exist but R.id.kt does not, no later lookup
    // runs and the exception names R.id.kt.
    missingId: {
      id = R.id.ht;
      TextView frequencyClose = ViewBindings.findChildViewById(rootView, id);
      if (frequencyClose == null) {
        break missingId;
      }

      id = R.id.jt;
      View frequencyCloseBar = ViewBindings.findChildViewById(rootView, id);
      if (frequencyCloseBar == null) {
        break missingId;
      }

      id = R.id.kt;
      TextView frequencyCloseText = ViewBindings.findChildViewById(rootView, id);
      if (frequencyCloseText == null) {
        break missingId;
      }

      id = R.id.lt;
      RelativeLayout frequencyCloudUpsell = ViewBindings.findChildViewById(rootView, id);
      if (frequencyCloudUpsell == null) {
        break missingId;
      }

      id = R.id.mt;
      TextView frequencyExplainText = ViewBindings.findChildViewById(rootView, id);
      if (frequencyExplainText == null) {
        break missingId;
      }

      id = R.id.nt;
      TextView frequencyHigh = ViewBindings.findChildViewById(rootView, id);
      if (frequencyHigh == null) {
        break missingId;
      }

      id = R.id.ot;
      View frequencyHighBar = ViewBindings.findChildViewById(rootView, id);
      if (frequencyHighBar == null) {
        break missingId;
      }

      id = R.id.pt;
      TextView frequencyHighText = ViewBindings.findChildViewById(rootView, id);
      if (frequencyHighText == null) {
        break missingId;
      }

      id = R.id.qt;
      View frequencyLine = ViewBindings.findChildViewById(rootView, id);
      if (frequencyLine == null) {
        break missingId;
      }

      id = R.id.rt;
      TextView frequencyMedium = ViewBindings.findChildViewById(rootView, id);
      if (frequencyMedium == null) {
        break missingId;
      }

      id = R.id.st;
      View frequencyMediumBar = ViewBindings.findChildViewById(rootView, id);
      if (frequencyMediumBar == null) {
        break missingId;
      }

      id = R.id.tt;
      SeekBar frequencySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (frequencySeekBar == null) {
        break missingId;
      }

      id = R.id.s20;
      TextView mTvCloseNote = ViewBindings.findChildViewById(rootView, id);
      if (mTvCloseNote == null) {
        break missingId;
      }

      id = R.id.t20;
      TextView mTvCloseWarn = ViewBindings.findChildViewById(rootView, id);
      if (mTvCloseWarn == null) {
        break missingId;
      }

      id = R.id.v20;
      TextView mTvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (mTvFrequency == null) {
        break missingId;
      }

      id = R.id.w20;
      TextView mTvReciveAlertMessageSize = ViewBindings.findChildViewById(rootView, id);
      if (mTvReciveAlertMessageSize == null) {
        break missingId;
      }

      id = R.id.KF0;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.fK0;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.OP0;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null views.
      return new ActivityCameraAlarmFrequencyBinding((LinearLayout) rootView, frequencyClose,
          frequencyCloseBar, frequencyCloseText, frequencyCloudUpsell, frequencyExplainText,
          frequencyHigh, frequencyHighBar, frequencyHighText, frequencyLine, frequencyMedium,
          frequencyMediumBar, frequencySeekBar, mTvCloseNote, mTvCloseWarn, mTvFrequency,
          mTvReciveAlertMessageSize, title, tvAction, tvDesc);
    }
    // This string variable shares the label's name. That is legal because Java keeps labels and
    // variables in separate namespaces. getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
