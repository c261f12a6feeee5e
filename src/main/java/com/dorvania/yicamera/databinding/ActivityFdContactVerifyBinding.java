/*
 * Binds four views of layout R.layout.u3 under a FrameLayout root: an EditText, a ProgressButton
 * and two text views. inflate creates the tree and passes it to bind. bind looks the views up in
 * the order fdVerify, fdVerifyNext, fdVerifyNote, fdVerifyResend and throws a NullPointerException
 * with the first missing resource name, so instances exist only when all four were found.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ProgressButton;

public final class ActivityFdContactVerifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText fdVerify;

  /**
   * Typed as ProgressButton, so the lookup in bind returns it without an explicit cast; a view of
   * another class under that id fails with ClassCastException at the assignment.
   */
  @NonNull
  public final ProgressButton fdVerifyNext;

  @NonNull
  public final TextView fdVerifyNote;

  @NonNull
  public final TextView fdVerifyResend;

  private ActivityFdContactVerifyBinding(@NonNull FrameLayout rootView, @NonNull EditText fdVerify,
      @NonNull ProgressButton fdVerifyNext, @NonNull TextView fdVerifyNote,
      @NonNull TextView fdVerifyResend) {
    this.rootView = rootView;
    this.fdVerify = fdVerify;
    this.fdVerifyNext = fdVerifyNext;
    this.fdVerifyNote = fdVerifyNote;
    this.fdVerifyResend = fdVerifyResend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFdContactVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFdContactVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.u3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFdContactVerifyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.zp;
      EditText fdVerify = ViewBindings.findChildViewById(rootView, id);
      if (fdVerify == null) {
        break missingId;
      }

      id = R.id.Ap;
      ProgressButton fdVerifyNext = ViewBindings.findChildViewById(rootView, id);
      if (fdVerifyNext == null) {
        break missingId;
      }

      id = R.id.Bp;
      TextView fdVerifyNote = ViewBindings.findChildViewById(rootView, id);
      if (fdVerifyNote == null) {
        break missingId;
      }

      id = R.id.Cp;
      TextView fdVerifyResend = ViewBindings.findChildViewById(rootView, id);
      if (fdVerifyResend == null) {
        break missingId;
      }

      // The cast to FrameLayout matches the getRoot return type; a root of another class fails
      // here.
      return new ActivityFdContactVerifyBinding((FrameLayout) rootView, fdVerify, fdVerifyNext,
          fdVerifyNote, fdVerifyResend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
