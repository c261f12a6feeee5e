/*
 * Gives typed access to a view tree with a RelativeLayout root holding an ImageView, a nested
 * RelativeLayout and three TextViews. The inflate methods build it from layout C4 and hand the
 * root to bind. bind resolves the five children in a fixed order and constructs the binding only
 * if all are found, so no field of a binding is ever null. A missing child raises a
 * NullPointerException naming its resource.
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

public final class ActivityNetworkConfigurationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  /**
   * A RelativeLayout inside the root, found under id wm0; it is a separate view from rootView even
   * though both have the same type.
   */
  @NonNull
  public final RelativeLayout rlReset;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNotice;

  private ActivityNetworkConfigurationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iv, @NonNull RelativeLayout rlReset, @NonNull TextView tvContent,
      @NonNull TextView tvNext, @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.iv = iv;
    this.rlReset = rlReset;
    this.tvContent = tvContent;
    this.tvNext = tvNext;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetworkConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here because attachToRoot is false; the explicit addView
    // below does the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.C4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkConfigurationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Lookups run kL, wm0, y41, G51, N51 and stop at the first miss: with kL and wm0 present and
    // y41 absent, id holds y41 and the last two ids are never checked.
    missingId: {
      id = R.id.kL;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.wm0;
      RelativeLayout rlReset = ViewBindings.findChildViewById(rootView, id);
      if (rlReset == null) {
        break missingId;
      }

      id = R.id.y41;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.G51;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.N51;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's root to be a RelativeLayout; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new ActivityNetworkConfigurationBinding((RelativeLayout) rootView, iv, rlReset,
          tvContent, tvNext, tvNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
