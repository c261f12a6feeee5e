/*
 * Binds the R.layout.V0 tree, which has a RelativeLayout root and six required children. The
 * children are an ImageView, a RoundProgressBar, three TextViews and a VoiceAnimationView. inflate
 * produces the tree and passes it to bind. bind checks the six ids in declaration order and builds
 * the binding only when all are present. Any single missing view aborts the whole bind with a
 * NullPointerException that names the first absent id.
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
import com.dorvania.yicamera.view.VoiceAnimationView;
import com.syvolin.base.view.RoundProgressBar;

public final class ActivityCameraAlarmVoiceCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStartVoice;

  /**
   * Typed as RoundProgressBar from another package; a view with this id that is not of that type
   * fails at lookup time, not here.
   */
  @NonNull
  public final RoundProgressBar prbVoiceTime;

  @NonNull
  public final TextView tvRecordTip;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final VoiceAnimationView voiceAnimationView;

  /**
   * Private; the six references are stored unchanged and never reassigned, because every field is
   * final.
   */
  private ActivityCameraAlarmVoiceCustomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivStartVoice, @NonNull RoundProgressBar prbVoiceTime,
      @NonNull TextView tvRecordTip, @NonNull TextView tvTime, @NonNull TextView tvUnit,
      @NonNull VoiceAnimationView voiceAnimationView) {
    this.rootView = rootView;
    this.ivStartVoice = ivStartVoice;
    this.prbVoiceTime = prbVoiceTime;
    this.tvRecordTip = tvRecordTip;
    this.tvTime = tvTime;
    this.tvUnit = tvUnit;
    this.voiceAnimationView = voiceAnimationView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraAlarmVoiceCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the returned root is detached and uses default
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraAlarmVoiceCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters; attachment happens in the next step,
    // and only when the flag is true.
    View root = inflater.inflate(R.layout.V0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraAlarmVoiceCustomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // With six lookups, the exception names only the first missing view; later ones are not
    // checked until that one is fixed.
    missingId: {
      id = R.id.XJ;
      ImageView ivStartVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivStartVoice == null) {
        break missingId;
      }

      id = R.id.Fe0;
      // Resolves to the RoundProgressBar type through generic inference; a mismatched view type
      // there surfaces as ClassCastException.
      RoundProgressBar prbVoiceTime = ViewBindings.findChildViewById(rootView, id);
      if (prbVoiceTime == null) {
        break missingId;
      }

      id = R.id.OW0;
      TextView tvRecordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTip == null) {
        break missingId;
      }

      id = R.id.J01;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.G11;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.Ob1;
      VoiceAnimationView voiceAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (voiceAnimationView == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException when bind is handed a root of
      // another type.
      return new ActivityCameraAlarmVoiceCustomBinding((RelativeLayout) rootView, ivStartVoice,
          prbVoiceTime, tvRecordTip, tvTime, tvUnit, voiceAnimationView);
    }
    // Builds the message from the resource name rather than the int id, so the error shows which
    // id in the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
