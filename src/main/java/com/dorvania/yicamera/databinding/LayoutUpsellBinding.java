/*
 * Binds a RelativeLayout-rooted layout into four required TextViews and the root. inflate creates
 * the view tree and passes the root to bind. bind checks each child by id in order. Only if all
 * four exist does it call the private constructor; otherwise it throws with the missing id's
 * resource name.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class LayoutUpsellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvUpsellTitle;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private LayoutUpsellBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvUpsellTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvUpsellTitle = tvUpsellTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; attachment happens below only
    // on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.Lr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpsellBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.KN0;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.VO0;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // R.id.gP0 is also used for tvContent in LayoutVipGuideBinding; lookups are scoped to the
      // given rootView, so the two bindings do not share views.
      id = R.id.gP0;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.d21;
      TextView tvUpsellTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpsellTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all four children are found, so a wrong root type
      // is reported last.
      return new LayoutUpsellBinding((RelativeLayout) rootView, tvCancel, tvConfirm, tvContent,
          tvUpsellTitle);
    }
    // Example: if only tvUpsellTitle is absent, the first three lookups pass, id holds R.id.d21,
    // and that id's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
