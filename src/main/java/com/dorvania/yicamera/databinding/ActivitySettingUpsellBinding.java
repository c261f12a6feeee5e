/*
 * Binds the activity_setting_upsell layout, rooted in a FrameLayout, to seven typed fields
 * covering a back button, an image, a title row and four text views. Inflation goes through the
 * two inflate overloads into bind; bind fetches each child by id, stops at the first one not
 * found, and otherwise constructs the binding with all references fixed.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivitySettingUpsellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvSeeAll;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTurnOff;

  @NonNull
  public final TextView tvTurnOn;

  /**
   * Only stores references; the null checks it relies on happen in bind before it is called.
   */
  private ActivitySettingUpsellBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageView imageView6,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvSeeAll, @NonNull TextView tvTitle,
      @NonNull TextView tvTurnOff, @NonNull TextView tvTurnOn) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.imageView6 = imageView6;
    this.rlTitle = rlTitle;
    this.tvSeeAll = tvSeeAll;
    this.tvTitle = tvTitle;
    this.tvTurnOff = tvTurnOff;
    this.tvTurnOn = tvTurnOn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; attachment, if asked for, happens on
    // the next line so that bind always receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_setting_upsell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingUpsellBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error path can report which one was missing.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvSeeAll;
      TextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTurnOff;
      TextView tvTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnOff == null) {
        break missingId;
      }

      id = R.id.tvTurnOn;
      TextView tvTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnOn == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the FrameLayout cast depends on the layout's
      // top-level element.
      return new ActivitySettingUpsellBinding((FrameLayout) rootView, backButton, imageView6,
          rlTitle, tvSeeAll, tvTitle, tvTurnOff, tvTurnOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws with the resource name, such as com.dorvania.yicamera:id/tvTurnOff when that is the
    // first absent id checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
