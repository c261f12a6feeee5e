/*
 * Binds the k4 layout's four children: two custom views from the app's view package, an ImageView
 * and a ViewPager2. Inflate and bind behave as in the other bindings: inflate creates the tree and
 * delegates to bind, which resolves each id in turn. bind fails fast on the first id it cannot
 * find.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.PageIndicator;
import com.dorvania.yicamera.view.ProgressButton;

/**
 * The root is a ConstraintLayout, which is why getRoot and the cast in bind use that type.
 */
public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressButton btnLongNext;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final PageIndicator indicator;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressButton btnLongNext, @NonNull ImageView btnNext,
      @NonNull PageIndicator indicator, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.btnLongNext = btnLongNext;
    this.btnNext = btnNext;
    this.indicator = indicator;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters during inflation. When attachToParent is true,
    // addView attaches the tree and needs a non-null parent.
    View root = inflater.inflate(R.layout.k4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id holding its resource id.
    int id;
    // Custom view types are looked up like platform ones, and the assignment of each result fixes
    // the expected class.
    missingId: {
      id = R.id.b9;
      ProgressButton btnLongNext = ViewBindings.findChildViewById(rootView, id);
      if (btnLongNext == null) {
        break missingId;
      }

      id = R.id.g9;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.Px;
      PageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.Pa1;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Runs only after all four lookups have succeeded. A root that is not a ConstraintLayout
      // makes the cast throw ClassCastException.
      return new ActivityIntroBinding((ConstraintLayout) rootView, btnLongNext, btnNext, indicator,
          viewpager);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
