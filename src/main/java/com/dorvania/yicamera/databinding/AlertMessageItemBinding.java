/*
 * Inflates R.layout.b8 and binds seven children of a LinearLayout root: three ImageViews, three
 * TextViews and a nested LinearLayout. bind checks the ids in a fixed order, R.id.g70 through
 * R.id.m70, and builds the holder only when every lookup finds a view. The first lookup that
 * returns null skips the rest. Callers then use the public final fields directly, so a binding
 * keeps the views found at bind time for as long as it lives.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class AlertMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView messageImageChoose;

  @NonNull
  public final ImageView messageItemAlertImg;

  @NonNull
  public final TextView messageItemSmg;

  @NonNull
  public final TextView messageItemTime;

  @NonNull
  public final TextView messageNickname;

  @NonNull
  public final ImageView messageTypeAlertImg;

  /**
   * Found by lookup under R.id.m70, unlike the root, which is simply the view handed to bind.
   */
  @NonNull
  public final LinearLayout messageTypeLayout;

  /**
   * The constructor is private, so instances come only from bind, where every argument has already
   * passed its null check.
   */
  private AlertMessageItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView messageImageChoose, @NonNull ImageView messageItemAlertImg,
      @NonNull TextView messageItemSmg, @NonNull TextView messageItemTime,
      @NonNull TextView messageNickname, @NonNull ImageView messageTypeAlertImg,
      @NonNull LinearLayout messageTypeLayout) {
    this.rootView = rootView;
    this.messageImageChoose = messageImageChoose;
    this.messageItemAlertImg = messageItemAlertImg;
    this.messageItemSmg = messageItemSmg;
    this.messageItemTime = messageItemTime;
    this.messageNickname = messageNickname;
    this.messageTypeAlertImg = messageTypeAlertImg;
    this.messageTypeLayout = messageTypeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root that suit the parent's
    // type, even though the root is not attached here.
    View root = inflater.inflate(R.layout.b8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertMessageItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Example: if R.id.g70 through R.id.j70 resolve and R.id.k70 does not, the break leaves id
      // at R.id.k70, R.id.l70 and R.id.m70 are never searched, and the message names R.id.k70.
      id = R.id.g70;
      ImageView messageImageChoose = ViewBindings.findChildViewById(rootView, id);
      if (messageImageChoose == null) {
        break missingId;
      }

      id = R.id.h70;
      ImageView messageItemAlertImg = ViewBindings.findChildViewById(rootView, id);
      if (messageItemAlertImg == null) {
        break missingId;
      }

      id = R.id.i70;
      TextView messageItemSmg = ViewBindings.findChildViewById(rootView, id);
      if (messageItemSmg == null) {
        break missingId;
      }

      id = R.id.j70;
      TextView messageItemTime = ViewBindings.findChildViewById(rootView, id);
      if (messageItemTime == null) {
        break missingId;
      }

      id = R.id.k70;
      TextView messageNickname = ViewBindings.findChildViewById(rootView, id);
      if (messageNickname == null) {
        break missingId;
      }

      id = R.id.l70;
      ImageView messageTypeAlertImg = ViewBindings.findChildViewById(rootView, id);
      if (messageTypeAlertImg == null) {
        break missingId;
      }

      id = R.id.m70;
      LinearLayout messageTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageTypeLayout == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException only when every child was found.
      return new AlertMessageItemBinding((LinearLayout) rootView, messageImageChoose,
          messageItemAlertImg, messageItemSmg, messageItemTime, messageNickname, messageTypeAlertImg,
          messageTypeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
