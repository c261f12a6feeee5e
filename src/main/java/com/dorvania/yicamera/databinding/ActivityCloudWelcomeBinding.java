/*
 * Binds an inflated layout whose root is a ScrollView to seven child views: an image, a
 * LinearLayout and five text views. Either inflate method inflates the layout resource and passes
 * the result to bind, which resolves the children in field order and builds the binding only when
 * every lookup succeeds. The first missing child ends the search and is reported by resource name
 * in a NullPointerException. The ids bound to tvNext, tvSubTitle and tvTitle here are also used by
 * ActivityCloudWelcomeVideoBinding.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityCloudWelcomeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivWelcome;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so a binding exists only after bind has found all seven views; callers may use every
   * field without null checks.
   */
  private ActivityCloudWelcomeBinding(@NonNull ScrollView rootView, @NonNull ImageView ivWelcome,
      @NonNull LinearLayout llContent, @NonNull TextView tvNext, @NonNull TextView tvSkip,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivWelcome = ivWelcome;
    this.llContent = llContent;
    this.tvNext = tvNext;
    this.tvSkip = tvSkip;
    this.tvSubTitle = tvSubTitle;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps default layout parameters and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the new root; with attach true the
    // inflater would hand back the parent instead.
    View root = inflater.inflate(R.layout.G2, parent, false);
    // Passing true with a null parent fails here with a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudWelcomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Lookups run in field order and the first null leaves the block; for example, with ivWelcome
    // and llContent present but tvNext absent, id still holds R.id.nU0 and the exception names
    // that entry.
    missingId: {
      id = R.id.dL;
      ImageView ivWelcome = ViewBindings.findChildViewById(rootView, id);
      if (ivWelcome == null) {
        break missingId;
      }

      id = R.id.Z00;
      // The lookup result is cast to the declared type, so a view with this id that is not a
      // LinearLayout raises ClassCastException instead of the missing-view error.
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.nU0;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.nZ0;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.e01;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.U01;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.c11;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view; the cast fails if the root is not a
      // ScrollView.
      return new ActivityCloudWelcomeBinding((ScrollView) rootView, ivWelcome, llContent, tvNext,
          tvSkip, tvSubTitle, tvTip, tvTitle);
    }
    // getResourceName yields the full package:type/entry form, so the message reads "Missing
    // required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
