/*
 * Binds an inflated RelativeLayout root to three image views, three text views and one plain View,
 * exposing each as a non-null field. Both inflate methods feed bind, which searches under the root
 * for each id in field order and constructs the binding only when all seven are found. A missing
 * child aborts with a NullPointerException that names the first absent id. ivTop, tv, tvContent
 * and tvNext use the same ids as ActivityCloudWelcome4gNewBinding, so code reading those fields
 * works with either layout.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityCloudWelcomeNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv02;

  @NonNull
  public final ImageView iv03;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNext;

  /**
   * Typed only as View, so any widget with this id satisfies the lookup and no cast can fail for
   * it.
   */
  @NonNull
  public final View view01;

  /**
   * Private; bind is its only caller, and calls it only once every argument has been found
   * non-null.
   */
  private ActivityCloudWelcomeNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv02,
      @NonNull ImageView iv03, @NonNull ImageView ivTop, @NonNull TextView tv,
      @NonNull TextView tvContent, @NonNull TextView tvNext, @NonNull View view01) {
    this.rootView = rootView;
    this.iv02 = iv02;
    this.iv03 = iv03;
    this.ivTop = ivTop;
    this.tv = tv;
    this.tvContent = tvContent;
    this.tvNext = tvNext;
    this.view01 = view01;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudWelcomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add the root to a container
    // or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudWelcomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root itself because attach is false; adding it below keeps that
    // root as what bind receives.
    View root = inflater.inflate(R.layout.I2, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudWelcomeNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Search order is iv02, iv03, ivTop, tv, tvContent, tvNext, view01; only the first missing id
    // is reported even if several are absent.
    missingId: {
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

      id = R.id.OM;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.x31;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.y41;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.G51;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.Ba1;
      // Searching happens below the root only, so this id cannot match the root view itself.
      View view01 = ViewBindings.findChildViewById(rootView, id);
      if (view01 == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if bind was given a root of another
      // type, even when every child exists.
      return new ActivityCloudWelcomeNewBinding((RelativeLayout) rootView, iv02, iv03, ivTop, tv,
          tvContent, tvNext, view01);
    }
    // Resolves the id held at the moment of the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
