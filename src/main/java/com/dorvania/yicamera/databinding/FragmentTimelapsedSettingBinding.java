/*
 * Holds typed references to the required child views of one layout whose root is a RelativeLayout:
 * eight TextViews and two LinearLayouts. inflate turns the layout into a view tree and passes it
 * to bind. bind looks up the ten children by id in a fixed order and calls the private constructor
 * only when every lookup found a view. If any is absent, it throws a NullPointerException naming
 * the first missing id, so a returned binding never holds a null field.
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

public final class FragmentTimelapsedSettingBinding implements ViewBinding {
  /**
   * The root handed to bind after a cast to RelativeLayout; getRoot returns it for attaching or
   * display.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView. The view with this id in the layout must be a TextView or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final TextView btnTimelapsedPhotos;

  /**
   * Also typed as TextView, under the same rule as the field above.
   */
  @NonNull
  public final TextView ivTimeLapsedEnable;

  @NonNull
  public final LinearLayout llTimelapsedShootDuration;

  @NonNull
  public final LinearLayout llTimelapsedVideoDuration;

  @NonNull
  public final TextView tvShootTimeLabel;

  @NonNull
  public final TextView tvShootTimeSelect;

  @NonNull
  public final TextView tvTimeLapsedTips;

  @NonNull
  public final TextView tvTimelapsedLabel;

  @NonNull
  public final TextView tvTimelapsedRemindedTime;

  @NonNull
  public final TextView tvTimelapsedSelect;

  /**
   * Private, so the only way to obtain an instance is through bind's null-checked path.
   */
  private FragmentTimelapsedSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnTimelapsedPhotos, @NonNull TextView ivTimeLapsedEnable,
      @NonNull LinearLayout llTimelapsedShootDuration,
      @NonNull LinearLayout llTimelapsedVideoDuration, @NonNull TextView tvShootTimeLabel,
      @NonNull TextView tvShootTimeSelect, @NonNull TextView tvTimeLapsedTips,
      @NonNull TextView tvTimelapsedLabel, @NonNull TextView tvTimelapsedRemindedTime,
      @NonNull TextView tvTimelapsedSelect) {
    this.rootView = rootView;
    this.btnTimelapsedPhotos = btnTimelapsedPhotos;
    this.ivTimeLapsedEnable = ivTimeLapsedEnable;
    this.llTimelapsedShootDuration = llTimelapsedShootDuration;
    this.llTimelapsedVideoDuration = llTimelapsedVideoDuration;
    this.tvShootTimeLabel = tvShootTimeLabel;
    this.tvShootTimeSelect = tvShootTimeSelect;
    this.tvTimeLapsedTips = tvTimeLapsedTips;
    this.tvTimelapsedLabel = tvTimelapsedLabel;
    this.tvTimelapsedRemindedTime = tvTimelapsedRemindedTime;
    this.tvTimelapsedSelect = tvTimelapsedSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelapsedSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment. The caller adds getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimelapsedSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout root. With true it would
    // return parent, and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.Nk, parent, false);
    // Attachment happens by hand here. A null parent with attachToParent true throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelapsedSettingBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the shared error below.
    int id;
    // Each step stores its id first, so a break leaves the id of the first failed lookup. For
    // example, if the first six lookups succeed and the seventh returns null, the message names
    // the seventh id and the last three lookups never run.
    missingId: {
      id = R.id.da;
      TextView btnTimelapsedPhotos = ViewBindings.findChildViewById(rootView, id);
      if (btnTimelapsedPhotos == null) {
        break missingId;
      }

      id = R.id.uK;
      // The generic lookup is cast to TextView at this assignment. A view of an unrelated class
      // with this id throws ClassCastException instead of reaching the null check.
      TextView ivTimeLapsedEnable = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeLapsedEnable == null) {
        break missingId;
      }

      id = R.id.GZ;
      LinearLayout llTimelapsedShootDuration = ViewBindings.findChildViewById(rootView, id);
      if (llTimelapsedShootDuration == null) {
        break missingId;
      }

      id = R.id.HZ;
      LinearLayout llTimelapsedVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (llTimelapsedVideoDuration == null) {
        break missingId;
      }

      id = R.id.dZ0;
      TextView tvShootTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvShootTimeLabel == null) {
        break missingId;
      }

      id = R.id.eZ0;
      TextView tvShootTimeSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvShootTimeSelect == null) {
        break missingId;
      }

      id = R.id.L01;
      TextView tvTimeLapsedTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLapsedTips == null) {
        break missingId;
      }

      id = R.id.N01;
      TextView tvTimelapsedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimelapsedLabel == null) {
        break missingId;
      }

      id = R.id.O01;
      TextView tvTimelapsedRemindedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTimelapsedRemindedTime == null) {
        break missingId;
      }

      id = R.id.Q01;
      TextView tvTimelapsedSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvTimelapsedSelect == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new FragmentTimelapsedSettingBinding((RelativeLayout) rootView, btnTimelapsedPhotos,
          ivTimeLapsedEnable, llTimelapsedShootDuration, llTimelapsedVideoDuration,
          tvShootTimeLabel, tvShootTimeSelect, tvTimeLapsedTips, tvTimelapsedLabel,
          tvTimelapsedRemindedTime, tvTimelapsedSelect);
    }
    // Converts the failed int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
