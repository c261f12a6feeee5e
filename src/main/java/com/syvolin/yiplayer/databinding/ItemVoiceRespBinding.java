/*
 * Binds a layout with a LinearLayout root to its one required TextView, voiceRespName; inflate
 * loads R.layout.Q4, and both inflate overloads end in bind.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class ItemVoiceRespBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView voiceRespName;

  private ItemVoiceRespBinding(@NonNull LinearLayout rootView, @NonNull TextView voiceRespName) {
    this.rootView = rootView;
    this.voiceRespName = voiceRespName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceRespBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceRespBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Q4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceRespBinding bind(@NonNull View rootView) {
    // With only one child to find, no labelled block is needed: the failure path runs inline and
    // reports this id directly.
    int id = R.id.ZG;
    TextView voiceRespName = ViewBindings.findChildViewById(rootView, id);
    if (voiceRespName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reaching here means voiceRespName was found; the cast throws ClassCastException if the root
    // passed to bind is not a LinearLayout.
    return new ItemVoiceRespBinding((LinearLayout) rootView, voiceRespName);
  }
}
