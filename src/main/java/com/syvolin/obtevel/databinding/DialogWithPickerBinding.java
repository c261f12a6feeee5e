/*
 * Binds the LinearLayout from R.layout.y2 to one PickerView and a save TextView. inflate creates
 * the tree and passes it to bind, which checks both IDs in order and throws naming the first one
 * absent, so a returned binding always holds both views.
 */
package com.syvolin.obtevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.obtevel.R;
import com.syvolin.obtevel.view.PickerView;

public final class DialogWithPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PickerView pickerview;

  @NonNull
  public final TextView save;

  private DialogWithPickerBinding(@NonNull LinearLayout rootView,
      @NonNull PickerView pickerview, @NonNull TextView save) {
    this.rootView = rootView;
    this.pickerview = pickerview;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the inflater return the layout root rather than parent, which bind
    // needs for its LinearLayout cast; parent still supplies layout parameters and must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.y2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithPickerBinding bind(@NonNull View rootView) {
    // A missing view leaves this block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.Zg;
      PickerView pickerview = ViewBindings.findChildViewById(rootView, id);
      if (pickerview == null) {
        break missingId;
      }

      // R.id.Bk is the same save ID used by DialogBabyVoiceRenameBinding; here too it must be a
      // TextView.
      id = R.id.Bk;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      return new DialogWithPickerBinding((LinearLayout) rootView, pickerview, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
