/*
 * Binds the LinearLayout from R.layout.m2 to five typed child views: an EditText named rename and
 * four TextViews for max length, number, reminder and save. inflate builds the tree, optionally
 * adds it to a parent, and hands it to bind. bind looks each view up in field order and stops at
 * the first one missing, so a layout change that drops an ID fails here rather than later in
 * dialog code.
 */
package com.syvolin.obtevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.obtevel.R;

public final class DialogBabyVoiceRenameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView maxLength;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView reminder;

  @NonNull
  public final EditText rename;

  @NonNull
  public final TextView save;

  private DialogBabyVoiceRenameBinding(@NonNull LinearLayout rootView, @NonNull TextView maxLength,
      @NonNull TextView number, @NonNull TextView reminder, @NonNull EditText rename,
      @NonNull TextView save) {
    this.rootView = rootView;
    this.maxLength = maxLength;
    this.number = number;
    this.reminder = reminder;
    this.rename = rename;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBabyVoiceRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBabyVoiceRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.m2 is inflated without attaching so the inflater returns the layout's own root;
    // parent, when given, only shapes its layout parameters, and addView below does the attaching.
    View root = inflater.inflate(R.layout.m2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBabyVoiceRenameBinding bind(@NonNull View rootView) {
    // A missing view leaves this block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.Ae;
      TextView maxLength = ViewBindings.findChildViewById(rootView, id);
      if (maxLength == null) {
        break missingId;
      }

      id = R.id.og;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.ki;
      TextView reminder = ViewBindings.findChildViewById(rootView, id);
      if (reminder == null) {
        break missingId;
      }

      id = R.id.mi;
      // The view with ID R.id.mi is assigned to an EditText variable; if the layout holds a
      // different view type there, the assignment throws ClassCastException instead of breaking to
      // the error path.
      EditText rename = ViewBindings.findChildViewById(rootView, id);
      if (rename == null) {
        break missingId;
      }

      id = R.id.Bk;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      return new DialogBabyVoiceRenameBinding((LinearLayout) rootView, maxLength, number, reminder,
          rename, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
