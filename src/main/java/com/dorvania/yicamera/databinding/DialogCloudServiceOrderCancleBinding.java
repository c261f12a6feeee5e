/*
 * Holds typed references to the views of one dialog layout rooted in a RelativeLayout. Both
 * inflate overloads end in bind, which looks up the close image, the content container and two
 * text views by id. It either returns an instance whose public fields are all non-null or throws a
 * NullPointerException naming the first view it could not find.
 */
package com.dorvania.yicamera.databinding;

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

import com.dorvania.yicamera.R;

public final class DialogCloudServiceOrderCancleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancelClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvOrderCancel;

  @NonNull
  public final TextView tvOrderConfirm;

  private DialogCloudServiceOrderCancleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancelClose, @NonNull LinearLayout llContent,
      @NonNull TextView tvOrderCancel, @NonNull TextView tvOrderConfirm) {
    this.rootView = rootView;
    this.ivCancelClose = ivCancelClose;
    this.llContent = llContent;
    this.tvOrderCancel = tvOrderCancel;
    this.tvOrderConfirm = tvOrderConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudServiceOrderCancleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters come from a parent and the root is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudServiceOrderCancleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the returned view is the layout root, which is what bind
    // needs; attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.df, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent or this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudServiceOrderCancleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.IL;
      ImageView ivCancelClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelClose == null) {
        break missingId;
      }

      id = R.id.Z00;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.V51;
      TextView tvOrderCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCancel == null) {
        break missingId;
      }

      id = R.id.W51;
      TextView tvOrderConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderConfirm == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new DialogCloudServiceOrderCancleBinding((RelativeLayout) rootView, ivCancelClose,
          llContent, tvOrderCancel, tvOrderConfirm);
    }
    // The saved id is turned into its resource name so the message names the missing view instead
    // of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
