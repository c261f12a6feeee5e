/*
 * Collects typed references to a layout rooted at a FrameLayout. That layout holds a RadioGroup
 * with six RadioButtons, a ScrollableViewPager, a ReceiverCloudDiamondView and a content
 * LinearLayout. inflate inflates the layout and passes its root to bind. bind looks up each child
 * by ID in field order and builds the binding, or throws a NullPointerException naming the first
 * missing ID.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.notice.ReceiverCloudDiamondView;
import com.dorvania.yicamera.view.ScrollableViewPager;

/**
 * Instances come only from bind, through the private constructor, so all ten view fields are
 * non-null.
 */
public final class FragmentCameraPlayerBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioGroup contentRg;

  @NonNull
  public final ReceiverCloudDiamondView rlReceiveCloudDiamond;

  @NonNull
  public final LinearLayout rootContent;

  /**
   * tab1 through tab6 are six distinct views with six distinct IDs, and bind checks them in
   * numeric order. The binding itself does not link any tab to a page of viewpager.
   */
  @NonNull
  public final RadioButton tab1;

  @NonNull
  public final RadioButton tab2;

  @NonNull
  public final RadioButton tab3;

  @NonNull
  public final RadioButton tab4;

  @NonNull
  public final RadioButton tab5;

  @NonNull
  public final RadioButton tab6;

  @NonNull
  public final ScrollableViewPager viewpager;

  private FragmentCameraPlayerBottomBinding(@NonNull FrameLayout rootView,
      @NonNull RadioGroup contentRg, @NonNull ReceiverCloudDiamondView rlReceiveCloudDiamond,
      @NonNull LinearLayout rootContent, @NonNull RadioButton tab1, @NonNull RadioButton tab2,
      @NonNull RadioButton tab3, @NonNull RadioButton tab4, @NonNull RadioButton tab5,
      @NonNull RadioButton tab6, @NonNull ScrollableViewPager viewpager) {
    this.rootView = rootView;
    this.contentRg = contentRg;
    this.rlReceiveCloudDiamond = rlReceiveCloudDiamond;
    this.rootContent = rootContent;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.tab5 = tab5;
    this.tab6 = tab6;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraPlayerBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraPlayerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the returned view is the layout root that bind
    // needs. A non-null parent must be given when attachToParent is true.
    View root = inflater.inflate(R.layout.Pi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraPlayerBottomBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; its ID is then reported.
    int id;
    // The id variable keeps the ID of the view being looked up. A null result breaks straight to
    // the reporting code, skipping every later lookup.
    missingId: {
      id = R.id.Qg;
      RadioGroup contentRg = ViewBindings.findChildViewById(rootView, id);
      if (contentRg == null) {
        break missingId;
      }

      id = R.id.um0;
      ReceiverCloudDiamondView rlReceiveCloudDiamond = ViewBindings.findChildViewById(rootView, id);
      if (rlReceiveCloudDiamond == null) {
        break missingId;
      }

      id = R.id.Sm0;
      LinearLayout rootContent = ViewBindings.findChildViewById(rootView, id);
      if (rootContent == null) {
        break missingId;
      }

      id = R.id.oD0;
      RadioButton tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.pD0;
      RadioButton tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.qD0;
      RadioButton tab3 = ViewBindings.findChildViewById(rootView, id);
      if (tab3 == null) {
        break missingId;
      }

      id = R.id.rD0;
      RadioButton tab4 = ViewBindings.findChildViewById(rootView, id);
      if (tab4 == null) {
        break missingId;
      }

      id = R.id.sD0;
      RadioButton tab5 = ViewBindings.findChildViewById(rootView, id);
      if (tab5 == null) {
        break missingId;
      }

      id = R.id.tD0;
      RadioButton tab6 = ViewBindings.findChildViewById(rootView, id);
      if (tab6 == null) {
        break missingId;
      }

      id = R.id.Pa1;
      // The view found under this ID must really be a ScrollableViewPager. A plain ViewPager or
      // any other type there throws a ClassCastException at this assignment.
      ScrollableViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root must be a FrameLayout or this cast
      // throws.
      return new FragmentCameraPlayerBottomBinding((FrameLayout) rootView, contentRg,
          rlReceiveCloudDiamond, rootContent, tab1, tab2, tab3, tab4, tab5, tab6, viewpager);
    }
    // The numeric ID is turned into its resource name so the exception text identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
