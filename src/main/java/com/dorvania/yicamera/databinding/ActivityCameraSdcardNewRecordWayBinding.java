/*
 * Holds typed references to the views of layout R.layout.J1: a LinearLayout root with a
 * ProgressBar, five LabelLayouts, two LinearLayouts and three TextViews. The inflate methods
 * inflate the layout and hand its root to bind, which can also be called on an already inflated
 * view. bind resolves the eleven children by id in a fixed order and constructs the instance only
 * after all eleven are found, so no public field is null. The first id that cannot be found ends
 * the search and is named in a NullPointerException.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityCameraSdcardNewRecordWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar barSDcardSize;

  @NonNull
  public final LabelLayout llAllRecord;

  @NonNull
  public final LabelLayout llEventRecord;

  @NonNull
  public final LabelLayout llFormatSDcard2;

  @NonNull
  public final LabelLayout llRecordSwitch;

  @NonNull
  public final LinearLayout llRecordWay;

  @NonNull
  public final LinearLayout llSDCardSize;

  @NonNull
  public final LabelLayout llUmountSDcard;

  @NonNull
  public final TextView tvRecordWay;

  @NonNull
  public final TextView tvSDCardSize;

  @NonNull
  public final TextView tvSDVolumeHint;

  /**
   * Private; bind is the only caller and passes the eleven views in the order it looked them up.
   */
  private ActivityCameraSdcardNewRecordWayBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar barSDcardSize, @NonNull LabelLayout llAllRecord,
      @NonNull LabelLayout llEventRecord, @NonNull LabelLayout llFormatSDcard2,
      @NonNull LabelLayout llRecordSwitch, @NonNull LinearLayout llRecordWay,
      @NonNull LinearLayout llSDCardSize, @NonNull LabelLayout llUmountSDcard,
      @NonNull TextView tvRecordWay, @NonNull TextView tvSDCardSize,
      @NonNull TextView tvSDVolumeHint) {
    this.rootView = rootView;
    this.barSDcardSize = barSDcardSize;
    this.llAllRecord = llAllRecord;
    this.llEventRecord = llEventRecord;
    this.llFormatSDcard2 = llFormatSDcard2;
    this.llRecordSwitch = llRecordSwitch;
    this.llRecordWay = llRecordWay;
    this.llSDCardSize = llSDCardSize;
    this.llUmountSDcard = llUmountSDcard;
    this.tvRecordWay = tvRecordWay;
    this.tvSDCardSize = tvSDCardSize;
    this.tvSDVolumeHint = tvSDVolumeHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraSdcardNewRecordWayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraSdcardNewRecordWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is always the layout root that bind
    // expects. addView attaches it only when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.J1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraSdcardNewRecordWayBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the exception.
    int id;
    // Every lookup sets id first and breaks on null, so the failing id is exact. If the first
    // eight views are found and R.id.PW0 returns null, the block is left before R.id.DX0 and
    // R.id.OX0 are searched, and id still equals R.id.PW0.
    missingId: {
      id = R.id.s5;
      ProgressBar barSDcardSize = ViewBindings.findChildViewById(rootView, id);
      if (barSDcardSize == null) {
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

      // The root must be a LinearLayout, or this cast throws ClassCastException before the
      // instance exists.
      return new ActivityCameraSdcardNewRecordWayBinding((LinearLayout) rootView, barSDcardSize,
          llAllRecord, llEventRecord, llFormatSDcard2, llRecordSwitch, llRecordWay, llSDCardSize,
          llUmountSDcard, tvRecordWay, tvSDCardSize, tvSDVolumeHint);
    }
    // Resolves the numeric id held from the failed lookup into its resource name, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
