/*
 * Gives typed access to a layout whose root FrameLayout is exposed both through getRoot and
 * through the public flGuideRoot field. Beside it sit six required children: a FrameLayout, a
 * LinearLayout and four TextViews. The inflate overloads load the layout and pass its root to
 * bind, which resolves each child by id in declaration order. If a child cannot be found, bind
 * throws a NullPointerException naming the first missing id. The binding holds only these final
 * references.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class LayoutWelcomeGiftFeatureGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flDecorLayer;

  /**
   * Same object as rootView; bind assigns the root to it rather than looking it up by id.
   */
  @NonNull
  public final FrameLayout flGuideRoot;

  @NonNull
  public final LinearLayout llContentPanel;

  @NonNull
  public final TextView tvGuideButton;

  @NonNull
  public final TextView tvGuideContent;

  @NonNull
  public final TextView tvGuideTitle;

  @NonNull
  public final TextView tvStepIndicator;

  private LayoutWelcomeGiftFeatureGuideBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flDecorLayer, @NonNull FrameLayout flGuideRoot,
      @NonNull LinearLayout llContentPanel, @NonNull TextView tvGuideButton,
      @NonNull TextView tvGuideContent, @NonNull TextView tvGuideTitle,
      @NonNull TextView tvStepIndicator) {
    this.rootView = rootView;
    this.flDecorLayer = flDecorLayer;
    this.flGuideRoot = flGuideRoot;
    this.llContentPanel = llContentPanel;
    this.tvGuideButton = tvGuideButton;
    this.tvGuideContent = tvGuideContent;
    this.tvGuideTitle = tvGuideTitle;
    this.tvStepIndicator = tvStepIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWelcomeGiftFeatureGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWelcomeGiftFeatureGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment, when requested, is done by addView after inflation rather than by the inflater,
    // so parent here only supplies layout params; a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.Z5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWelcomeGiftFeatureGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.G9;
      FrameLayout flDecorLayer = ViewBindings.findChildViewById(rootView, id);
      if (flDecorLayer == null) {
        break missingId;
      }

      // flGuideRoot is the root view itself, cast rather than looked up, so no id check applies to
      // it; a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout flGuideRoot = (FrameLayout) rootView;

      id = R.id.ii;
      LinearLayout llContentPanel = ViewBindings.findChildViewById(rootView, id);
      if (llContentPanel == null) {
        break missingId;
      }

      id = R.id.GA;
      TextView tvGuideButton = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideButton == null) {
        break missingId;
      }

      id = R.id.HA;
      TextView tvGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideContent == null) {
        break missingId;
      }

      id = R.id.IA;
      TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      id = R.id.vD;
      TextView tvStepIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvStepIndicator == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as flGuideRoot.
      return new LayoutWelcomeGiftFeatureGuideBinding((FrameLayout) rootView, flDecorLayer,
          flGuideRoot, llContentPanel, tvGuideButton, tvGuideContent, tvGuideTitle,
          tvStepIndicator);
    }
    // id holds whichever lookup just failed; for example, a missing tvGuideTitle is reported with
    // its id after flDecorLayer through tvGuideContent were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
