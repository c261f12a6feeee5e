/*
 * Binds a pay-reminder layout whose views are inflated directly into a caller-supplied parent, so
 * the parent itself becomes the binding's root. inflate adds the layout's content to parent and
 * then runs bind on parent. bind looks up five required views in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. Unlike the other bindings, there is no
 * overload without a parent.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class CloudGotopayReminderBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the caller supplied to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llClickToPay;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final ImageView tvClosePayReminder;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private CloudGotopayReminderBinding(@NonNull View rootView, @NonNull LinearLayout llClickToPay,
      @NonNull TextView tvButton, @NonNull ImageView tvClosePayReminder,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llClickToPay = llClickToPay;
    this.tvButton = tvButton;
    this.tvClosePayReminder = tvClosePayReminder;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudGotopayReminderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at run time, so this check fails fast with the
    // message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, which is why bind is given
    // parent rather than the return value.
    inflater.inflate(R.layout.Ad, parent);
    return bind(parent);
  }

  @NonNull
  public static CloudGotopayReminderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.X00;
      LinearLayout llClickToPay = ViewBindings.findChildViewById(rootView, id);
      if (llClickToPay == null) {
        break missingId;
      }

      id = R.id.iM0;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.f41;
      ImageView tvClosePayReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvClosePayReminder == null) {
        break missingId;
      }

      id = R.id.gP0;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.c11;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CloudGotopayReminderBinding(rootView, llClickToPay, tvButton, tvClosePayReminder,
          tvContent, tvTitle);
    }
    // Reached only through a break; id then holds the constant last assigned, for example R.id.f41
    // if the first two lookups succeeded and the third failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
