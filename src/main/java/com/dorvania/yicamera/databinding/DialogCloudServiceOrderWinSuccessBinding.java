/*
 * Gives typed access to a dialog layout with a RelativeLayout root, holding a close image, a
 * content container and two text views. Callers either inflate the layout through an inflate
 * overload or pass an existing root to bind. Every path ends in bind, so an instance only exists
 * once all four views were found.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DialogCloudServiceOrderWinSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWexinClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvGotoSee;

  @NonNull
  public final TextView tvNote;

  private DialogCloudServiceOrderWinSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivWexinClose, @NonNull LinearLayout llContent,
      @NonNull TextView tvGotoSee, @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.ivWexinClose = ivWexinClose;
    this.llContent = llContent;
    this.tvGotoSee = tvGotoSee;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudServiceOrderWinSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudServiceOrderWinSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so root is the layout's own root view rather
    // than parent, and bind can cast it.
    View root = inflater.inflate(R.layout.ef, parent, false);
    if (attachToParent) {
      // Attaching happens by hand after inflation; with attachToParent true and a null parent this
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudServiceOrderWinSuccessBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if both the close image and a text view are absent,
      // only the close image's id is reported.
      id = R.id.UM;
      ImageView ivWexinClose = ViewBindings.findChildViewById(rootView, id);
      if (ivWexinClose == null) {
        break missingId;
      }

      id = R.id.Z00;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.g51;
      TextView tvGotoSee = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoSee == null) {
        break missingId;
      }

      id = R.id.M51;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      return new DialogCloudServiceOrderWinSuccessBinding((RelativeLayout) rootView, ivWexinClose,
          llContent, tvGotoSee, tvNote);
    }
    // Only reached through a break, while id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
