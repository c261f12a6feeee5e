/*
 * Binds an inflated RelativeLayout root to seven children, including a ViewPager, a LinearLayout,
 * a nested RelativeLayout and two plain Views. The inflate methods inflate the layout resource and
 * call bind, which finds each child by id in field order and reaches the private constructor only
 * when all are present. The first id that finds no view is turned into a resource name and thrown
 * in a NullPointerException. getRoot returns the outer RelativeLayout, distinct from the nested
 * rlBottom.
 */
package com.dorvania.yicamera.databinding;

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
import androidx.viewpager.widget.ViewPager;

import com.dorvania.yicamera.R;

public final class ActivityCloudWelcomePictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icBottom;

  /**
   * Bound as a TextView, and the lookup casts to that type, so the view with this id must be a
   * TextView or bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivNext;

  @NonNull
  public final LinearLayout llPointGroup;

  /**
   * A RelativeLayout found under the root; it is a separate view from rootView, which getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final View viewHolder;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View viewRedPoint;

  /**
   * Private, so instances come only from bind after all seven lookups have returned views.
   */
  private ActivityCloudWelcomePictureBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icBottom, @NonNull TextView ivNext, @NonNull LinearLayout llPointGroup,
      @NonNull RelativeLayout rlBottom, @NonNull View viewHolder, @NonNull ViewPager viewPager,
      @NonNull View viewRedPoint) {
    this.rootView = rootView;
    this.icBottom = icBottom;
    this.ivNext = ivNext;
    this.llPointGroup = llPointGroup;
    this.rlBottom = rlBottom;
    this.viewHolder = viewHolder;
    this.viewPager = viewPager;
    this.viewRedPoint = viewRedPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudWelcomePictureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters from a container and no attachment; the caller places
    // the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudWelcomePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the new root rather than the parent, which bind
    // needs to search and cast.
    View root = inflater.inflate(R.layout.J2, parent, false);
    // With true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudWelcomePictureBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // The order of lookups fixes which id is reported: if both viewHolder and viewPager are
    // missing, id holds R.id.Ca1 at the break and only that entry is named.
    missingId: {
      id = R.id.uw;
      ImageView icBottom = ViewBindings.findChildViewById(rootView, id);
      if (icBottom == null) {
        break missingId;
      }

      id = R.id.yM;
      TextView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.r10;
      LinearLayout llPointGroup = ViewBindings.findChildViewById(rootView, id);
      if (llPointGroup == null) {
        break missingId;
      }

      id = R.id.Ql0;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.Ca1;
      View viewHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewHolder == null) {
        break missingId;
      }

      id = R.id.Ha1;
      // The found view is cast to the androidx ViewPager type; a view with this id of another
      // class fails with ClassCastException.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.Ia1;
      View viewRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewRedPoint == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the root itself to be a
      // RelativeLayout.
      return new ActivityCloudWelcomePictureBinding((RelativeLayout) rootView, icBottom, ivNext,
          llPointGroup, rlBottom, viewHolder, viewPager, viewRedPoint);
    }
    // getResourceName gives the package:type/entry form, appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
