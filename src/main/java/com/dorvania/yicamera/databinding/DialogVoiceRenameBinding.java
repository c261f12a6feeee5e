/*
 * Keeps typed references to the views of the dialog_voice_rename layout, including the EditText
 * named recordName. inflate builds the tree from that layout and passes the root to bind, and bind
 * may also be given a root inflated elsewhere. bind looks up eight required child views in a fixed
 * order and reaches the private constructor only when none is missing, so each public field is
 * non-null. The root must be a RelativeLayout, because bind casts it.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DialogVoiceRenameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final TextView maxLength;

  @NonNull
  public final TextView number;

  @NonNull
  public final EditText recordName;

  @NonNull
  public final TextView reminder;

  @NonNull
  public final TextView saveRecord;

  @NonNull
  public final TextView title;

  private DialogVoiceRenameBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout llNumber, @NonNull TextView maxLength, @NonNull TextView number,
      @NonNull EditText recordName, @NonNull TextView reminder, @NonNull TextView saveRecord,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.llNumber = llNumber;
    this.maxLength = maxLength;
    this.number = number;
    this.recordName = recordName;
    this.reminder = reminder;
    this.saveRecord = saveRecord;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller decides where
    // the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return parent instead of the layout's root, so
    // attaching is left to addView below and bind always gets the root. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_voice_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceRenameBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id is set before each search, so when a break leaves this block, id names the view that was
    // not found, and the code after the block reports it.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ll_number;
      LinearLayout llNumber = ViewBindings.findChildViewById(rootView, id);
      if (llNumber == null) {
        break missingId;
      }

      id = R.id.max_length;
      TextView maxLength = ViewBindings.findChildViewById(rootView, id);
      if (maxLength == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.record_name;
      // findChildViewById returns whatever type is assigned, so if the view with this ID is not an
      // EditText, the assignment throws a ClassCastException instead of reaching the missing-view
      // path.
      EditText recordName = ViewBindings.findChildViewById(rootView, id);
      if (recordName == null) {
        break missingId;
      }

      id = R.id.reminder;
      TextView reminder = ViewBindings.findChildViewById(rootView, id);
      if (reminder == null) {
        break missingId;
      }

      id = R.id.save_record;
      TextView saveRecord = ViewBindings.findChildViewById(rootView, id);
      if (saveRecord == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogVoiceRenameBinding((RelativeLayout) rootView, close, llNumber, maxLength,
          number, recordName, reminder, saveRecord, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
