/*
 * Holds the header of a refresh alert, laid out like the footer holder: a LinearLayout root with
 * an image child and a text child. Both inflate overloads end in bind. The one-argument overload
 * passes null and false, so nothing is attached. bind resolves the image, then the text, and
 * returns the holder only when both exist.
 */
package com.syvolin.base.databinding;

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

import com.syvolin.base.R;

public final class RefreshAlertHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView refreshAlertHeaderImage;

  @NonNull
  public final TextView refreshAlertHeaderText;

  private RefreshAlertHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView refreshAlertHeaderImage, @NonNull TextView refreshAlertHeaderText) {
    this.rootView = rootView;
    this.refreshAlertHeaderImage = refreshAlertHeaderImage;
    this.refreshAlertHeaderText = refreshAlertHeaderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshAlertHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root's own
    // layout width and height attributes are dropped. Use the three-argument overload when they
    // matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshAlertHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.d2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshAlertHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block and falls through to the throw below, which
    // reports whatever ID id holds at that moment.
    missingId: {
      id = R.id.E8;
      ImageView refreshAlertHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (refreshAlertHeaderImage == null) {
        break missingId;
      }

      id = R.id.F8;
      TextView refreshAlertHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (refreshAlertHeaderText == null) {
        break missingId;
      }

      return new RefreshAlertHeaderBinding((LinearLayout) rootView, refreshAlertHeaderImage,
          refreshAlertHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
