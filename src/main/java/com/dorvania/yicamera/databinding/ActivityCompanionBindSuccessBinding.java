/*
 * Wraps one inflated layout whose root is a RelativeLayout, keeping four child views and a nested
 * toolbar binding in fields that never change after construction. Both inflate overloads end in
 * bind, the only place the fields are filled. bind looks the ids up in a fixed order and either
 * builds the object or throws a NullPointerException naming the first id it could not find.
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

public final class ActivityCompanionBindSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a view itself but a binding built from the bar_title view, so the toolbar's own children
   * are reached through it.
   */
  @NonNull
  public final LayoutCompanionToolbarBinding barTitle;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final TextView tvTitle;

  private ActivityCompanionBindSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutCompanionToolbarBinding barTitle, @NonNull TextView btnNext,
      @NonNull ImageView ivSuccess, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.btnNext = btnNext;
    this.ivSuccess = ivSuccess;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanionBindSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanionBindSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters and attaching
    // is done separately below; passing true with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.activity_companion_bind_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanionBindSuccessBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.bar_title;
      View barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }
      // The toolbar view is wrapped before btn_next is looked up, so anything that binding rejects
      // surfaces ahead of the remaining checks.
      LayoutCompanionToolbarBinding barTitle1 = LayoutCompanionToolbarBinding.bind(barTitle);

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; any other root class throws
      // ClassCastException instead of the missing-view error.
      return new ActivityCompanionBindSuccessBinding((RelativeLayout) rootView, barTitle1, btnNext,
          ivSuccess, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
