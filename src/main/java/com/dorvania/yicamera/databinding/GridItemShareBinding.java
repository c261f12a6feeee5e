/*
 * Binds the label and logo of share grid item layout R.layout.fl to typed fields. inflate builds
 * the tree and calls bind. bind finds the TextView and the ImageView by id and passes them, with
 * the LinearLayout root, to the private constructor. It throws an exception naming the first id it
 * cannot find.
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

/**
 * Instances come only from bind; both fields are final and set once.
 */
public final class GridItemShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView shareLabel;

  @NonNull
  public final ImageView shareLogo;

  private GridItemShareBinding(@NonNull LinearLayout rootView, @NonNull TextView shareLabel,
      @NonNull ImageView shareLogo) {
    this.rootView = rootView;
    this.shareLabel = shareLabel;
    this.shareLogo = shareLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; the root is attached by hand below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemShareBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // The label is checked before the logo, so if both were absent the error names R.id.pA0.
      id = R.id.pA0;
      TextView shareLabel = ViewBindings.findChildViewById(rootView, id);
      if (shareLabel == null) {
        break missingId;
      }

      id = R.id.rA0;
      // The view at R.id.rA0 must be an ImageView, or the assignment throws ClassCastException.
      ImageView shareLogo = ViewBindings.findChildViewById(rootView, id);
      if (shareLogo == null) {
        break missingId;
      }

      // The cast requires the item's root to be a LinearLayout.
      return new GridItemShareBinding((LinearLayout) rootView, shareLabel, shareLogo);
    }
    // id still holds the id that failed; getResourceName turns it into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
