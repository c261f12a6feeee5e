/*
 * Gives typed access to the thirteen views of the voice note add layout, including three cards,
 * two arrow icons, a seek bar and seven labels. inflate produces the view tree and hands its root
 * to bind, and bind may also be given a root inflated elsewhere. bind resolves the children in
 * declaration order, breaks out at the first one that is absent, and reports that id in a
 * NullPointerException. When every lookup succeeds it returns an immutable holder whose fields are
 * all non-null.
 */
package com.syvolin.zendevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.zendevo.R;

public final class ActivityVoiceNoteAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewName;

  @NonNull
  public final CardView cardViewRepeat;

  @NonNull
  public final CardView cardViewTask;

  @NonNull
  public final ImageView ivTimeArrow;

  @NonNull
  public final ImageView ivVoiceArrow;

  @NonNull
  public final SeekBar repeatSeekBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRepeatCount;

  @NonNull
  public final TextView tvRepert;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTry;

  /**
   * Private, so instances exist only after bind has found all thirteen views. The fields are
   * assigned once here and are final from then on.
   */
  private ActivityVoiceNoteAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewName, @NonNull CardView cardViewRepeat,
      @NonNull CardView cardViewTask, @NonNull ImageView ivTimeArrow, @NonNull ImageView ivVoiceArrow,
      @NonNull SeekBar repeatSeekBar, @NonNull TextView tvContent, @NonNull TextView tvRepeatCount,
      @NonNull TextView tvRepert, @NonNull TextView tvSave, @NonNull TextView tvTaskName,
      @NonNull TextView tvTime, @NonNull TextView tvTry) {
    this.rootView = rootView;
    this.cardViewName = cardViewName;
    this.cardViewRepeat = cardViewRepeat;
    this.cardViewTask = cardViewTask;
    this.ivTimeArrow = ivTimeArrow;
    this.ivVoiceArrow = ivVoiceArrow;
    this.repeatSeekBar = repeatSeekBar;
    this.tvContent = tvContent;
    this.tvRepeatCount = tvRepeatCount;
    this.tvRepert = tvRepert;
    this.tvSave = tvSave;
    this.tvTaskName = tvTaskName;
    this.tvTime = tvTime;
    this.tvTry = tvTry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceNoteAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates without a parent, so the returned root has no LayoutParams from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceNoteAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the call returns the layout root, not the parent, which is
    // the view bind casts and searches.
    View root = inflater.inflate(R.layout.activity_voice_note_add, parent, false);
    if (attachToParent) {
      // Adding the root after inflation mirrors attaching during inflation while keeping the
      // returned view the same. A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceNoteAddBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.card_view_name;
      CardView cardViewName = ViewBindings.findChildViewById(rootView, id);
      if (cardViewName == null) {
        break missingId;
      }

      id = R.id.card_view_repeat;
      CardView cardViewRepeat = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRepeat == null) {
        break missingId;
      }

      id = R.id.card_view_task;
      CardView cardViewTask = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTask == null) {
        break missingId;
      }

      id = R.id.iv_time_arrow;
      ImageView ivTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeArrow == null) {
        break missingId;
      }

      id = R.id.iv_voice_arrow;
      ImageView ivVoiceArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceArrow == null) {
        break missingId;
      }

      id = R.id.repeat_seek_bar;
      // The result of findChildViewById is cast to the declared type at this assignment. If the
      // view with repeat_seek_bar is not a SeekBar, a ClassCastException is thrown here rather
      // than a missing-view error.
      SeekBar repeatSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (repeatSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_repeat_count;
      TextView tvRepeatCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatCount == null) {
        break missingId;
      }

      // tv_repert and tv_repeat_count are separate ids, and each one must be present on its own
      // for bind to succeed.
      id = R.id.tv_repert;
      TextView tvRepert = ViewBindings.findChildViewById(rootView, id);
      if (tvRepert == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_try;
      TextView tvTry = ViewBindings.findChildViewById(rootView, id);
      if (tvTry == null) {
        break missingId;
      }

      // The layout's top element has to be a ConstraintLayout for this cast to succeed. A
      // different root type throws ClassCastException.
      return new ActivityVoiceNoteAddBinding((ConstraintLayout) rootView, cardViewName,
          cardViewRepeat, cardViewTask, ivTimeArrow, ivVoiceArrow, repeatSeekBar, tvContent,
          tvRepeatCount, tvRepert, tvSave, tvTaskName, tvTime, tvTry);
    }
    // id still holds the failed lookup. For example, if only tv_time is absent, every earlier view
    // is found and the message names tv_time's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
