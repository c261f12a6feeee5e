/*
 * Holds typed references to the views of R.layout.n1: a RelativeLayout root with a ListView, a
 * LinearLayout and a TextView below it. inflate builds the tree and delegates to bind. bind checks
 * the three ids in order and builds the instance only when all are present; otherwise it throws,
 * naming the first absent one.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityCameraKanhuDateChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the reference is held; this class sets no adapter or data on the list.
   */
  @NonNull
  public final ListView dateChooseListView;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final TextView tvSaveKanhu;

  private ActivityCameraKanhuDateChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView dateChooseListView, @NonNull LinearLayout llSave,
      @NonNull TextView tvSaveKanhu) {
    this.rootView = rootView;
    this.dateChooseListView = dateChooseListView;
    this.llSave = llSave;
    this.tvSaveKanhu = tvSaveKanhu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraKanhuDateChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraKanhuDateChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params suited to the parent without
    // attaching; the attach below happens only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.n1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraKanhuDateChooseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // If this id is absent, the later two are never tried and the message names only this one.
      id = R.id.nj;
      ListView dateChooseListView = ViewBindings.findChildViewById(rootView, id);
      if (dateChooseListView == null) {
        break missingId;
      }

      id = R.id.lY;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.TX0;
      TextView tvSaveKanhu = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveKanhu == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new ActivityCameraKanhuDateChooseBinding((RelativeLayout) rootView, dateChooseListView,
          llSave, tvSaveKanhu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
