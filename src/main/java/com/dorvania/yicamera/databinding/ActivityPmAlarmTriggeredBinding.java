/*
 * Binds the R.layout.a5 layout to typed fields, where only the alarm player layout is required and
 * every other view may be null. bind collects the optional views with unchecked lookups, checks
 * the one required child and wraps it in its own LayoutAlarmPlayerBinding, then builds the holder.
 * Only a missing player view makes it throw. Because the root is kept as a plain View, this
 * binding accepts whatever container type the layout's root is.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ImageButton;

public final class ActivityPmAlarmTriggeredBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @Nullable
  public final RelativeLayout btnDownloadVideo;

  @Nullable
  public final RelativeLayout btnPlayCompleteVideo;

  @Nullable
  public final RelativeLayout btnShareVideo;

  @Nullable
  public final CardView cvHelpSent;

  @Nullable
  public final AppCompatImageView ivb;

  /**
   * The only view field bind guarantees to be non-null. It wraps the included player layout.
   */
  @NonNull
  public final LayoutAlarmPlayerBinding layoutAlarmPlayer;

  @Nullable
  public final LinearLayout playCompleteView;

  @Nullable
  public final ImageButton tvGotoLive;

  @Nullable
  public final AppCompatTextView tvHelpSubtitle;

  @Nullable
  public final AppCompatTextView tvHelpTitle;

  @Nullable
  public final ImageButton tvMultiView;

  @Nullable
  public final AppCompatTextView tvNote;

  private ActivityPmAlarmTriggeredBinding(@NonNull View rootView,
      @Nullable RelativeLayout btnDownloadVideo, @Nullable RelativeLayout btnPlayCompleteVideo,
      @Nullable RelativeLayout btnShareVideo, @Nullable CardView cvHelpSent,
      @Nullable AppCompatImageView ivb, @NonNull LayoutAlarmPlayerBinding layoutAlarmPlayer,
      @Nullable LinearLayout playCompleteView, @Nullable ImageButton tvGotoLive,
      @Nullable AppCompatTextView tvHelpSubtitle, @Nullable AppCompatTextView tvHelpTitle,
      @Nullable ImageButton tvMultiView, @Nullable AppCompatTextView tvNote) {
    this.rootView = rootView;
    this.btnDownloadVideo = btnDownloadVideo;
    this.btnPlayCompleteVideo = btnPlayCompleteVideo;
    this.btnShareVideo = btnShareVideo;
    this.cvHelpSent = cvHelpSent;
    this.ivb = ivb;
    this.layoutAlarmPlayer = layoutAlarmPlayer;
    this.playCompleteView = playCompleteView;
    this.tvGotoLive = tvGotoLive;
    this.tvHelpSubtitle = tvHelpSubtitle;
    this.tvHelpTitle = tvHelpTitle;
    this.tvMultiView = tvMultiView;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPmAlarmTriggeredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmAlarmTriggeredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root rather than the parent. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.a5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmAlarmTriggeredBinding bind(@NonNull View rootView) {
    // Only the alarm player layout is required; the other views may be absent.
    int id;
    missingId: {
      // Optional lookups never set id or break out, so a null here is simply stored. If the player
      // view is missing below, these results are discarded along with the block.
      RelativeLayout btnDownloadVideo = ViewBindings.findChildViewById(rootView, R.id.G8);
      RelativeLayout btnPlayCompleteVideo = ViewBindings.findChildViewById(rootView, R.id.m9);
      RelativeLayout btnShareVideo = ViewBindings.findChildViewById(rootView, R.id.K9);
      CardView cvHelpSent = ViewBindings.findChildViewById(rootView, R.id.xi);
      AppCompatImageView ivb = ViewBindings.findChildViewById(rootView, R.id.qN);
      // id is assigned only for this lookup, so the error path can only ever report R.id.HN.
      id = R.id.HN;
      View layoutAlarmPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlarmPlayer == null) {
        break missingId;
      }
      LayoutAlarmPlayerBinding binding_layoutAlarmPlayer = LayoutAlarmPlayerBinding.bind(layoutAlarmPlayer);

      // These lookups run only once the player view has been found.
      LinearLayout playCompleteView = ViewBindings.findChildViewById(rootView, R.id.Xd0);
      ImageButton tvGotoLive = ViewBindings.findChildViewById(rootView, R.id.WR0);
      AppCompatTextView tvHelpSubtitle = ViewBindings.findChildViewById(rootView, R.id.jS0);
      AppCompatTextView tvHelpTitle = ViewBindings.findChildViewById(rootView, R.id.kS0);
      ImageButton tvMultiView = ViewBindings.findChildViewById(rootView, R.id.ZT0);
      AppCompatTextView tvNote = ViewBindings.findChildViewById(rootView, R.id.SU0);

      // No cast is applied to rootView, so any root view type is accepted.
      return new ActivityPmAlarmTriggeredBinding(rootView, btnDownloadVideo, btnPlayCompleteVideo,
          btnShareVideo, cvHelpSent, ivb, binding_layoutAlarmPlayer, playCompleteView, tvGotoLive,
          tvHelpSubtitle, tvHelpTitle, tvMultiView, tvNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
