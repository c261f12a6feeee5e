/*
 * Binds a layout rooted in a ScrollView to twelve typed fields: four TextViews, four ImageViews,
 * two RelativeLayouts and two LinearLayouts. inflate produces the tree and forwards it to bind.
 * bind resolves each id in declaration order and then either builds the binding through the
 * private constructor or throws a NullPointerException naming the first id it could not find. The
 * constructor is private and is reached only after every null check passes, so any instance holds
 * all twelve views.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivitySmartInteractionBinding implements ViewBinding {
  /**
   * getRoot returns this ScrollView; the twelve public fields are views found beneath it, never
   * the root itself.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView alexaShow;

  @NonNull
  public final RelativeLayout card;

  @NonNull
  public final TextView connectSma;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView iv02;

  @NonNull
  public final ImageView iv03;

  @NonNull
  public final ImageView iv04;

  @NonNull
  public final RelativeLayout rlAssistant;

  @NonNull
  public final LinearLayout rlConnected;

  @NonNull
  public final LinearLayout rlNotonnected;

  @NonNull
  public final TextView smartAssis;

  @NonNull
  public final TextView tvNotNow;

  private ActivitySmartInteractionBinding(@NonNull ScrollView rootView, @NonNull TextView alexaShow,
      @NonNull RelativeLayout card, @NonNull TextView connectSma, @NonNull ImageView iv,
      @NonNull ImageView iv02, @NonNull ImageView iv03, @NonNull ImageView iv04,
      @NonNull RelativeLayout rlAssistant, @NonNull LinearLayout rlConnected,
      @NonNull LinearLayout rlNotonnected, @NonNull TextView smartAssis,
      @NonNull TextView tvNotNow) {
    this.rootView = rootView;
    this.alexaShow = alexaShow;
    this.card = card;
    this.connectSma = connectSma;
    this.iv = iv;
    this.iv02 = iv02;
    this.iv03 = iv03;
    this.iv04 = iv04;
    this.rlAssistant = rlAssistant;
    this.rlConnected = rlConnected;
    this.rlNotonnected = rlNotonnected;
    this.smartAssis = smartAssis;
    this.tvNotNow = tvNotNow;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartInteractionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the new tree itself. With attachToParent true, the tree is added
    // to parent afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.m6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartInteractionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Lookups run in field order, and the first null breaks out of this block. Later ids are then
    // never checked, so only one missing view is ever reported per call.
    missingId: {
      id = R.id.f3;
      TextView alexaShow = ViewBindings.findChildViewById(rootView, id);
      if (alexaShow == null) {
        break missingId;
      }

      id = R.id.fc;
      RelativeLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.yg;
      TextView connectSma = ViewBindings.findChildViewById(rootView, id);
      if (connectSma == null) {
        break missingId;
      }

      // Four ImageViews follow, iv and then iv02 to iv04. Each has its own id and its own null
      // check, so any one of them being absent aborts the whole bind.
      id = R.id.kL;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.mL;
      ImageView iv02 = ViewBindings.findChildViewById(rootView, id);
      if (iv02 == null) {
        break missingId;
      }

      id = R.id.nL;
      ImageView iv03 = ViewBindings.findChildViewById(rootView, id);
      if (iv03 == null) {
        break missingId;
      }

      id = R.id.oL;
      ImageView iv04 = ViewBindings.findChildViewById(rootView, id);
      if (iv04 == null) {
        break missingId;
      }

      id = R.id.Ji0;
      RelativeLayout rlAssistant = ViewBindings.findChildViewById(rootView, id);
      if (rlAssistant == null) {
        break missingId;
      }

      id = R.id.Wl0;
      LinearLayout rlConnected = ViewBindings.findChildViewById(rootView, id);
      if (rlConnected == null) {
        break missingId;
      }

      id = R.id.om0;
      LinearLayout rlNotonnected = ViewBindings.findChildViewById(rootView, id);
      if (rlNotonnected == null) {
        break missingId;
      }

      id = R.id.aB0;
      TextView smartAssis = ViewBindings.findChildViewById(rootView, id);
      if (smartAssis == null) {
        break missingId;
      }

      id = R.id.L51;
      TextView tvNotNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNow == null) {
        break missingId;
      }

      // A ScrollView holds only one direct child, so every view above was found inside that single
      // child. The cast throws ClassCastException if the root is not a ScrollView.
      return new ActivitySmartInteractionBinding((ScrollView) rootView, alexaShow, card, connectSma,
          iv, iv02, iv03, iv04, rlAssistant, rlConnected, rlNotonnected, smartAssis, tvNotNow);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
