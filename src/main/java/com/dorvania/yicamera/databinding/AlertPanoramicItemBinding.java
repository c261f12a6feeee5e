/*
 * Binds the panoramic alert item layout to six required child views: three text views, two image
 * views and an inner LinearLayout. The root, also a LinearLayout, stays private behind getRoot.
 * inflate builds the tree and calls bind, which looks up the children in declaration order. bind
 * either returns a binding with every field non-null or throws an exception naming the first id it
 * could not find.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class AlertPanoramicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView panoramicCapturePrompt;

  @NonNull
  public final ImageView panoramicImageChoose;

  @NonNull
  public final ImageView panoramicImageView;

  /**
   * A separate child found by id, not an alias for the root, even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout panoramicItemLayout;

  @NonNull
  public final TextView panoramicNicknameText;

  @NonNull
  public final TextView panoramicTimeText;

  /**
   * Called only from bind, after all six lookups succeeded; it stores the views as given.
   */
  private AlertPanoramicItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView panoramicCapturePrompt, @NonNull ImageView panoramicImageChoose,
      @NonNull ImageView panoramicImageView, @NonNull LinearLayout panoramicItemLayout,
      @NonNull TextView panoramicNicknameText, @NonNull TextView panoramicTimeText) {
    this.rootView = rootView;
    this.panoramicCapturePrompt = panoramicCapturePrompt;
    this.panoramicImageChoose = panoramicImageChoose;
    this.panoramicImageView = panoramicImageView;
    this.panoramicItemLayout = panoramicItemLayout;
    this.panoramicNicknameText = panoramicNicknameText;
    this.panoramicTimeText = panoramicTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertPanoramicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertPanoramicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.i8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertPanoramicItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.Vb0;
      // Each null result exits the labeled block with id set to that lookup's id, so a layout
      // missing both panoramicCapturePrompt and panoramicTimeText reports only
      // panoramicCapturePrompt.
      TextView panoramicCapturePrompt = ViewBindings.findChildViewById(rootView, id);
      if (panoramicCapturePrompt == null) {
        break missingId;
      }

      id = R.id.Xb0;
      ImageView panoramicImageChoose = ViewBindings.findChildViewById(rootView, id);
      if (panoramicImageChoose == null) {
        break missingId;
      }

      id = R.id.Yb0;
      ImageView panoramicImageView = ViewBindings.findChildViewById(rootView, id);
      if (panoramicImageView == null) {
        break missingId;
      }

      id = R.id.Zb0;
      LinearLayout panoramicItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (panoramicItemLayout == null) {
        break missingId;
      }

      id = R.id.bc0;
      TextView panoramicNicknameText = ViewBindings.findChildViewById(rootView, id);
      if (panoramicNicknameText == null) {
        break missingId;
      }

      id = R.id.hc0;
      TextView panoramicTimeText = ViewBindings.findChildViewById(rootView, id);
      if (panoramicTimeText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; this is reached only once
      // every child was found.
      return new AlertPanoramicItemBinding((LinearLayout) rootView, panoramicCapturePrompt,
          panoramicImageChoose, panoramicImageView, panoramicItemLayout, panoramicNicknameText,
          panoramicTimeText);
    }
    // Resolves the failed id to its full resource name so the message identifies the exact view
    // missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
