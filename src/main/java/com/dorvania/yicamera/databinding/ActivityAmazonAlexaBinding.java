/*
 * Binds the view tree of R.layout.e0. inflate builds the tree, and bind looks up eleven required
 * children by id. Only when every one is found does bind pack them, with the RelativeLayout root,
 * into one holder whose public final fields give callers direct access. The fields are final
 * references fixed at binding time and are never looked up again. A missing child stops binding
 * with a NullPointerException that names its resource.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityAmazonAlexaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alexaEcho01;

  @NonNull
  public final TextView alexaExamp;

  @NonNull
  public final TextView alexaTip1;

  @NonNull
  public final TextView alexaTip2;

  @NonNull
  public final TextView connectKam;

  @NonNull
  public final ImageView ic;

  @NonNull
  public final ImageView ivSmallIcon;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvConnectFinish;

  @NonNull
  public final TextView tvDisconnect;

  private ActivityAmazonAlexaBinding(@NonNull RelativeLayout rootView, @NonNull TextView alexaEcho01,
      @NonNull TextView alexaExamp, @NonNull TextView alexaTip1, @NonNull TextView alexaTip2,
      @NonNull TextView connectKam, @NonNull ImageView ic, @NonNull ImageView ivSmallIcon,
      @NonNull LinearLayout ll, @NonNull TextView tvConnect, @NonNull TextView tvConnectFinish,
      @NonNull TextView tvDisconnect) {
    this.rootView = rootView;
    this.alexaEcho01 = alexaEcho01;
    this.alexaExamp = alexaExamp;
    this.alexaTip1 = alexaTip1;
    this.alexaTip2 = alexaTip2;
    this.connectKam = connectKam;
    this.ic = ic;
    this.ivSmallIcon = ivSmallIcon;
    this.ll = ll;
    this.tvConnect = tvConnect;
    this.tvConnectFinish = tvConnectFinish;
    this.tvDisconnect = tvDisconnect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAmazonAlexaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmazonAlexaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. parent, when given, only supplies layout parameters, and
    // the explicit addView below needs it non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.e0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAmazonAlexaBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // A break leaves this block with id still holding the lookup that failed. For example, if
    // R.id.g3 is absent, the first two lookups succeed, id is R.id.g3 at the break, and the
    // message names that resource even if later ids are missing too.
    missingId: {
      id = R.id.d3;
      // findChildViewById searches only the views below rootView, so rootView itself never matches
      // one of these ids.
      TextView alexaEcho01 = ViewBindings.findChildViewById(rootView, id);
      if (alexaEcho01 == null) {
        break missingId;
      }

      id = R.id.e3;
      TextView alexaExamp = ViewBindings.findChildViewById(rootView, id);
      if (alexaExamp == null) {
        break missingId;
      }

      id = R.id.g3;
      TextView alexaTip1 = ViewBindings.findChildViewById(rootView, id);
      if (alexaTip1 == null) {
        break missingId;
      }

      id = R.id.h3;
      TextView alexaTip2 = ViewBindings.findChildViewById(rootView, id);
      if (alexaTip2 == null) {
        break missingId;
      }

      id = R.id.xg;
      TextView connectKam = ViewBindings.findChildViewById(rootView, id);
      if (connectKam == null) {
        break missingId;
      }

      id = R.id.tw;
      ImageView ic = ViewBindings.findChildViewById(rootView, id);
      if (ic == null) {
        break missingId;
      }

      id = R.id.KM;
      ImageView ivSmallIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallIcon == null) {
        break missingId;
      }

      id = R.id.N00;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.u41;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.v41;
      TextView tvConnectFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectFinish == null) {
        break missingId;
      }

      id = R.id.M41;
      TextView tvDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnect == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; the cast requires the layout's root to be a
      // RelativeLayout.
      return new ActivityAmazonAlexaBinding((RelativeLayout) rootView, alexaEcho01, alexaExamp,
          alexaTip1, alexaTip2, connectKam, ic, ivSmallIcon, ll, tvConnect, tvConnectFinish,
          tvDisconnect);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
