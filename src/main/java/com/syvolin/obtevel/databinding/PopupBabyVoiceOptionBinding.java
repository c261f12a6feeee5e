/*
 * Wraps the popup_baby_voice_option layout, a LinearLayout root with two TextView children, delete
 * and rename. inflate builds the tree, attaches it only when asked, and passes it to bind. bind
 * finds each child by id and throws a NullPointerException naming the first one that is missing.
 * The binding cannot change once built.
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

public final class PopupBabyVoiceOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView rename;

  /**
   * Reached only from bind, once both TextViews have been found.
   */
  private PopupBabyVoiceOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView delete,
      @NonNull TextView rename) {
    this.rootView = rootView;
    this.delete = delete;
    this.rename = rename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBabyVoiceOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBabyVoiceOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; with attachToParent true the view is added by hand, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.popup_baby_voice_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBabyVoiceOptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    // delete is checked before rename, so when both are missing only delete is reported.
    missingId: {
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.rename;
      TextView rename = ViewBindings.findChildViewById(rootView, id);
      if (rename == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new PopupBabyVoiceOptionBinding((LinearLayout) rootView, delete, rename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
