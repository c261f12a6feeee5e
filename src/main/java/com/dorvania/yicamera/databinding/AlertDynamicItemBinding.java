/*
 * Inflates R.layout.a8 and binds three children of a LinearLayout root: a TextView, an ImageView
 * and a plain View. bind looks them up in field order and returns a holder only when all three
 * resolve. Otherwise the first id that fails ends the search and becomes the exception message.
 * The inflate overloads add nothing beyond optional attachment before they call bind.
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

public final class AlertDynamicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemNickname;

  @NonNull
  public final ImageView itemSelectedArrow;

  /**
   * Typed as View, so a widget of any class under R.id.TS0 satisfies the lookup.
   */
  @NonNull
  public final View tvKanhuUnreadMsg;

  private AlertDynamicItemBinding(@NonNull LinearLayout rootView, @NonNull TextView itemNickname,
      @NonNull ImageView itemSelectedArrow, @NonNull View tvKanhuUnreadMsg) {
    this.rootView = rootView;
    this.itemNickname = itemNickname;
    this.itemSelectedArrow = itemSelectedArrow;
    this.tvKanhuUnreadMsg = tvKanhuUnreadMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDynamicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDynamicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a8, parent, false);
    // The binding's root is the inflated view, not parent, because the inflate call above never
    // attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDynamicItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.BC;
      // findChildViewById is generic, so its result is cast to TextView on assignment; a view of
      // another class under R.id.BC throws ClassCastException before the null check.
      TextView itemNickname = ViewBindings.findChildViewById(rootView, id);
      if (itemNickname == null) {
        break missingId;
      }

      id = R.id.CC;
      ImageView itemSelectedArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectedArrow == null) {
        break missingId;
      }

      id = R.id.TS0;
      View tvKanhuUnreadMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvKanhuUnreadMsg == null) {
        break missingId;
      }

      return new AlertDynamicItemBinding((LinearLayout) rootView, itemNickname, itemSelectedArrow,
          tvKanhuUnreadMsg);
    }
    // getResourceName turns the numeric id into its package-qualified name, or throws
    // Resources.NotFoundException if the id is not among the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
