/*
 * Binds layout R.layout.iv, a LinearLayout with two Buttons, an ImageView and a CenterTextView, to
 * typed public fields. Either inflate overload inflates the layout and passes its root to bind,
 * and bind can also take a view inflated elsewhere. bind looks the four views up in a fixed order
 * and creates the binding only when all of them exist, so none of the fields is ever null.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.CenterTextView;

public final class PopCloudLatestPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnToSubscription;

  @NonNull
  public final Button cancelPopupWindow;

  @NonNull
  public final ImageView closePopWindow;

  @NonNull
  public final CenterTextView popLatestText;

  private PopCloudLatestPackageBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnToSubscription, @NonNull Button cancelPopupWindow,
      @NonNull ImageView closePopWindow, @NonNull CenterTextView popLatestText) {
    this.rootView = rootView;
    this.btnToSubscription = btnToSubscription;
    this.cancelPopupWindow = cancelPopupWindow;
    this.closePopWindow = closePopWindow;
    this.popLatestText = popLatestText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCloudLatestPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCloudLatestPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root, which bind
    // needs. When parent is given, it only supplies layout params until addView attaches the view.
    View root = inflater.inflate(R.layout.iv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCloudLatestPackageBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Lookups run in the order R.id.ea, R.id.Yb, R.id.Be, R.id.pe0, and the first miss ends the
    // search. If both R.id.Yb and R.id.pe0 are missing, the exception names only R.id.Yb.
    missingId: {
      id = R.id.ea;
      Button btnToSubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnToSubscription == null) {
        break missingId;
      }

      id = R.id.Yb;
      Button cancelPopupWindow = ViewBindings.findChildViewById(rootView, id);
      if (cancelPopupWindow == null) {
        break missingId;
      }

      id = R.id.Be;
      ImageView closePopWindow = ViewBindings.findChildViewById(rootView, id);
      if (closePopWindow == null) {
        break missingId;
      }

      id = R.id.pe0;
      CenterTextView popLatestText = ViewBindings.findChildViewById(rootView, id);
      if (popLatestText == null) {
        break missingId;
      }

      return new PopCloudLatestPackageBinding((LinearLayout) rootView, btnToSubscription,
          cancelPopupWindow, closePopWindow, popLatestText);
    }
    // getResourceName turns the numeric id into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
