package com.syvolin.obtevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.obtevel.R;

/**
 * Binding for fragment_baby_info_edit: the baby info form: header, photo, nickname, gender, birthday, the save bar with its OK button (tv_ok, which the fragment clicks) and the cancel/delete/edit panel.
 */
public final class FragmentBabyInfoEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView edit;

  @NonNull
  public final LinearLayout editPanel;

  @NonNull
  public final EditText etNick;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView ivEditIcon;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final RadioGroup rgGender;

  @NonNull
  public final RelativeLayout rlBirthday;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final FrameLayout tvSave;

  private FragmentBabyInfoEditBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel, @NonNull TextView delete, @NonNull TextView edit, @NonNull LinearLayout editPanel, @NonNull EditText etNick, @NonNull LinearLayout header, @NonNull ImageView ivEditIcon, @NonNull ImageView ivUserIcon, @NonNull RadioButton rbFemale, @NonNull RadioButton rbMale, @NonNull RadioGroup rgGender, @NonNull RelativeLayout rlBirthday, @NonNull TextView tvBirthday, @NonNull FrameLayout tvSave) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.delete = delete;
    this.edit = edit;
    this.editPanel = editPanel;
    this.etNick = etNick;
    this.header = header;
    this.ivEditIcon = ivEditIcon;
    this.ivUserIcon = ivUserIcon;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rgGender = rgGender;
    this.rlBirthday = rlBirthday;
    this.tvBirthday = tvBirthday;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBabyInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBabyInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_baby_info_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBabyInfoEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.edit_panel;
      LinearLayout editPanel = ViewBindings.findChildViewById(rootView, id);
      if (editPanel == null) {
        break missingId;
      }

      id = R.id.et_nick;
      EditText etNick = ViewBindings.findChildViewById(rootView, id);
      if (etNick == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_edit_icon;
      ImageView ivEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEditIcon == null) {
        break missingId;
      }

      id = R.id.iv_user_icon;
      ImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.rb_female;
      RadioButton rbFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rb_male;
      RadioButton rbMale = ViewBindings.findChildViewById(rootView, id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.rg_gender;
      RadioGroup rgGender = ViewBindings.findChildViewById(rootView, id);
      if (rgGender == null) {
        break missingId;
      }

      id = R.id.rl_birthday;
      RelativeLayout rlBirthday = ViewBindings.findChildViewById(rootView, id);
      if (rlBirthday == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_save;
      FrameLayout tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new FragmentBabyInfoEditBinding((LinearLayout) rootView, cancel, delete, edit, editPanel, etNick, header, ivEditIcon, ivUserIcon, rbFemale, rbMale, rgGender, rlBirthday, tvBirthday, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
