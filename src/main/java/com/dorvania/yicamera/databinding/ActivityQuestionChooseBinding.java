/*
 * Holds typed references to the nine child views of layout R.layout.N5, whose root is a
 * ConstraintLayout: an image view, a linear layout and seven text views. The inflate overloads
 * build the view tree and pass it to bind, which can also be called on a tree inflated elsewhere.
 * bind looks the ids up one by one in a fixed order and calls the private constructor only when
 * all nine are found, so each public field is non-null for the life of the binding. The binding
 * sets no text, visibility or listeners; callers do that through the final fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityQuestionChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final LinearLayout llInquiry;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvInquiryDesc;

  @NonNull
  public final TextView tvOthers;

  @NonNull
  public final TextView tvSubscription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView unreadMsgCount;

  private ActivityQuestionChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChat, @NonNull LinearLayout llInquiry, @NonNull TextView tvCamera,
      @NonNull TextView tvDesc, @NonNull TextView tvInquiryDesc, @NonNull TextView tvOthers,
      @NonNull TextView tvSubscription, @NonNull TextView tvTitle,
      @NonNull TextView unreadMsgCount) {
    this.rootView = rootView;
    this.ivChat = ivChat;
    this.llInquiry = llInquiry;
    this.tvCamera = tvCamera;
    this.tvDesc = tvDesc;
    this.tvInquiryDesc = tvInquiryDesc;
    this.tvOthers = tvOthers;
    this.tvSubscription = tvSubscription;
    this.tvTitle = tvTitle;
    this.unreadMsgCount = unreadMsgCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still gives the root its layout params even though the inflater does not
    // attach it. Adding it happens below, so passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.N5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionChooseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    // Lookups run in field order. When several views are absent, only the first one in this
    // sequence is reported.
    missingId: {
      id = R.id.NE;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.zU;
      LinearLayout llInquiry = ViewBindings.findChildViewById(rootView, id);
      if (llInquiry == null) {
        break missingId;
      }

      id = R.id.IM0;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.OP0;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.yS0;
      TextView tvInquiryDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInquiryDesc == null) {
        break missingId;
      }

      id = R.id.wV0;
      TextView tvOthers = ViewBindings.findChildViewById(rootView, id);
      if (tvOthers == null) {
        break missingId;
      }

      id = R.id.h01;
      TextView tvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscription == null) {
        break missingId;
      }

      id = R.id.c11;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.L81;
      TextView unreadMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadMsgCount == null) {
        break missingId;
      }

      // Reaching this line means all nine ids resolved. The root itself must be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityQuestionChooseBinding((ConstraintLayout) rootView, ivChat, llInquiry,
          tvCamera, tvDesc, tvInquiryDesc, tvOthers, tvSubscription, tvTitle, unreadMsgCount);
    }
    // getResourceName turns the numeric id into a readable name for the message. If the id has no
    // resource name, this call throws its own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
