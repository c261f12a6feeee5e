/*
 * Binds one layout whose root is a LinearLayout with three required TextView children. inflate
 * builds the tree and bind resolves the three ids in order. bind either returns a binding whose
 * fields are all non-null or throws a NullPointerException naming the first id not found.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class FragmentShakeDialogBinding implements ViewBinding {
  /**
   * Root given to bind, cast to LinearLayout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCloseFeedback;

  @NonNull
  public final TextView tvFeedback;

  private FragmentShakeDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvCloseFeedback, @NonNull TextView tvFeedback) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCloseFeedback = tvCloseFeedback;
    this.tvFeedback = tvFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShakeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params. The caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShakeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind receives the layout root, not parent.
    View root = inflater.inflate(R.layout.Ik, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShakeDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the shared error below.
    int id;
    // id is overwritten before each lookup, so if the second lookup fails the message names the
    // second id, not the first or third.
    missingId: {
      id = R.id.KN0;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.gO0;
      TextView tvCloseFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseFeedback == null) {
        break missingId;
      }

      id = R.id.nR0;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      // Only reached after all three lookups succeed. The root must be a LinearLayout or the cast
      // throws.
      return new FragmentShakeDialogBinding((LinearLayout) rootView, tvCancel, tvCloseFeedback,
          tvFeedback);
    }
    // getResourceName gives the package:type/entry form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
