/*
 * Binds a ConstraintLayout-rooted screen to typed references for its controls, guidelines, images,
 * list and text views, plus a nested ProgressLoadingBinding for an included section. Both inflate
 * overloads create the view tree and end in bind, which looks up each child by id in a fixed order
 * and stops at the first one that is absent. All fields are final and set once in the private
 * constructor, so views are resolved a single time and callers then read the public fields.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityWelcomeToKamiCloudBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CardView card;

  @NonNull
  public final FrameLayout collapsingLogo;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final RecyclerView planDetailsRecyclerView;

  /**
   * Holds a binding rather than a raw view, so the included section's own children are reached
   * through this object.
   */
  @NonNull
  public final ProgressLoadingBinding progressView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  private ActivityWelcomeToKamiCloudBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull CardView card, @NonNull FrameLayout collapsingLogo,
      @NonNull Guideline guideline, @NonNull Guideline guideline1, @NonNull ImageView imageView6,
      @NonNull ImageView imageView8, @NonNull ImageView ivNavigation,
      @NonNull RecyclerView planDetailsRecyclerView, @NonNull ProgressLoadingBinding progressView,
      @NonNull TextView subtitleTextView, @NonNull TextView textView12,
      @NonNull TextView textView13) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.card = card;
    this.collapsingLogo = collapsingLogo;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.imageView6 = imageView6;
    this.imageView8 = imageView8;
    this.ivNavigation = ivNavigation;
    this.planDetailsRecyclerView = planDetailsRecyclerView;
    this.progressView = progressView;
    this.subtitleTextView = subtitleTextView;
    this.textView12 = textView12;
    this.textView13 = textView13;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeToKamiCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is unattached and gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeToKamiCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater size layout params from it without
    // adding the view.
    View root = inflater.inflate(R.layout.F7, parent, false);
    // addView runs only here, so a null parent is accepted only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeToKamiCloudBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block and skips the return, so control falls to the
    // error path with id still set to the view that was not found.
    missingId: {
      id = R.id.g9;
      // Lookups run in field order and stop at the first gap. For example, if btnNext is found but
      // no view has the card id, id is R.id.fc when the block exits, and only that name appears in
      // the message.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.fc;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.Vf;
      FrameLayout collapsingLogo = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLogo == null) {
        break missingId;
      }

      id = R.id.qu;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ru;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.fx;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.gx;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.FH;
      ImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.Vd0;
      RecyclerView planDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (planDetailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.zf0;
      // Kept as a plain View because the included section is wrapped in its own binding in the
      // next step.
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining text views are checked, so a failure inside
      // ProgressLoadingBinding.bind surfaces ahead of a missing subtitle or text view.
      ProgressLoadingBinding binding_progressView = ProgressLoadingBinding.bind(progressView);

      id = R.id.HC0;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.vE0;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.wE0;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root cast fails with a
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityWelcomeToKamiCloudBinding((ConstraintLayout) rootView, btnNext, card,
          collapsingLogo, guideline, guideline1, imageView6, imageView8, ivNavigation,
          planDetailsRecyclerView, binding_progressView, subtitleTextView, textView12, textView13);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
