/*
 * Gives typed access to the activity_vipline_intro layout. It binds two CardViews and fifteen
 * TextViews under a ConstraintLayout root. Either inflate method builds the view tree and passes
 * its root to bind. bind resolves every view by ID in a fixed order, and the instance is created
 * only when all seventeen are found, so no public field is ever null. A layout that lacks any of
 * these IDs makes binding fail with a NullPointerException instead of giving a partial object.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class ActivityViplineIntroBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot(). It is the same object that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Also a CardView, like cardView. The two are told apart only by their IDs, card_view and
   * container.
   */
  @NonNull
  public final CardView container;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFreeLine;

  @NonNull
  public final TextView tvFreeLineState;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvSignal1;

  @NonNull
  public final TextView tvSignal2;

  @NonNull
  public final TextView tvSignal3;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipLine1;

  @NonNull
  public final TextView tvVipLine1State;

  @NonNull
  public final TextView tvVipLine2;

  @NonNull
  public final TextView tvVipLine2State;

  private ActivityViplineIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull CardView container, @NonNull TextView tvCode,
      @NonNull TextView tvContent, @NonNull TextView tvFreeLine,
      @NonNull TextView tvFreeLineState, @NonNull TextView tvNext, @NonNull TextView tvNote,
      @NonNull TextView tvSignal1, @NonNull TextView tvSignal2, @NonNull TextView tvSignal3,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull TextView tvVipLine1,
      @NonNull TextView tvVipLine1State, @NonNull TextView tvVipLine2,
      @NonNull TextView tvVipLine2State) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.container = container;
    this.tvCode = tvCode;
    this.tvContent = tvContent;
    this.tvFreeLine = tvFreeLine;
    this.tvFreeLineState = tvFreeLineState;
    this.tvNext = tvNext;
    this.tvNote = tvNote;
    this.tvSignal1 = tvSignal1;
    this.tvSignal2 = tvSignal2;
    this.tvSignal3 = tvSignal3;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvVipLine1 = tvVipLine1;
    this.tvVipLine1State = tvVipLine1State;
    this.tvVipLine2 = tvVipLine2;
    this.tvVipLine2State = tvVipLine2State;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViplineIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViplineIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false so the inflater can size the root's layout
    // params for that container while still returning the layout root. Attaching happens
    // afterwards through addView. Passing attachToParent as true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_vipline_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViplineIntroBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from card_view to tv_vip_line2_state, and id is set before each one. The first
    // null result breaks out with id still holding that view's ID. For example, if the first seven
    // views are found but tv_note is missing, the eighth lookup returns null and id stays
    // R.id.tv_note.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.container;
      // findChildViewById is generic, so the CardView cast happens on this assignment. A view of
      // another type under this ID throws ClassCastException instead of taking the missing-view
      // path.
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_free_line;
      TextView tvFreeLine = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeLine == null) {
        break missingId;
      }

      id = R.id.tv_free_line_state;
      TextView tvFreeLineState = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeLineState == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_signal1;
      TextView tvSignal1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSignal1 == null) {
        break missingId;
      }

      id = R.id.tv_signal2;
      TextView tvSignal2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSignal2 == null) {
        break missingId;
      }

      id = R.id.tv_signal3;
      TextView tvSignal3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSignal3 == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_line1;
      TextView tvVipLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLine1 == null) {
        break missingId;
      }

      id = R.id.tv_vip_line1_state;
      TextView tvVipLine1State = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLine1State == null) {
        break missingId;
      }

      id = R.id.tv_vip_line2;
      TextView tvVipLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLine2 == null) {
        break missingId;
      }

      id = R.id.tv_vip_line2_state;
      TextView tvVipLine2State = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLine2State == null) {
        break missingId;
      }

      // Reached only when every lookup above has succeeded. The cast throws ClassCastException if
      // the inflated root is not a ConstraintLayout.
      return new ActivityViplineIntroBinding((ConstraintLayout) rootView, cardView, container,
          tvCode, tvContent, tvFreeLine, tvFreeLineState, tvNext, tvNote, tvSignal1, tvSignal2,
          tvSignal3, tvTip, tvTitle, tvVipLine1, tvVipLine1State, tvVipLine2, tvVipLine2State);
    }
    // getResourceName turns the numeric ID into a readable package:id/entry name. In the tv_note
    // example the message ends with that name for tv_note.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
