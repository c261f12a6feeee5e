/*
 * Binds the layout R.layout.S2: a LinearLayout root holding a YIWebView, a navigation ImageView, a
 * header LinearLayout and a title TextView. bind looks the four children up one by one and stops
 * at the first missing one, throwing with its resource name; only when all are found does it call
 * the private constructor. frameLayout is not looked up at all but is the root itself, so it and
 * getRoot return the same view.
 */
package com.syvolin.cloud.databinding;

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

import com.syvolin.base.view.YIWebView;
import com.syvolin.cloud.R;

public final class FragmentRepurchaseWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YIWebView dWebview;

  /**
   * Refers to the root view, not a child; see bind.
   */
  @NonNull
  public final LinearLayout frameLayout;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final LinearLayout llRepurchaseHeader;

  @NonNull
  public final TextView tvTitle;

  private FragmentRepurchaseWindowBinding(@NonNull LinearLayout rootView,
      @NonNull YIWebView dWebview, @NonNull LinearLayout frameLayout,
      @NonNull ImageView ivNavigation, @NonNull LinearLayout llRepurchaseHeader,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dWebview = dWebview;
    this.frameLayout = frameLayout;
    this.ivNavigation = ivNavigation;
    this.llRepurchaseHeader = llRepurchaseHeader;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepurchaseWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepurchaseWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.S2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepurchaseWindowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order S5, rb, md, Lq; if both rb and Lq are absent, only rb is
    // reported, because the first break ends the block.
    missingId: {
      id = R.id.S5;
      YIWebView dWebview = ViewBindings.findChildViewById(rootView, id);
      if (dWebview == null) {
        break missingId;
      }

      // No lookup is done here: the root is reused as frameLayout, so this step cannot report a
      // missing view, though the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout frameLayout = (LinearLayout) rootView;

      id = R.id.rb;
      ImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.md;
      LinearLayout llRepurchaseHeader = ViewBindings.findChildViewById(rootView, id);
      if (llRepurchaseHeader == null) {
        break missingId;
      }

      id = R.id.Lq;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentRepurchaseWindowBinding((LinearLayout) rootView, dWebview, frameLayout,
          ivNavigation, llRepurchaseHeader, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
