/*
 * Wraps one inflated layout and exposes eleven of its child views as typed final fields alongside
 * the FrameLayout root. Callers reach it through inflate, which inflates the layout and hands the
 * result to bind, or through bind directly when a view tree already exists. bind looks each child
 * up by resource id in a fixed order and stops at the first one it cannot find, throwing with that
 * id's resource name. As a result, an instance is only ever built with every field filled.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ProgressButton;

public final class ActivityPmSystemTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressButton btnNext;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final CardView cvArmDisarm;

  @NonNull
  public final TextView cvArmDisarmText;

  @NonNull
  public final CardView cvTrigger;

  @NonNull
  public final TextView cvTriggerText;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivArmDisarm;

  @NonNull
  public final ImageView ivTrigger;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ScrollView slContent;

  /**
   * Private so that instances come only from bind, which has already checked that none of the
   * arguments is null.
   */
  private ActivityPmSystemTestBinding(@NonNull FrameLayout rootView, @NonNull ProgressButton btnNext,
      @NonNull TextView btnSkip, @NonNull CardView cvArmDisarm, @NonNull TextView cvArmDisarmText,
      @NonNull CardView cvTrigger, @NonNull TextView cvTriggerText,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivArmDisarm,
      @NonNull ImageView ivTrigger, @NonNull LinearLayout llBottom, @NonNull ScrollView slContent) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.cvArmDisarm = cvArmDisarm;
    this.cvArmDisarmText = cvArmDisarmText;
    this.cvTrigger = cvTrigger;
    this.cvTriggerText = cvTriggerText;
    this.fragmentContainer = fragmentContainer;
    this.ivArmDisarm = ivArmDisarm;
    this.ivTrigger = ivTrigger;
    this.llBottom = llBottom;
    this.slContent = slContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPmSystemTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and the caller must place it, for
    // example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmSystemTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; attaching
    // happens in the next step with addView instead. The parent is still passed so the root's
    // layout parameters can be generated from it.
    View root = inflater.inflate(R.layout.F5, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmSystemTestBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found.
    int id;
    // Each break leaves this labeled block early, skipping the constructor call and falling
    // through to the exception below.
    missingId: {
      id = R.id.g9;
      ProgressButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.O9;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.ji;
      CardView cvArmDisarm = ViewBindings.findChildViewById(rootView, id);
      if (cvArmDisarm == null) {
        break missingId;
      }

      id = R.id.ki;
      TextView cvArmDisarmText = ViewBindings.findChildViewById(rootView, id);
      if (cvArmDisarmText == null) {
        break missingId;
      }

      id = R.id.Si;
      CardView cvTrigger = ViewBindings.findChildViewById(rootView, id);
      if (cvTrigger == null) {
        break missingId;
      }

      id = R.id.Ti;
      TextView cvTriggerText = ViewBindings.findChildViewById(rootView, id);
      if (cvTriggerText == null) {
        break missingId;
      }

      id = R.id.Qs;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.FD;
      ImageView ivArmDisarm = ViewBindings.findChildViewById(rootView, id);
      if (ivArmDisarm == null) {
        break missingId;
      }

      id = R.id.EK;
      ImageView ivTrigger = ViewBindings.findChildViewById(rootView, id);
      if (ivTrigger == null) {
        break missingId;
      }

      id = R.id.EQ;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.SA0;
      ScrollView slContent = ViewBindings.findChildViewById(rootView, id);
      if (slContent == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if the
      // given root is not a FrameLayout.
      return new ActivityPmSystemTestBinding((FrameLayout) rootView, btnNext, btnSkip, cvArmDisarm,
          cvArmDisarmText, cvTrigger, cvTriggerText, fragmentContainer, ivArmDisarm, ivTrigger,
          llBottom, slContent);
    }
    // Example: if the first three lookups succeed and the one for R.id.ki returns null, id still
    // holds R.id.ki, so its resource name is what appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
