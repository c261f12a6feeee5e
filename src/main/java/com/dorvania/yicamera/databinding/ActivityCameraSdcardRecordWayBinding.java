/*
 * Gives typed access to the views of one inflated layout whose root is a LinearLayout, so callers
 * use fields instead of repeated id lookups. Construction runs one way: the one-argument inflate
 * delegates to the three-argument inflate, which inflates the layout, optionally attaches it to a
 * parent and hands the root to bind. bind resolves twenty child views by id in a fixed order and
 * passes them, with the root, to the private constructor. Once built, the binding holds no other
 * state, and every reference is final.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityCameraSdcardRecordWayBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns it with its LinearLayout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is non-null once construction succeeds, because bind throws rather
   * than build a binding with a missing view.
   */
  @NonNull
  public final ProgressBar barSDcardSize;

  @NonNull
  public final LabelLayout internationalCustomTime;

  @NonNull
  public final LabelLayout internationalFullTime;

  @NonNull
  public final LabelLayout llAllRecord;

  @NonNull
  public final LabelLayout llEventRecord;

  @NonNull
  public final LabelLayout llFormatSDcard2;

  @NonNull
  public final LinearLayout llOldTimerVideo;

  @NonNull
  public final LabelLayout llRecordSwitch;

  @NonNull
  public final LinearLayout llRecordWay;

  @NonNull
  public final LinearLayout llSDCardSize;

  @NonNull
  public final LabelLayout llSmartRecord;

  @NonNull
  public final LinearLayout llSmartRecordItem;

  @NonNull
  public final LabelLayout llTimerRecord;

  @NonNull
  public final LabelLayout llUmountSDcard;

  @NonNull
  public final TextView tvRecordWay;

  @NonNull
  public final TextView tvSDCardSize;

  @NonNull
  public final TextView tvSDVolumeHint;

  @NonNull
  public final TextView tvSmartProgress;

  @NonNull
  public final TextView tvTimerVideo;

  @NonNull
  public final SeekBar videoSeekBar;

  /**
   * Private, so instances come only from bind, which has already null-checked each argument; the
   * constructor only stores them.
   */
  private ActivityCameraSdcardRecordWayBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar barSDcardSize, @NonNull LabelLayout internationalCustomTime,
      @NonNull LabelLayout internationalFullTime, @NonNull LabelLayout llAllRecord,
      @NonNull LabelLayout llEventRecord, @NonNull LabelLayout llFormatSDcard2,
      @NonNull LinearLayout llOldTimerVideo, @NonNull LabelLayout llRecordSwitch,
      @NonNull LinearLayout llRecordWay, @NonNull LinearLayout llSDCardSize,
      @NonNull LabelLayout llSmartRecord, @NonNull LinearLayout llSmartRecordItem,
      @NonNull LabelLayout llTimerRecord, @NonNull LabelLayout llUmountSDcard,
      @NonNull TextView tvRecordWay, @NonNull TextView tvSDCardSize, @NonNull TextView tvSDVolumeHint,
      @NonNull TextView tvSmartProgress, @NonNull TextView tvTimerVideo,
      @NonNull SeekBar videoSeekBar) {
    this.rootView = rootView;
    this.barSDcardSize = barSDcardSize;
    this.internationalCustomTime = internationalCustomTime;
    this.internationalFullTime = internationalFullTime;
    this.llAllRecord = llAllRecord;
    this.llEventRecord = llEventRecord;
    this.llFormatSDcard2 = llFormatSDcard2;
    this.llOldTimerVideo = llOldTimerVideo;
    this.llRecordSwitch = llRecordSwitch;
    this.llRecordWay = llRecordWay;
    this.llSDCardSize = llSDCardSize;
    this.llSmartRecord = llSmartRecord;
    this.llSmartRecordItem = llSmartRecordItem;
    this.llTimerRecord = llTimerRecord;
    this.llUmountSDcard = llUmountSDcard;
    this.tvRecordWay = tvRecordWay;
    this.tvSDCardSize = tvSDCardSize;
    this.tvSDVolumeHint = tvSDVolumeHint;
    this.tvSmartProgress = tvSmartProgress;
    this.tvTimerVideo = tvTimerVideo;
    this.videoSeekBar = videoSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params are not generated from any container;
   * use the three-argument form when the view will sit inside a known ViewGroup.
   */
  @NonNull
  public static ActivityCameraSdcardRecordWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraSdcardRecordWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent while still returning the inflated root; with true it would return the parent, and
    // bind would search the wrong view.
    View root = inflater.inflate(R.layout.K1, parent, false);
    // A caller that asks to attach must pass a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already-inflated view whose root is a LinearLayout and which contains all twenty
   * ids.
   */
  @NonNull
  public static ActivityCameraSdcardRecordWayBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id that
    // failed and the error below can name it.
    int id;
    missingId: {
      // Each step sets id before its lookup and breaks out on null, so the first absent view ends
      // the search; if both the progress bar and the seek bar were missing, only the progress
      // bar's id would be reported.
      id = R.id.s5;
      ProgressBar barSDcardSize = ViewBindings.findChildViewById(rootView, id);
      if (barSDcardSize == null) {
        break missingId;
      }

      id = R.id.dC;
      LabelLayout internationalCustomTime = ViewBindings.findChildViewById(rootView, id);
      if (internationalCustomTime == null) {
        break missingId;
      }

      id = R.id.eC;
      LabelLayout internationalFullTime = ViewBindings.findChildViewById(rootView, id);
      if (internationalFullTime == null) {
        break missingId;
      }

      id = R.id.eQ;
      LabelLayout llAllRecord = ViewBindings.findChildViewById(rootView, id);
      if (llAllRecord == null) {
        break missingId;
      }

      id = R.id.GT;
      LabelLayout llEventRecord = ViewBindings.findChildViewById(rootView, id);
      if (llEventRecord == null) {
        break missingId;
      }

      id = R.id.dU;
      LabelLayout llFormatSDcard2 = ViewBindings.findChildViewById(rootView, id);
      if (llFormatSDcard2 == null) {
        break missingId;
      }

      id = R.id.wW;
      LinearLayout llOldTimerVideo = ViewBindings.findChildViewById(rootView, id);
      if (llOldTimerVideo == null) {
        break missingId;
      }

      id = R.id.BX;
      LabelLayout llRecordSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llRecordSwitch == null) {
        break missingId;
      }

      id = R.id.CX;
      LinearLayout llRecordWay = ViewBindings.findChildViewById(rootView, id);
      if (llRecordWay == null) {
        break missingId;
      }

      id = R.id.eY;
      LinearLayout llSDCardSize = ViewBindings.findChildViewById(rootView, id);
      if (llSDCardSize == null) {
        break missingId;
      }

      id = R.id.ZY;
      LabelLayout llSmartRecord = ViewBindings.findChildViewById(rootView, id);
      if (llSmartRecord == null) {
        break missingId;
      }

      id = R.id.aZ;
      LinearLayout llSmartRecordItem = ViewBindings.findChildViewById(rootView, id);
      if (llSmartRecordItem == null) {
        break missingId;
      }

      id = R.id.IZ;
      LabelLayout llTimerRecord = ViewBindings.findChildViewById(rootView, id);
      if (llTimerRecord == null) {
        break missingId;
      }

      id = R.id.XZ;
      LabelLayout llUmountSDcard = ViewBindings.findChildViewById(rootView, id);
      if (llUmountSDcard == null) {
        break missingId;
      }

      id = R.id.PW0;
      TextView tvRecordWay = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordWay == null) {
        break missingId;
      }

      id = R.id.DX0;
      TextView tvSDCardSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSDCardSize == null) {
        break missingId;
      }

      id = R.id.OX0;
      TextView tvSDVolumeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSDVolumeHint == null) {
        break missingId;
      }

      id = R.id.xZ0;
      TextView tvSmartProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartProgress == null) {
        break missingId;
      }

      id = R.id.S01;
      TextView tvTimerVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerVideo == null) {
        break missingId;
      }

      id = R.id.ha1;
      SeekBar videoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekBar == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast assumes the root itself is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityCameraSdcardRecordWayBinding((LinearLayout) rootView, barSDcardSize,
          internationalCustomTime, internationalFullTime, llAllRecord, llEventRecord, llFormatSDcard2,
          llOldTimerVideo, llRecordSwitch, llRecordWay, llSDCardSize, llSmartRecord,
          llSmartRecordItem, llTimerRecord, llUmountSDcard, tvRecordWay, tvSDCardSize,
          tvSDVolumeHint, tvSmartProgress, tvTimerVideo, videoSeekBar);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException, in keeping with the rule that a binding never
    // carries a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
