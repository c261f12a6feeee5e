/*
 * Binds a RelativeLayout holding a content text view, four buttons, a check box and an image view,
 * all required. The inflate overloads feed bind, which looks up the seven children in a fixed
 * order. bind stops at the first absent child and throws a NullPointerException with that ID's
 * resource name. Callers get the views as final fields and the root through getRoot.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class UmengUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView umengUpdateContent;

  @NonNull
  public final Button umengUpdateIdCancel;

  @NonNull
  public final CheckBox umengUpdateIdCheck;

  @NonNull
  public final Button umengUpdateIdClose;

  @NonNull
  public final Button umengUpdateIdIgnore;

  @NonNull
  public final Button umengUpdateIdOk;

  @NonNull
  public final ImageView umengUpdateWifiIndicator;

  /**
   * The constructor is private and is called only from bind after every lookup has succeeded, so
   * each field is non-null.
   */
  private UmengUpdateDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView umengUpdateContent, @NonNull Button umengUpdateIdCancel,
      @NonNull CheckBox umengUpdateIdCheck, @NonNull Button umengUpdateIdClose,
      @NonNull Button umengUpdateIdIgnore, @NonNull Button umengUpdateIdOk,
      @NonNull ImageView umengUpdateWifiIndicator) {
    this.rootView = rootView;
    this.umengUpdateContent = umengUpdateContent;
    this.umengUpdateIdCancel = umengUpdateIdCancel;
    this.umengUpdateIdCheck = umengUpdateIdCheck;
    this.umengUpdateIdClose = umengUpdateIdClose;
    this.umengUpdateIdIgnore = umengUpdateIdIgnore;
    this.umengUpdateIdOk = umengUpdateIdOk;
    this.umengUpdateWifiIndicator = umengUpdateWifiIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UmengUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UmengUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters. The view is added below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.nC, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UmengUpdateDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      // Lookups follow field order. id is reassigned before each one, so after a break it holds
      // exactly the ID that failed.
      id = R.id.w81;
      TextView umengUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (umengUpdateContent == null) {
        break missingId;
      }

      id = R.id.x81;
      Button umengUpdateIdCancel = ViewBindings.findChildViewById(rootView, id);
      if (umengUpdateIdCancel == null) {
        break missingId;
      }

      id = R.id.y81;
      CheckBox umengUpdateIdCheck = ViewBindings.findChildViewById(rootView, id);
      if (umengUpdateIdCheck == null) {
        break missingId;
      }

      // For example, if the content, cancel and check views are found but this one is not, the
      // message names R.id.z81. The later ignore, ok and indicator lookups never run.
      id = R.id.z81;
      Button umengUpdateIdClose = ViewBindings.findChildViewById(rootView, id);
      if (umengUpdateIdClose == null) {
        break missingId;
      }

      id = R.id.A81;
      Button umengUpdateIdIgnore = ViewBindings.findChildViewById(rootView, id);
      if (umengUpdateIdIgnore == null) {
        break missingId;
      }

      id = R.id.B81;
      Button umengUpdateIdOk = ViewBindings.findChildViewById(rootView, id);
      if (umengUpdateIdOk == null) {
        break missingId;
      }

      id = R.id.C81;
      ImageView umengUpdateWifiIndicator = ViewBindings.findChildViewById(rootView, id);
      if (umengUpdateWifiIndicator == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed. A missing child is therefore
      // reported before a wrong root type would raise ClassCastException.
      return new UmengUpdateDialogBinding((RelativeLayout) rootView, umengUpdateContent,
          umengUpdateIdCancel, umengUpdateIdCheck, umengUpdateIdClose, umengUpdateIdIgnore,
          umengUpdateIdOk, umengUpdateWifiIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
