/*
 * Binds layout R.layout.R3, whose LinearLayout root holds a Button, three LinearLayouts, two
 * ImageViews and a TextView. Callers either inflate the layout or pass an existing tree to bind.
 * bind resolves seven ids in order and builds the binding only when all resolve. getRoot returns
 * the same root that was passed to bind.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityGatewayConnectBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. Unlike the public fields, it is not a looked-up child
   * but the top view of the tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LinearLayout flSearching;

  @NonNull
  public final ImageView ivFail;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final LinearLayout llFail;

  @NonNull
  public final LinearLayout llGif;

  @NonNull
  public final TextView tvFail;

  /**
   * Private; bind passes only views it has already null-checked.
   */
  private ActivityGatewayConnectBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull LinearLayout flSearching, @NonNull ImageView ivFail, @NonNull ImageView ivGif,
      @NonNull LinearLayout llFail, @NonNull LinearLayout llGif, @NonNull TextView tvFail) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.flSearching = flSearching;
    this.ivFail = ivFail;
    this.ivGif = ivGif;
    this.llFail = llFail;
    this.llGif = llGif;
    this.tvFail = tvFail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGatewayConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGatewayConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached even when attachToParent is true. addView then attaches it,
    // so a caller asking to attach must supply a parent.
    View root = inflater.inflate(R.layout.R3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGatewayConnectBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block stands in for nested ifs: every null lookup breaks to the throw with id
    // still pointing at the failed view. For example, a tree lacking R.id.gG fails with that name
    // after btnNext and flSearching were found.
    missingId: {
      id = R.id.Ca;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.mr;
      LinearLayout flSearching = ViewBindings.findChildViewById(rootView, id);
      if (flSearching == null) {
        break missingId;
      }

      id = R.id.gG;
      ImageView ivFail = ViewBindings.findChildViewById(rootView, id);
      if (ivFail == null) {
        break missingId;
      }

      id = R.id.sG;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.MT;
      LinearLayout llFail = ViewBindings.findChildViewById(rootView, id);
      if (llFail == null) {
        break missingId;
      }

      id = R.id.kU;
      LinearLayout llGif = ViewBindings.findChildViewById(rootView, id);
      if (llGif == null) {
        break missingId;
      }

      id = R.id.dR0;
      TextView tvFail = ViewBindings.findChildViewById(rootView, id);
      if (tvFail == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityGatewayConnectBinding((LinearLayout) rootView, btnNext, flSearching,
          ivFail, ivGif, llFail, llGif, tvFail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
