/*
 * Binds a success dialog with a LinearLayout root. It holds a Button, a close ImageView, a
 * CircularImageView and two TextViews as final typed fields. inflate builds the tree from a layout
 * resource without attaching it, optionally adds it to a parent, and then calls bind on the root.
 * bind resolves the five children in order. It returns a binding once all are found, or throws
 * naming the first id that was not.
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
import com.dorvania.yicamera.view.CircularImageView;

public final class DialogDeviceShareYiAccountSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CircularImageView ivUserIcon;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvUserNickname;

  private DialogDeviceShareYiAccountSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOk, @NonNull ImageView ivClose, @NonNull CircularImageView ivUserIcon,
      @NonNull TextView tvAccount, @NonNull TextView tvUserNickname) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivClose = ivClose;
    this.ivUserIcon = ivUserIcon;
    this.tvAccount = tvAccount;
    this.tvUserNickname = tvUserNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceShareYiAccountSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, returning a detached root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceShareYiAccountSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value as the dialog root rather than the parent, which
    // is what bind expects.
    View root = inflater.inflate(R.layout.uf, parent, false);
    // attachToParent true with a null parent leads to a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceShareYiAccountSuccessBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error below can name the missing view.
    int id;
    // id is reassigned before each search so the error path can report exactly which lookup
    // failed. For example, a layout lacking the CircularImageView with R.id.JK stops here with
    // that name, and the account and nickname views are never searched.
    missingId: {
      id = R.id.h9;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.SE;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.JK;
      // The found view must actually be a CircularImageView; a plain ImageView under this id would
      // raise ClassCastException at the assignment, not the missing-view error.
      CircularImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.eK0;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.l21;
      TextView tvUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickname == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; other root types throw ClassCastException.
      return new DialogDeviceShareYiAccountSuccessBinding((LinearLayout) rootView, btnOk, ivClose,
          ivUserIcon, tvAccount, tvUserNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
