/*
 * Gives typed access to three views from layout R.layout.K6 under a LinearLayout root: a delete
 * button, a CircularImageView and a LabelLayout. Both inflate overloads end in bind. bind finds
 * each child by ID and builds the object only when all three exist, so callers can use the fields
 * without null checks.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.CircularImageView;
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityUserCurrentAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAccountDelete;

  @NonNull
  public final CircularImageView ivUserIcon;

  @NonNull
  public final LabelLayout llCurrentAccount;

  private ActivityUserCurrentAccountBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAccountDelete, @NonNull CircularImageView ivUserIcon,
      @NonNull LabelLayout llCurrentAccount) {
    this.rootView = rootView;
    this.btnAccountDelete = btnAccountDelete;
    this.ivUserIcon = ivUserIcon;
    this.llCurrentAccount = llCurrentAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCurrentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCurrentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. addView below runs only when
    // attachToParent is true and needs parent to be non-null.
    View root = inflater.inflate(R.layout.K6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCurrentAccountBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The delete button is checked first. If k8 and JK are both absent, the message names only
      // k8.
      id = R.id.k8;
      Button btnAccountDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountDelete == null) {
        break missingId;
      }

      id = R.id.JK;
      // The view under JK must be a CircularImageView, or this assignment throws
      // ClassCastException before the null check.
      CircularImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.xS;
      // The view under xS must likewise be a LabelLayout.
      LabelLayout llCurrentAccount = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentAccount == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ActivityUserCurrentAccountBinding((LinearLayout) rootView, btnAccountDelete,
          ivUserIcon, llCurrentAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
