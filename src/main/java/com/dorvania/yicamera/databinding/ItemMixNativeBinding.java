/*
 * Holds the views of the item_mix_native layout so callers can reach them without repeated id
 * lookups. Either inflate overload builds the view tree and passes it to bind. bind can also be
 * called on a tree that already exists; it resolves seven required child views and throws if any
 * is absent. After construction every field is final and non-null.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemMixNativeBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. bind casts it to FrameLayout, so a root of another
   * type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final TextView des;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivAdLogo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout mediaContainer;

  @NonNull
  public final TextView title;

  private ItemMixNativeBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAction,
      @NonNull TextView des, @NonNull ImageView image, @NonNull ImageView ivAdLogo,
      @NonNull ImageView ivClose, @NonNull FrameLayout mediaContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.des = des;
    this.image = image;
    this.ivAdLogo = ivAdLogo;
    this.ivClose = ivClose;
    this.mediaContainer = mediaContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static ItemMixNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMixNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root; the parent only
    // helps build layout params. Attaching happens below, and passing attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.item_mix_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMixNativeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If several views are absent,
      // only the earliest one in this order is reported.
      id = R.id.btn_action;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_ad_logo;
      ImageView ivAdLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAdLogo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.media_container;
      FrameLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemMixNativeBinding((FrameLayout) rootView, btnAction, des, image, ivAdLogo,
          ivClose, mediaContainer, title);
    }
    // Reached only through a break. It converts the numeric id into its package-qualified resource
    // name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
