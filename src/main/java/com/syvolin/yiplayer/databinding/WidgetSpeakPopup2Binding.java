/*
 * Binds widget_speak_popup2: a LinearLayout root with one ImageView, ivAudio, below it. The
 * inflate overloads inflate the layout and pass it to bind. bind finds ivAudio by id and builds
 * the binding, or throws NullPointerException naming the id when it is absent.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class WidgetSpeakPopup2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAudio;

  private WidgetSpeakPopup2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivAudio) {
    this.rootView = rootView;
    this.ivAudio = ivAudio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSpeakPopup2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSpeakPopup2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params here; attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.widget_speak_popup2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSpeakPopup2Binding bind(@NonNull View rootView) {
    // A missing child is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivAudio;
      // Only views below the root are searched, so the root itself is never matched against this
      // id.
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      // The root is cast here, after the lookup; a root that is not a LinearLayout throws
      // ClassCastException.
      return new WidgetSpeakPopup2Binding((LinearLayout) rootView, ivAudio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
