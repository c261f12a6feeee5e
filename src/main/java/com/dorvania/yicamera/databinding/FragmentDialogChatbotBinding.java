/*
 * Binds the fragment_dialog_chatbot layout to typed fields: a RelativeLayout root, which is also
 * exposed as rlSceneDialog, and four TextViews found by ID. The inflate overloads create the tree
 * and pass it to bind. bind returns a binding only when every ID resolves and otherwise throws
 * with the first missing resource name.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class FragmentDialogChatbotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final RelativeLayout rlSceneDialog;

  @NonNull
  public final TextView tvHide;

  @NonNull
  public final TextView tvNeverMind;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvTitle;

  private FragmentDialogChatbotBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlSceneDialog, @NonNull TextView tvHide,
      @NonNull TextView tvNeverMind, @NonNull TextView tvNote, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rlSceneDialog = rlSceneDialog;
    this.tvHide = tvHide;
    this.tvNeverMind = tvNeverMind;
    this.tvNote = tvNote;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogChatbotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogChatbotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_chatbot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogChatbotBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so that its ID can be reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than the missing-view exception.
      RelativeLayout rlSceneDialog = (RelativeLayout) rootView;

      // Checks run in field order tv_hide, tv_never_mind, tv_note, tv_title; if both tv_note and
      // tv_title are absent, only tv_note is reported.
      id = R.id.tv_hide;
      TextView tvHide = ViewBindings.findChildViewById(rootView, id);
      if (tvHide == null) {
        break missingId;
      }

      id = R.id.tv_never_mind;
      TextView tvNeverMind = ViewBindings.findChildViewById(rootView, id);
      if (tvNeverMind == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentDialogChatbotBinding((RelativeLayout) rootView, rlSceneDialog, tvHide,
          tvNeverMind, tvNote, tvTitle);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing tv_hide yields
    // a message ending in id/tv_hide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
