/*
 * Binds a layout whose RelativeLayout root holds an ImageView and a LinearLayout as public final
 * fields. Either inflate overload ends in bind, which finds both children by id and throws a
 * NullPointerException naming the first id not found; the root is stored twice, as rootView and as
 * rlWebPayUserTag.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class LayoutWebPaymentUserTagReminderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWebPayUserTagClose;

  @NonNull
  public final LinearLayout llWebPayUserTag;

  @NonNull
  public final RelativeLayout rlWebPayUserTag;

  private LayoutWebPaymentUserTagReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivWebPayUserTagClose, @NonNull LinearLayout llWebPayUserTag,
      @NonNull RelativeLayout rlWebPayUserTag) {
    this.rootView = rootView;
    this.ivWebPayUserTagClose = ivWebPayUserTagClose;
    this.llWebPayUserTag = llWebPayUserTag;
    this.rlWebPayUserTag = rlWebPayUserTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebPaymentUserTagReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebPaymentUserTagReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater lets parent supply layout params while attaching stays under
    // attachToParent; with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.Or, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebPaymentUserTagReminderBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      // Ids are checked in this order, so if both children are missing the error names R.id.cL.
      id = R.id.cL;
      ImageView ivWebPayUserTagClose = ViewBindings.findChildViewById(rootView, id);
      if (ivWebPayUserTagClose == null) {
        break missingId;
      }

      id = R.id.x00;
      LinearLayout llWebPayUserTag = ViewBindings.findChildViewById(rootView, id);
      if (llWebPayUserTag == null) {
        break missingId;
      }

      // The root is reused as this field; a root that is not a RelativeLayout makes the cast throw
      // ClassCastException.
      RelativeLayout rlWebPayUserTag = (RelativeLayout) rootView;

      return new LayoutWebPaymentUserTagReminderBinding((RelativeLayout) rootView,
          ivWebPayUserTagClose, llWebPayUserTag, rlWebPayUserTag);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
