/*
 * Holds typed references to the views of one dialog layout whose root is a RelativeLayout with
 * thirteen required child views. Both inflate methods inflate the layout and end in bind. Callers
 * that already have an inflated view call bind directly. bind looks up every child by id and
 * builds the holder only when all of them are present; otherwise it throws, naming the first
 * missing id. All fields are final and set once in the private constructor, and getRoot hands back
 * the inflated root.
 */
package com.syvolin.yiplayer.databinding;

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

import com.syvolin.yiplayer.R;

public final class FragmentPlaybackGuideDialogBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, so the ViewBinding contract is the one way callers
   * get the root view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloudArrow;

  @NonNull
  public final ImageView ivCloudIcon;

  @NonNull
  public final ImageView ivLiveArrow;

  @NonNull
  public final ImageView ivLiveIcon;

  @NonNull
  public final ImageView ivTimingArrow;

  @NonNull
  public final LinearLayout llCloudText;

  @NonNull
  public final LinearLayout llTimingText;

  @NonNull
  public final RelativeLayout rlCloudTip;

  @NonNull
  public final RelativeLayout rlLiveTip;

  @NonNull
  public final RelativeLayout rlTimingIcon;

  @NonNull
  public final RelativeLayout rlTimingSupportTip;

  @NonNull
  public final RelativeLayout rlTimingTip;

  @NonNull
  public final TextView tvLiveText;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling this.
   */
  private FragmentPlaybackGuideDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCloudArrow, @NonNull ImageView ivCloudIcon,
      @NonNull ImageView ivLiveArrow, @NonNull ImageView ivLiveIcon,
      @NonNull ImageView ivTimingArrow, @NonNull LinearLayout llCloudText,
      @NonNull LinearLayout llTimingText, @NonNull RelativeLayout rlCloudTip,
      @NonNull RelativeLayout rlLiveTip, @NonNull RelativeLayout rlTimingIcon,
      @NonNull RelativeLayout rlTimingSupportTip, @NonNull RelativeLayout rlTimingTip,
      @NonNull TextView tvLiveText) {
    this.rootView = rootView;
    this.ivCloudArrow = ivCloudArrow;
    this.ivCloudIcon = ivCloudIcon;
    this.ivLiveArrow = ivLiveArrow;
    this.ivLiveIcon = ivLiveIcon;
    this.ivTimingArrow = ivTimingArrow;
    this.llCloudText = llCloudText;
    this.llTimingText = llTimingText;
    this.rlCloudTip = rlCloudTip;
    this.rlLiveTip = rlLiveTip;
    this.rlTimingIcon = rlTimingIcon;
    this.rlTimingSupportTip = rlTimingSupportTip;
    this.rlTimingTip = rlTimingTip;
    this.tvLiveText = tvLiveText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaybackGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is inflated with no container, so layout attributes on
    // the layout's root element get no parent to apply to; use the three-argument form when they
    // matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaybackGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true LayoutInflater returns the parent
    // instead of the layout's own root, and bind would then search and cast the wrong view.
    // Passing parent still lets the root's layout params be built for that parent.
    View root = inflater.inflate(R.layout.Z3, parent, false);
    // Attaching happens by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaybackGuideDialogBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a failed lookup it still holds the id of the view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labeled block. Its only normal exit is the return at
    // its end, so reaching the lines after the block always means a view was missing.
    missingId: {
      id = R.id.sd;
      // findChildViewById searches only the root's descendants and returns null, not an exception,
      // when the id is absent.
      ImageView ivCloudArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudArrow == null) {
        break missingId;
      }

      id = R.id.vd;
      ImageView ivCloudIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudIcon == null) {
        break missingId;
      }

      id = R.id.xe;
      ImageView ivLiveArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveArrow == null) {
        break missingId;
      }

      id = R.id.ye;
      ImageView ivLiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveIcon == null) {
        break missingId;
      }

      id = R.id.If;
      ImageView ivTimingArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTimingArrow == null) {
        break missingId;
      }

      id = R.id.ci;
      LinearLayout llCloudText = ViewBindings.findChildViewById(rootView, id);
      if (llCloudText == null) {
        break missingId;
      }

      id = R.id.Sj;
      LinearLayout llTimingText = ViewBindings.findChildViewById(rootView, id);
      if (llTimingText == null) {
        break missingId;
      }

      id = R.id.iq;
      RelativeLayout rlCloudTip = ViewBindings.findChildViewById(rootView, id);
      if (rlCloudTip == null) {
        break missingId;
      }

      id = R.id.Eq;
      RelativeLayout rlLiveTip = ViewBindings.findChildViewById(rootView, id);
      if (rlLiveTip == null) {
        break missingId;
      }

      id = R.id.cr;
      RelativeLayout rlTimingIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlTimingIcon == null) {
        break missingId;
      }

      id = R.id.dr;
      RelativeLayout rlTimingSupportTip = ViewBindings.findChildViewById(rootView, id);
      if (rlTimingSupportTip == null) {
        break missingId;
      }

      id = R.id.er;
      RelativeLayout rlTimingTip = ViewBindings.findChildViewById(rootView, id);
      if (rlTimingTip == null) {
        break missingId;
      }

      id = R.id.fB;
      TextView tvLiveText = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new FragmentPlaybackGuideDialogBinding((RelativeLayout) rootView, ivCloudArrow,
          ivCloudIcon, ivLiveArrow, ivLiveIcon, ivTimingArrow, llCloudText, llTimingText,
          rlCloudTip, rlLiveTip, rlTimingIcon, rlTimingSupportTip, rlTimingTip, tvLiveText);
    }
    // Lookups run in field order and stop at the first miss, so only that one view is reported: if
    // the views at R.id.sd and R.id.vd are found but R.id.xe is not, the message names R.id.xe's
    // resource and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
