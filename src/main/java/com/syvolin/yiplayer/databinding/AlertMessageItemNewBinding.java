/*
 * Gives typed access to the alert_message_item_new layout, which has a RelativeLayout root. The
 * inflate methods build the tree, and bind finds ten descendant views by ID: a FrameLayout, four
 * ImageViews, a RoundImageView2 and four TextViews. It either returns a binding with all of them
 * set or throws a NullPointerException naming the first ID it could not find. The fields are final
 * and public, so a binding is created once per inflated item and then read directly.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.base.view.RoundImageView2;
import com.syvolin.yiplayer.R;

public final class AlertMessageItemNewBinding implements ViewBinding {
  /**
   * Returned by getRoot(). It is the view handed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flFace;

  @NonNull
  public final ImageView ivFaceDefault;

  @NonNull
  public final ImageView ivFaces;

  @NonNull
  public final ImageView ivTxAlertFankui;

  @NonNull
  public final RoundImageView2 messageItemAlertImg;

  @NonNull
  public final TextView messageItemSmg;

  @NonNull
  public final TextView messageItemTime;

  @NonNull
  public final TextView messageNickname;

  @NonNull
  public final ImageView messageTypeAlertImg;

  @NonNull
  public final TextView tvFace;

  private AlertMessageItemNewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flFace, @NonNull ImageView ivFaceDefault,
      @NonNull ImageView ivFaces, @NonNull ImageView ivTxAlertFankui,
      @NonNull RoundImageView2 messageItemAlertImg, @NonNull TextView messageItemSmg,
      @NonNull TextView messageItemTime, @NonNull TextView messageNickname,
      @NonNull ImageView messageTypeAlertImg, @NonNull TextView tvFace) {
    this.rootView = rootView;
    this.flFace = flFace;
    this.ivFaceDefault = ivFaceDefault;
    this.ivFaces = ivFaces;
    this.ivTxAlertFankui = ivTxAlertFankui;
    this.messageItemAlertImg = messageItemAlertImg;
    this.messageItemSmg = messageItemSmg;
    this.messageItemTime = messageItemTime;
    this.messageNickname = messageNickname;
    this.messageTypeAlertImg = messageTypeAlertImg;
    this.tvFace = tvFace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertMessageItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container, so the root has no layout params from one and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertMessageItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params for the root
    // from that parent and still return the root itself. The optional attach happens on the next
    // lines, and it needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.alert_message_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertMessageItemNewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, and a null result breaks out of this block with id
    // naming that view. The lookups run in field order from fl_face to tv_face, so with two IDs
    // missing only the earlier one is reported. For example, if iv_faces and tv_face are both
    // absent, the message names iv_faces.
    missingId: {
      id = R.id.fl_face;
      FrameLayout flFace = ViewBindings.findChildViewById(rootView, id);
      if (flFace == null) {
        break missingId;
      }

      id = R.id.iv_face_default;
      ImageView ivFaceDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceDefault == null) {
        break missingId;
      }

      id = R.id.iv_faces;
      ImageView ivFaces = ViewBindings.findChildViewById(rootView, id);
      if (ivFaces == null) {
        break missingId;
      }

      id = R.id.iv_tx_alert_fankui;
      ImageView ivTxAlertFankui = ViewBindings.findChildViewById(rootView, id);
      if (ivTxAlertFankui == null) {
        break missingId;
      }

      id = R.id.message_item_alert_img;
      // The type comes from this assignment because findChildViewById is generic. If another kind
      // of view carries this ID, this line throws ClassCastException rather than breaking out.
      RoundImageView2 messageItemAlertImg = ViewBindings.findChildViewById(rootView, id);
      if (messageItemAlertImg == null) {
        break missingId;
      }

      id = R.id.message_item_smg;
      TextView messageItemSmg = ViewBindings.findChildViewById(rootView, id);
      if (messageItemSmg == null) {
        break missingId;
      }

      id = R.id.message_item_time;
      TextView messageItemTime = ViewBindings.findChildViewById(rootView, id);
      if (messageItemTime == null) {
        break missingId;
      }

      id = R.id.message_nickname;
      TextView messageNickname = ViewBindings.findChildViewById(rootView, id);
      if (messageNickname == null) {
        break missingId;
      }

      id = R.id.message_type_alert_img;
      ImageView messageTypeAlertImg = ViewBindings.findChildViewById(rootView, id);
      if (messageTypeAlertImg == null) {
        break missingId;
      }

      id = R.id.tv_face;
      TextView tvFace = ViewBindings.findChildViewById(rootView, id);
      if (tvFace == null) {
        break missingId;
      }

      // Built only after all ten lookups return non-null. The root cast throws ClassCastException
      // if the layout's root is not a RelativeLayout.
      return new AlertMessageItemNewBinding((RelativeLayout) rootView, flFace, ivFaceDefault,
          ivFaces, ivTxAlertFankui, messageItemAlertImg, messageItemSmg, messageItemTime,
          messageNickname, messageTypeAlertImg, tvFace);
    }
    // Turns the failing numeric ID into its resource name so the exception message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
