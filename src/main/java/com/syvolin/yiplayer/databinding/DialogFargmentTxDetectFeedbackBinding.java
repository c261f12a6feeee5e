/*
 * Binds one inflated dialog layout to typed references: a close image, a tip container and two
 * text views, all found by id beneath a RelativeLayout root. Both inflate overloads end in bind,
 * and bind can also be handed a view inflated elsewhere. bind checks each child in a fixed order
 * and throws on the first one absent, so a constructed instance always holds every reference.
 */
package com.syvolin.yiplayer.databinding;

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

import com.syvolin.yiplayer.R;

public final class DialogFargmentTxDetectFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvRight;

  private DialogFargmentTxDetectFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llTip, @NonNull TextView tvError,
      @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llTip = llTip;
    this.tvError = tvError;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFargmentTxDetectFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFargmentTxDetectFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout params. Attaching
    // happens below, and when the flag is true the parent must be non-null.
    View root = inflater.inflate(R.layout.S2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFargmentTxDetectFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor with id still holding the
    // id that was not found. For example, if ivClose is found but llTip is not, id equals R.id.Tj
    // at the throw.
    missingId: {
      id = R.id.md;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.Tj;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.fA;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.jC;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new DialogFargmentTxDetectFeedbackBinding((RelativeLayout) rootView, ivClose, llTip,
          tvError, tvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
