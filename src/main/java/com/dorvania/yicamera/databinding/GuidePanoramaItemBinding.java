/*
 * Binds a layout whose top view is a LinearLayout to a Button, an ImageView, an inner LinearLayout
 * and two CenterTextViews. guideBg is not a separate child: bind fills it with the root itself, so
 * guideBg and getRoot() are the same object. inflate builds the tree and delegates to bind, which
 * checks the five searched children in a fixed order and stops at the first one missing.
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

public final class GuidePanoramaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final LinearLayout guideBg;

  @NonNull
  public final ImageView imgGuide;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final CenterTextView tvGuideSubtitle;

  @NonNull
  public final CenterTextView tvGuideTitle;

  private GuidePanoramaItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnStart,
      @NonNull LinearLayout guideBg, @NonNull ImageView imgGuide, @NonNull LinearLayout llTitle,
      @NonNull CenterTextView tvGuideSubtitle, @NonNull CenterTextView tvGuideTitle) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.guideBg = guideBg;
    this.imgGuide = imgGuide;
    this.llTitle = llTitle;
    this.tvGuideSubtitle = tvGuideSubtitle;
    this.tvGuideTitle = tvGuideTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePanoramaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Unattached inflation with no parent, so no LayoutParams come from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePanoramaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the call returns the layout root rather than parent; attaching is done
    // manually below and needs a non-null parent.
    View root = inflater.inflate(R.layout.kl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePanoramaItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Each failed lookup breaks here with id set to the id just tried; for example, if btnStart is
    // found but imgGuide is not, the error names R.id.px.
    missingId: {
      id = R.id.T9;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own view cannot be found
      // that way and is taken by casting instead; a non-LinearLayout root throws
      // ClassCastException here.
      LinearLayout guideBg = (LinearLayout) rootView;

      id = R.id.px;
      ImageView imgGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgGuide == null) {
        break missingId;
      }

      id = R.id.MZ;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.dS0;
      CenterTextView tvGuideSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideSubtitle == null) {
        break missingId;
      }

      id = R.id.eS0;
      CenterTextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; it is the same object already held in
      // guideBg.
      return new GuidePanoramaItemBinding((LinearLayout) rootView, btnStart, guideBg, imgGuide,
          llTitle, tvGuideSubtitle, tvGuideTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
