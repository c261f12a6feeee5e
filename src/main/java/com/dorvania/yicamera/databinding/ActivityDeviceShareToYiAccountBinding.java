/*
 * Binds a RelativeLayout-rooted layout to typed fields for five children: an AutoCompleteTextView,
 * a TextView, two ImageViews and a LinearLayout. inflate inflates the layout resource and hands
 * the view to bind. bind resolves each child by id and builds the immutable binding, or throws
 * naming the first id it could not find.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityDeviceShareToYiAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView actvShareAccount;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final LinearLayout llEdit;

  private ActivityDeviceShareToYiAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView actvShareAccount, @NonNull TextView btnShare,
      @NonNull ImageView ivCamera, @NonNull ImageView ivDrag, @NonNull LinearLayout llEdit) {
    this.rootView = rootView;
    this.actvShareAccount = actvShareAccount;
    this.btnShare = btnShare;
    this.ivCamera = ivCamera;
    this.ivDrag = ivDrag;
    this.llEdit = llEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceShareToYiAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceShareToYiAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root itself; attaching is
    // done by addView afterwards, so a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.j3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceShareToYiAccountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.b1;
      // findChildViewById returns its result as the declared type, so a view with this id but of
      // another class throws ClassCastException on this assignment instead of taking the
      // missing-view path.
      AutoCompleteTextView actvShareAccount = ViewBindings.findChildViewById(rootView, id);
      if (actvShareAccount == null) {
        break missingId;
      }

      id = R.id.J9;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.rE;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.UF;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.yT;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; the root must be a RelativeLayout or this cast
      // throws.
      return new ActivityDeviceShareToYiAccountBinding((RelativeLayout) rootView, actvShareAccount,
          btnShare, ivCamera, ivDrag, llEdit);
    }
    // For example, if the first four children are found but llEdit is not, id was last set to
    // R.id.yT and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
