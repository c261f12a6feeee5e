/*
 * Binds layout R.layout.f5 to seven typed fields, from a ProgressButton and a check box to a
 * scroll view and two text views. Either inflate method inflates the layout and passes its root to
 * bind, which can also be called directly. bind looks the views up in a fixed order and returns a
 * binding only when each is found; otherwise it throws with the name of the first missing id. The
 * image and header use R.id.KG and R.id.fS0, the same ids ActivityPmCameraUpdateBinding uses for
 * its ivImage and tvHeader.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ProgressButton;

public final class ActivityPmConfirmCameraSetupBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; bind's cast fails with ClassCastException if the
   * layout's root has another type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressButton btnSetup;

  @NonNull
  public final AppCompatCheckBox cbSelect;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  /**
   * Private so that bind, after checking each view for null, is the only way to build a binding.
   */
  private ActivityPmConfirmCameraSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressButton btnSetup, @NonNull AppCompatCheckBox cbSelect,
      @NonNull AppCompatImageView ivImage, @NonNull LinearLayout llBottom,
      @NonNull ScrollView svContent, @NonNull AppCompatTextView tvHeader,
      @NonNull AppCompatTextView tvSubTitle) {
    this.rootView = rootView;
    this.btnSetup = btnSetup;
    this.cbSelect = cbSelect;
    this.ivImage = ivImage;
    this.llBottom = llBottom;
    this.svContent = svContent;
    this.tvHeader = tvHeader;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPmConfirmCameraSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes are not applied
    // until some later parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmConfirmCameraSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below, so attachToParent
    // true needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.f5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmConfirmCameraSetupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Example: if R.id.I9 and R.id.Zc resolve but R.id.KG does not, id is R.id.KG when the block
      // is left, the four later views are never searched, and the message ends with that id's
      // resource name.
      id = R.id.I9;
      ProgressButton btnSetup = ViewBindings.findChildViewById(rootView, id);
      if (btnSetup == null) {
        break missingId;
      }

      id = R.id.Zc;
      AppCompatCheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.KG;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.EQ;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.SC0;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.fS0;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.e01;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityPmConfirmCameraSetupBinding((ConstraintLayout) rootView, btnSetup, cbSelect,
          ivImage, llBottom, svContent, tvHeader, tvSubTitle);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
