/*
 * Binds a layout with a FrameLayout root that holds a mask view, a radio group with two radio
 * buttons, a content container and a ScrollableViewPager. inflate creates the tree and passes it
 * to bind, which looks up the six children by ID in a fixed order and builds an immutable binding
 * from them. The binding does no wiring between the buttons and the pager; it only holds
 * references for callers to use. If any child is missing, bind throws a NullPointerException with
 * that child's resource name.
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
import com.dorvania.yicamera.view.ScrollableViewPager;

public final class FragmentP2pPlayerBottomBinding implements ViewBinding {
  /**
   * Top of the tree as inflated; unlike the other fields, it is private and reached only through
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bottomMask;

  @NonNull
  public final RadioGroup contentRg;

  @NonNull
  public final LinearLayout rootContent;

  @NonNull
  public final RadioButton tab1;

  @NonNull
  public final RadioButton tab2;

  @NonNull
  public final ScrollableViewPager viewpager;

  private FragmentP2pPlayerBottomBinding(@NonNull FrameLayout rootView, @NonNull View bottomMask,
      @NonNull RadioGroup contentRg, @NonNull LinearLayout rootContent, @NonNull RadioButton tab1,
      @NonNull RadioButton tab2, @NonNull ScrollableViewPager viewpager) {
    this.rootView = rootView;
    this.bottomMask = bottomMask;
    this.contentRg = contentRg;
    this.rootContent = rootContent;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentP2pPlayerBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentP2pPlayerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false. With true, LayoutInflater would
    // return the parent instead of the inflated root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.ak, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentP2pPlayerBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is bottomMask, contentRg, rootContent, tab1, tab2, viewpager, and the first
    // null in that order decides the reported ID. For example, with only the two tabs missing,
    // R.id.oD0 is named.
    missingId: {
      id = R.id.A7;
      View bottomMask = ViewBindings.findChildViewById(rootView, id);
      if (bottomMask == null) {
        break missingId;
      }

      id = R.id.Qg;
      RadioGroup contentRg = ViewBindings.findChildViewById(rootView, id);
      if (contentRg == null) {
        break missingId;
      }

      id = R.id.Sm0;
      LinearLayout rootContent = ViewBindings.findChildViewById(rootView, id);
      if (rootContent == null) {
        break missingId;
      }

      // tab1 and tab2 are separate lookups under the root, so each must be present on its own;
      // neither is taken from contentRg.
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

      id = R.id.Pa1;
      ScrollableViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; another root type throws ClassCastException.
      return new FragmentP2pPlayerBottomBinding((FrameLayout) rootView, bottomMask, contentRg,
          rootContent, tab1, tab2, viewpager);
    }
    // Reached only by a break, with id still holding the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
