/*
 * Binds the voice note layout, whose top element is a RelativeLayout, to typed fields: two cards,
 * an add icon, a recycler list and two labels. inflate creates the tree and passes the root to
 * bind, or a caller passes an existing root to bind directly. bind finds the six children in a
 * fixed order and returns a holder only when all are present, throwing with the first missing id
 * otherwise.
 */
package com.syvolin.zendevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.zendevo.R;

public final class ActivityVoiceNoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardViewList;

  @NonNull
  public final ImageView ivTaskAdd;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTask;

  @NonNull
  public final TextView tvTip;

  /**
   * The constructor is reachable only from bind, so every field refers to a view that was found.
   */
  private ActivityVoiceNoteBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull CardView cardViewList, @NonNull ImageView ivTaskAdd, @NonNull RecyclerView rvList,
      @NonNull TextView tvTask, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cardViewList = cardViewList;
    this.ivTaskAdd = ivTaskAdd;
    this.rvList = rvList;
    this.tvTask = tvTask;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the RelativeLayout root rather than the parent,
    // and that root is what bind casts.
    View root = inflater.inflate(R.layout.activity_voice_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceNoteBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the id of the missing view.
    int id;
    missingId: {
      // The cardView field is filled from the id cardview, not card_view. The field name and the
      // layout id differ here, and the lookup uses the id exactly as written.
      id = R.id.cardview;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_view_list;
      CardView cardViewList = ViewBindings.findChildViewById(rootView, id);
      if (cardViewList == null) {
        break missingId;
      }

      id = R.id.iv_task_add;
      ImageView ivTaskAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskAdd == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_task;
      TextView tvTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTask == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Unlike bindings whose root is a ConstraintLayout, this cast requires a RelativeLayout
      // root, matching the return type of getRoot.
      return new ActivityVoiceNoteBinding((RelativeLayout) rootView, cardView, cardViewList,
          ivTaskAdd, rvList, tvTask, tvTip);
    }
    // Only the first absent view is reported. If cardview and card_view_list are found but
    // iv_task_add is not, the message names iv_task_add's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
