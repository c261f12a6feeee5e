/*
 * Binds a layout with a LinearLayout root to seven required TextViews, from tvAlarm through
 * tvReminderTitle. The inflate overloads load R.layout.R4 and pass the root to bind. bind finds
 * the seven children one after another and constructs the binding only if every lookup succeeds.
 * The fields are public and final, so callers work with the views directly but cannot replace
 * them.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class LayoutAlarmReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAlarm;

  @NonNull
  public final TextView tvCloud;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final TextView tvPlayback;

  @NonNull
  public final TextView tvReminderBuy;

  @NonNull
  public final TextView tvReminderText;

  @NonNull
  public final TextView tvReminderTitle;

  /**
   * The parameter order must match the argument order in bind. All seven parameters after the root
   * are TextViews, so swapping two would still compile and would wire the wrong views.
   */
  private LayoutAlarmReminderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAlarm,
      @NonNull TextView tvCloud, @NonNull TextView tvLock, @NonNull TextView tvPlayback,
      @NonNull TextView tvReminderBuy, @NonNull TextView tvReminderText,
      @NonNull TextView tvReminderTitle) {
    this.rootView = rootView;
    this.tvAlarm = tvAlarm;
    this.tvCloud = tvCloud;
    this.tvLock = tvLock;
    this.tvPlayback = tvPlayback;
    this.tvReminderBuy = tvReminderBuy;
    this.tvReminderText = tvReminderText;
    this.tvReminderTitle = tvReminderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlarmReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlarmReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.R4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlarmReminderBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in field order, and the first null breaks out with id left at that child's
    // ID. For example, if tvAlarm and tvCloud are found but R.id.gB is absent, id is R.id.gB when
    // the break fires, and the message names that entry, never a later one.
    missingId: {
      id = R.id.Tx;
      TextView tvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm == null) {
        break missingId;
      }

      id = R.id.ez;
      TextView tvCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvCloud == null) {
        break missingId;
      }

      id = R.id.gB;
      TextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.PB;
      TextView tvPlayback = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayback == null) {
        break missingId;
      }

      id = R.id.bC;
      TextView tvReminderBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderBuy == null) {
        break missingId;
      }

      id = R.id.cC;
      TextView tvReminderText = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderText == null) {
        break missingId;
      }

      id = R.id.dC;
      TextView tvReminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderTitle == null) {
        break missingId;
      }

      return new LayoutAlarmReminderBinding((LinearLayout) rootView, tvAlarm, tvCloud, tvLock,
          tvPlayback, tvReminderBuy, tvReminderText, tvReminderTitle);
    }
    // This line is reached only through a break, so id always holds the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
