/*
 * Binds the dialog_new_user_welcome layout to typed references for its RelativeLayout root, five
 * TextViews and one ImageView. Callers either inflate, which creates the tree and delegates to
 * bind, or call bind directly on a tree they already hold. Either way the private constructor only
 * runs once every child lookup has returned a view.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DialogNewUserWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvBindDevice;

  /**
   * Declared as ImageView and looked up with that type in bind, so a view of another class under
   * tv_close would fail the cast there.
   */
  @NonNull
  public final ImageView tvClose;

  @NonNull
  public final TextView tvShareDevice;

  @NonNull
  public final TextView tvTakeALook;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  private DialogNewUserWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvBindDevice, @NonNull ImageView tvClose,
      @NonNull TextView tvShareDevice, @NonNull TextView tvTakeALook, @NonNull TextView tvText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvBindDevice = tvBindDevice;
    this.tvClose = tvClose;
    this.tvShareDevice = tvShareDevice;
    this.tvTakeALook = tvTakeALook;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the inflated root itself, which
    // bind needs; with true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.dialog_new_user_welcome, parent, false);
    // attachToParent true requires a non-null parent, since the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserWelcomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The first lookup to return null decides the reported ID; later views are not checked.
      id = R.id.tv_bind_device;
      TextView tvBindDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvBindDevice == null) {
        break missingId;
      }

      id = R.id.tv_close;
      ImageView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_share_device;
      TextView tvShareDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDevice == null) {
        break missingId;
      }

      id = R.id.tv_take_a_look;
      TextView tvTakeALook = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeALook == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; a layout with another
      // top-level type fails here.
      return new DialogNewUserWelcomeBinding((RelativeLayout) rootView, tvBindDevice, tvClose,
          tvShareDevice, tvTakeALook, tvText, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
