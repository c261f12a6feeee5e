/*
 * Holds typed references to the views of one bottom-sheet layout: a ConstraintLayout root, two
 * buttons, a title, an image and three text-and-icon feature rows. Both inflate overloads create
 * the layout without attaching it during inflation and pass the new root to bind. bind looks up
 * all ten children by id and builds the object only when every one is found. Callers either go
 * through inflate or call bind on a view already created from the same layout.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

/**
 * Instances come only from bind, since the constructor is private, so every public field is set
 * once and is non-null for the life of the binding.
 */
public final class DialogPmUpsellBottomSheetBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, so callers receive it already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNegative;

  @NonNull
  public final AppCompatButton btnPositive;

  @NonNull
  public final TextView proSecurityTitle;

  @NonNull
  public final ImageView proSecurityUpsellCameraImage;

  @NonNull
  public final TextView proSecurityUpsellFeature1;

  @NonNull
  public final ImageView proSecurityUpsellFeature1Icon;

  @NonNull
  public final TextView proSecurityUpsellFeature2;

  @NonNull
  public final ImageView proSecurityUpsellFeature2Icon;

  @NonNull
  public final TextView proSecurityUpsellFeature3;

  @NonNull
  public final ImageView proSecurityUpsellFeature3Icon;

  /**
   * Only stores views that bind has already found; it does no lookups or checks of its own.
   */
  private DialogPmUpsellBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNegative, @NonNull AppCompatButton btnPositive,
      @NonNull TextView proSecurityTitle, @NonNull ImageView proSecurityUpsellCameraImage,
      @NonNull TextView proSecurityUpsellFeature1,
      @NonNull ImageView proSecurityUpsellFeature1Icon,
      @NonNull TextView proSecurityUpsellFeature2,
      @NonNull ImageView proSecurityUpsellFeature2Icon,
      @NonNull TextView proSecurityUpsellFeature3,
      @NonNull ImageView proSecurityUpsellFeature3Icon) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.proSecurityTitle = proSecurityTitle;
    this.proSecurityUpsellCameraImage = proSecurityUpsellCameraImage;
    this.proSecurityUpsellFeature1 = proSecurityUpsellFeature1;
    this.proSecurityUpsellFeature1Icon = proSecurityUpsellFeature1Icon;
    this.proSecurityUpsellFeature2 = proSecurityUpsellFeature2;
    this.proSecurityUpsellFeature2Icon = proSecurityUpsellFeature2Icon;
    this.proSecurityUpsellFeature3 = proSecurityUpsellFeature3;
    this.proSecurityUpsellFeature3Icon = proSecurityUpsellFeature3Icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPmUpsellBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPmUpsellBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies layout params,
    // and the call then returns the layout's own root instead of the parent, which bind needs.
    View root = inflater.inflate(R.layout.wg, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPmUpsellBottomSheetBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if both f9 and n9 are
      // absent only f9 is reported.
      id = R.id.f9;
      AppCompatButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.n9;
      AppCompatButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.nf0;
      TextView proSecurityTitle = ViewBindings.findChildViewById(rootView, id);
      if (proSecurityTitle == null) {
        break missingId;
      }

      id = R.id.of0;
      ImageView proSecurityUpsellCameraImage = ViewBindings.findChildViewById(rootView, id);
      if (proSecurityUpsellCameraImage == null) {
        break missingId;
      }

      id = R.id.pf0;
      TextView proSecurityUpsellFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (proSecurityUpsellFeature1 == null) {
        break missingId;
      }

      id = R.id.qf0;
      ImageView proSecurityUpsellFeature1Icon = ViewBindings.findChildViewById(rootView, id);
      if (proSecurityUpsellFeature1Icon == null) {
        break missingId;
      }

      id = R.id.rf0;
      TextView proSecurityUpsellFeature2 = ViewBindings.findChildViewById(rootView, id);
      if (proSecurityUpsellFeature2 == null) {
        break missingId;
      }

      id = R.id.sf0;
      ImageView proSecurityUpsellFeature2Icon = ViewBindings.findChildViewById(rootView, id);
      if (proSecurityUpsellFeature2Icon == null) {
        break missingId;
      }

      id = R.id.tf0;
      TextView proSecurityUpsellFeature3 = ViewBindings.findChildViewById(rootView, id);
      if (proSecurityUpsellFeature3 == null) {
        break missingId;
      }

      id = R.id.uf0;
      ImageView proSecurityUpsellFeature3Icon = ViewBindings.findChildViewById(rootView, id);
      if (proSecurityUpsellFeature3Icon == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new DialogPmUpsellBottomSheetBinding((ConstraintLayout) rootView, btnNegative,
          btnPositive, proSecurityTitle, proSecurityUpsellCameraImage, proSecurityUpsellFeature1,
          proSecurityUpsellFeature1Icon, proSecurityUpsellFeature2, proSecurityUpsellFeature2Icon,
          proSecurityUpsellFeature3, proSecurityUpsellFeature3Icon);
    }
    // Reached only through a break, with id still holding the first id that was not found;
    // getResourceName turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
