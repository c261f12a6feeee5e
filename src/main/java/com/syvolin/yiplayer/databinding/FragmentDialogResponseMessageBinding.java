/*
 * Inflates layout R.layout.I3 and holds typed references to an image, a RecyclerView and a text
 * view found inside it, with the root RelativeLayout returned by getRoot. Both inflate overloads
 * end in bind, which looks each child up by id in a fixed order and either builds the binding or
 * throws a NullPointerException naming the first id it could not find. The constructor is private,
 * so the static factories are the only way to get an instance.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class FragmentDialogResponseMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Holds the same object as rootView: bind assigns the root itself here instead of searching for
   * a child, so this field cannot be missing.
   */
  @NonNull
  public final RelativeLayout rlSceneDialog;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final TextView tip;

  private FragmentDialogResponseMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull RelativeLayout rlSceneDialog,
      @NonNull RecyclerView rvMessage, @NonNull TextView tip) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlSceneDialog = rlSceneDialog;
    this.rvMessage = rvMessage;
    this.tip = tip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogResponseMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogResponseMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build the root's layout params from
    // the parent; attaching happens on the next lines, so attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.I3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogResponseMessageBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // id always holds the last id looked up, so after a break the message names that view; for
    // example, if R.id.md is found but R.id.hs is not, id is still R.id.hs when the exception is
    // built.
    missingId: {
      id = R.id.md;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a RelativeLayout.
      RelativeLayout rlSceneDialog = (RelativeLayout) rootView;

      id = R.id.hs;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.Lw;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      return new FragmentDialogResponseMessageBinding((RelativeLayout) rootView, ivClose,
          rlSceneDialog, rvMessage, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
