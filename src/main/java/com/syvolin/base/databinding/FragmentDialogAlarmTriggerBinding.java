/*
 * Binds the alarm-trigger dialog layout to typed fields. inflate builds the view tree from
 * R.layout.u0 and passes its root to bind. bind looks up five text views by id and stores them,
 * together with the root, in one holder whose fields are final and never change after
 * construction. Callers reach the views through the public fields and reach the top view through
 * getRoot.
 */
package com.syvolin.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.base.R;

public final class FragmentDialogAlarmTriggerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root layout itself into this field
   * rather than looking up a child.
   */
  @NonNull
  public final RelativeLayout rlSceneDialog;

  @NonNull
  public final TextView tvIgnore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvView;

  private FragmentDialogAlarmTriggerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlSceneDialog, @NonNull TextView tvIgnore, @NonNull TextView tvName,
      @NonNull TextView tvNote, @NonNull TextView tvTitle, @NonNull TextView tvView) {
    this.rootView = rootView;
    this.rlSceneDialog = rlSceneDialog;
    this.tvIgnore = tvIgnore;
    this.tvName = tvName;
    this.tvNote = tvNote;
    this.tvTitle = tvTitle;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogAlarmTriggerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogAlarmTriggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from that parent. Passing
    // false keeps the return value the inflated root, because with true inflate would return the
    // parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.u0, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogAlarmTriggerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first view that is missing.
    int id;
    // Any null lookup breaks out of this block to the throw below, and id still holds the resource
    // that failed. For example, if tvIgnore is found but tvName is not, id is R.id.dc when the
    // break runs, so the message names that resource.
    missingId: {
      // A root of any type other than RelativeLayout fails at this cast with ClassCastException
      // before any child lookup runs.
      RelativeLayout rlSceneDialog = (RelativeLayout) rootView;

      id = R.id.bc;
      TextView tvIgnore = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnore == null) {
        break missingId;
      }

      id = R.id.dc;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.ec;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.mc;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.nc;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      return new FragmentDialogAlarmTriggerBinding((RelativeLayout) rootView, rlSceneDialog, tvIgnore,
          tvName, tvNote, tvTitle, tvView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
