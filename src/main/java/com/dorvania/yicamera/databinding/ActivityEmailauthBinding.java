/*
 * Collects a RelativeLayout root and eight of its children into final fields: an ImageView, three
 * TextViews, three LinearLayouts and a closing TextView, with rlAuthView set to the root itself.
 * The inflate overloads inflate the layout and pass it to bind. bind looks up the children one by
 * one in a fixed order and constructs the binding only when all of them are present. If any is
 * missing, it throws and names the id that failed.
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

public final class ActivityEmailauthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView authImg;

  @NonNull
  public final TextView continueIntheApp;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llheader;

  @NonNull
  public final LinearLayout llresend;

  @NonNull
  public final TextView openEmailApp;

  /**
   * Refers to the same object as rootView; bind fills it from the root, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout rlAuthView;

  @NonNull
  public final TextView tvFinishParing;

  @NonNull
  public final TextView txtNeedHelp;

  private ActivityEmailauthBinding(@NonNull RelativeLayout rootView, @NonNull ImageView authImg,
      @NonNull TextView continueIntheApp, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llheader, @NonNull LinearLayout llresend,
      @NonNull TextView openEmailApp, @NonNull RelativeLayout rlAuthView,
      @NonNull TextView tvFinishParing, @NonNull TextView txtNeedHelp) {
    this.rootView = rootView;
    this.authImg = authImg;
    this.continueIntheApp = continueIntheApp;
    this.llBottom = llBottom;
    this.llheader = llheader;
    this.llresend = llresend;
    this.openEmailApp = openEmailApp;
    this.rlAuthView = rlAuthView;
    this.tvFinishParing = tvFinishParing;
    this.txtNeedHelp = txtNeedHelp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailauthBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, leaving the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailauthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root that bind needs; if
    // attachToParent is true, addView is called on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.q3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailauthBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.u4;
      ImageView authImg = ViewBindings.findChildViewById(rootView, id);
      if (authImg == null) {
        break missingId;
      }

      id = R.id.Sg;
      TextView continueIntheApp = ViewBindings.findChildViewById(rootView, id);
      if (continueIntheApp == null) {
        break missingId;
      }

      id = R.id.EQ;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.J10;
      LinearLayout llheader = ViewBindings.findChildViewById(rootView, id);
      if (llheader == null) {
        break missingId;
      }

      id = R.id.K10;
      LinearLayout llresend = ViewBindings.findChildViewById(rootView, id);
      if (llresend == null) {
        break missingId;
      }

      id = R.id.cb0;
      TextView openEmailApp = ViewBindings.findChildViewById(rootView, id);
      if (openEmailApp == null) {
        break missingId;
      }

      // The root itself is used here, with no id lookup, so this field cannot trigger the
      // missing-view error. id keeps the last looked-up value until it is reassigned on the next
      // line. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlAuthView = (RelativeLayout) rootView;

      id = R.id.uR0;
      TextView tvFinishParing = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishParing == null) {
        break missingId;
      }

      id = R.id.Q71;
      TextView txtNeedHelp = ViewBindings.findChildViewById(rootView, id);
      if (txtNeedHelp == null) {
        break missingId;
      }

      // Reached only after all eight child lookups succeed; rootView and rlAuthView are the same
      // object, passed twice.
      return new ActivityEmailauthBinding((RelativeLayout) rootView, authImg, continueIntheApp,
          llBottom, llheader, llresend, openEmailApp, rlAuthView, tvFinishParing, txtNeedHelp);
    }
    // id holds the last id assigned before the failed lookup. For example, if the first six
    // children are found but tvFinishParing is not, id is R.id.uR0 and the message names that
    // resource; rlAuthView never appears here, because no id is set for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
