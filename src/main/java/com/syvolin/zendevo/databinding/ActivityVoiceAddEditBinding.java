/*
 * Maps the voice add and edit layout onto nine typed fields: three cards, a name field, an
 * animated image and four labels. Callers build an instance with inflate, which forwards the
 * freshly inflated root to bind, or they call bind directly on an existing root. bind resolves
 * each child in declaration order and stops at the first absent one, so a successful call always
 * yields a binding in which every view reference is usable without null checks.
 */
package com.syvolin.zendevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.zendevo.R;

public final class ActivityVoiceAddEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewTip;

  @NonNull
  public final CardView cardviewEdit;

  @NonNull
  public final CardView cardviewRecord;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTry;

  /**
   * Only bind reaches this constructor, after each lookup has succeeded. The public final fields
   * are set once here and never change for the life of the binding.
   */
  private ActivityVoiceAddEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewTip, @NonNull CardView cardviewEdit,
      @NonNull CardView cardviewRecord, @NonNull EditText etName, @NonNull ImageView ivGif,
      @NonNull TextView tvSave, @NonNull TextView tvTime, @NonNull TextView tvTip,
      @NonNull TextView tvTry) {
    this.rootView = rootView;
    this.cardViewTip = cardViewTip;
    this.cardviewEdit = cardviewEdit;
    this.cardviewRecord = cardviewRecord;
    this.etName = etName;
    this.ivGif = ivGif;
    this.tvSave = tvSave;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
    this.tvTry = tvTry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceAddEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceAddEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root rather than the parent. bind depends on
    // this, because it casts that root and searches below it.
    View root = inflater.inflate(R.layout.activity_voice_add_edit, parent, false);
    if (attachToParent) {
      // Attaching manually keeps the returned view the same whether or not it is attached.
      // attachToParent true requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceAddEditBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.card_view_tip;
      CardView cardViewTip = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTip == null) {
        break missingId;
      }

      // Ids are matched exactly as spelled in the layout, including the differing forms
      // card_view_tip and cardview_edit. Renaming either one in the XML makes this lookup fail at
      // runtime.
      id = R.id.cardview_edit;
      CardView cardviewEdit = ViewBindings.findChildViewById(rootView, id);
      if (cardviewEdit == null) {
        break missingId;
      }

      id = R.id.cardview_record;
      CardView cardviewRecord = ViewBindings.findChildViewById(rootView, id);
      if (cardviewRecord == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_gif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_try;
      TextView tvTry = ViewBindings.findChildViewById(rootView, id);
      if (tvTry == null) {
        break missingId;
      }

      // The layout's top element must be a ConstraintLayout for this cast to succeed. Changing the
      // root type in the XML needs a matching change to this class.
      return new ActivityVoiceAddEditBinding((ConstraintLayout) rootView, cardViewTip, cardviewEdit,
          cardviewRecord, etName, ivGif, tvSave, tvTime, tvTip, tvTry);
    }
    // id is left at the value of the lookup that failed. For example, a layout missing only tv_try
    // reaches this line with R.id.tv_try and reports its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
