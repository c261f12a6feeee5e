/*
 * Binds the four required views of layout R.layout.k7, which has a RelativeLayout root, to public
 * final fields. inflate builds the tree and passes it to bind. bind resolves the children one at a
 * time in declaration order and constructs the binding only once all four are present.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityVerificationEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llCanNotReceiveEmail;

  @NonNull
  public final TextView tvCanNotReceiveEmail;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvResend;

  private ActivityVerificationEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llCanNotReceiveEmail, @NonNull TextView tvCanNotReceiveEmail,
      @NonNull TextView tvEmail, @NonNull TextView tvResend) {
    this.rootView = rootView;
    this.llCanNotReceiveEmail = llCanNotReceiveEmail;
    this.tvCanNotReceiveEmail = tvCanNotReceiveEmail;
    this.tvEmail = tvEmail;
    this.tvResend = tvResend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned tree is detached. The caller must add getRoot() to a container or set it as
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.k7, parent, false);
    // Attaching after inflation matters because inflating with attach set to true would return the
    // parent instead of the layout's own top view. bind would then search and cast the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationEmailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.pR;
      // ViewBindings.findChildViewById searches below the root, not the root itself, and returns
      // null when no view carries the ID. The generic result is cast on this assignment, so a view
      // of another class fails with ClassCastException.
      LinearLayout llCanNotReceiveEmail = ViewBindings.findChildViewById(rootView, id);
      if (llCanNotReceiveEmail == null) {
        break missingId;
      }

      id = R.id.JN0;
      TextView tvCanNotReceiveEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvCanNotReceiveEmail == null) {
        break missingId;
      }

      id = R.id.JQ0;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.jX0;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      return new ActivityVerificationEmailBinding((RelativeLayout) rootView, llCanNotReceiveEmail,
          tvCanNotReceiveEmail, tvEmail, tvResend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
