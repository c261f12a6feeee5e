/*
 * Binds layout R.layout.fg: a LinearLayout root holding two Buttons, two ImageViews, two
 * RelativeLayouts and three TextViews. inflate builds the tree and passes it to bind, which looks
 * up all nine views by id and returns an instance only when each one is present. Callers reach the
 * views through the public final fields, and getRoot returns the root to display.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DialogFragmentTalkModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAntsDialogLeft;

  @NonNull
  public final Button btnAntsDialogRight;

  @NonNull
  public final ImageView iconConversationMode;

  @NonNull
  public final ImageView iconIntercomMode;

  @NonNull
  public final RelativeLayout rlConversationMode;

  @NonNull
  public final RelativeLayout rlIntercomMode;

  @NonNull
  public final TextView tvConversationMode;

  @NonNull
  public final TextView tvDeicription;

  @NonNull
  public final TextView tvIntercomMode;

  private DialogFragmentTalkModeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAntsDialogLeft, @NonNull Button btnAntsDialogRight,
      @NonNull ImageView iconConversationMode, @NonNull ImageView iconIntercomMode,
      @NonNull RelativeLayout rlConversationMode, @NonNull RelativeLayout rlIntercomMode,
      @NonNull TextView tvConversationMode, @NonNull TextView tvDeicription,
      @NonNull TextView tvIntercomMode) {
    this.rootView = rootView;
    this.btnAntsDialogLeft = btnAntsDialogLeft;
    this.btnAntsDialogRight = btnAntsDialogRight;
    this.iconConversationMode = iconConversationMode;
    this.iconIntercomMode = iconIntercomMode;
    this.rlConversationMode = rlConversationMode;
    this.rlIntercomMode = rlIntercomMode;
    this.tvConversationMode = tvConversationMode;
    this.tvDeicription = tvDeicription;
    this.tvIntercomMode = tvIntercomMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentTalkModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root, with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTalkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the return value the new root rather than parent,
    // which bind needs. The explicit addView then attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.fg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTalkModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The nine lookups run in field order, and the first null breaks out with id holding that
    // view's id. For example, if R.id.l8 and R.id.m8 are found but R.id.Cw is missing, the message
    // names R.id.Cw and the remaining six are never looked up.
    missingId: {
      id = R.id.l8;
      Button btnAntsDialogLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnAntsDialogLeft == null) {
        break missingId;
      }

      id = R.id.m8;
      Button btnAntsDialogRight = ViewBindings.findChildViewById(rootView, id);
      if (btnAntsDialogRight == null) {
        break missingId;
      }

      id = R.id.Cw;
      ImageView iconConversationMode = ViewBindings.findChildViewById(rootView, id);
      if (iconConversationMode == null) {
        break missingId;
      }

      id = R.id.Fw;
      ImageView iconIntercomMode = ViewBindings.findChildViewById(rootView, id);
      if (iconIntercomMode == null) {
        break missingId;
      }

      id = R.id.Yl0;
      RelativeLayout rlConversationMode = ViewBindings.findChildViewById(rootView, id);
      if (rlConversationMode == null) {
        break missingId;
      }

      id = R.id.mm0;
      RelativeLayout rlIntercomMode = ViewBindings.findChildViewById(rootView, id);
      if (rlIntercomMode == null) {
        break missingId;
      }

      id = R.id.z41;
      TextView tvConversationMode = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationMode == null) {
        break missingId;
      }

      id = R.id.D41;
      TextView tvDeicription = ViewBindings.findChildViewById(rootView, id);
      if (tvDeicription == null) {
        break missingId;
      }

      id = R.id.o51;
      TextView tvIntercomMode = ViewBindings.findChildViewById(rootView, id);
      if (tvIntercomMode == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null. The cast to LinearLayout throws
      // ClassCastException if the top view is another type.
      return new DialogFragmentTalkModeBinding((LinearLayout) rootView, btnAntsDialogLeft,
          btnAntsDialogRight, iconConversationMode, iconIntercomMode, rlConversationMode,
          rlIntercomMode, tvConversationMode, tvDeicription, tvIntercomMode);
    }
    // Resolves the recorded id to its resource name, which the NullPointerException carries in its
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
