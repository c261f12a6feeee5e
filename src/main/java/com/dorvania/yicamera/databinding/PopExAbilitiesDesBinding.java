/*
 * Binds layout R.layout.kv, whose root is a RelativeLayout, to two ImageViews and two TextViews.
 * Both inflate overloads inflate the layout and pass its root to bind, which looks up the four
 * views and throws on the first one missing. Since bind alone calls the private constructor, every
 * instance has all four views.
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

public final class PopExAbilitiesDesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closePopWindow;

  @NonNull
  public final ImageView desIv;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final TextView titleTv;

  private PopExAbilitiesDesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closePopWindow, @NonNull ImageView desIv, @NonNull TextView desTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closePopWindow = closePopWindow;
    this.desIv = desIv;
    this.desTv = desTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopExAbilitiesDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopExAbilitiesDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root requires attachToRoot false. The view joins parent only through
    // addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.kv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopExAbilitiesDesBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Ids are checked as R.id.Be, R.id.Oj, R.id.Pj, R.id.VF0. With R.id.Pj absent, the lookup of
    // R.id.VF0 never runs and the message names R.id.Pj.
    missingId: {
      id = R.id.Be;
      ImageView closePopWindow = ViewBindings.findChildViewById(rootView, id);
      if (closePopWindow == null) {
        break missingId;
      }

      id = R.id.Oj;
      ImageView desIv = ViewBindings.findChildViewById(rootView, id);
      if (desIv == null) {
        break missingId;
      }

      id = R.id.Pj;
      TextView desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.VF0;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new PopExAbilitiesDesBinding((RelativeLayout) rootView, closePopWindow, desIv, desTv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
