/*
 * Binds a layout with a LinearLayoutCompat root to one ImageView and three TextViews, each looked
 * up once and held in a final field. The ids and their order match IntroViewLayoutBinding exactly;
 * only the inflated layout differs, R.layout.Bl here. Both inflate overloads end in bind, which
 * throws naming the first id it cannot find.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class IntroViewSetupCameraLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtDesc2;

  @NonNull
  public final TextView txtTitle;

  private IntroViewSetupCameraLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivImg, @NonNull TextView txtDesc, @NonNull TextView txtDesc2,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.txtDesc = txtDesc;
    this.txtDesc2 = txtDesc2;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroViewSetupCameraLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no LayoutParams from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroViewSetupCameraLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout's own root, which bind needs; the manual addView
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.Bl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroViewSetupCameraLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Any missing child breaks out with id still set to it, so later children are not searched;
    // reaching the return means all four exist.
    missingId: {
      id = R.id.LG;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.L71;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.M71;
      TextView txtDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc2 == null) {
        break missingId;
      }

      id = R.id.Z71;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or the cast throws ClassCastException.
      return new IntroViewSetupCameraLayoutBinding((LinearLayoutCompat) rootView, ivImg, txtDesc,
          txtDesc2, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
