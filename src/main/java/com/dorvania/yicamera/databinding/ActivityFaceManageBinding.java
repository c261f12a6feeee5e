/*
 * Binds the views of layout R.layout.r3 to typed final fields so callers can reach them without
 * their own lookups. Callers get an instance through inflate, which builds the view tree, or
 * through bind, which works on a tree already built; both paths end in bind. bind looks up eleven
 * views under the root in a fixed order. It stops at the first one absent and throws a
 * NullPointerException that names its resource. The private constructor is reached only from bind,
 * so every field of a returned instance refers to a view that was found.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ScrollableViewPager;
import com.google.android.material.tabs.TabLayout;

public final class ActivityFaceManageBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. bind casts the view it is
   * given to LinearLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView albumAllChoose;

  @NonNull
  public final TextView albumCancel;

  @NonNull
  public final TextView albumTitle;

  @NonNull
  public final Toolbar barTitle;

  /**
   * Holds a nested binding built from the found view rather than the view itself, so that view's
   * children are reached through this object.
   */
  @NonNull
  public final AlbumFaceDownloadBinding faceDownload;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageEdit;

  @NonNull
  public final ScrollableViewPager scrollableViewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout titleLayoutEdit;

  @NonNull
  public final RelativeLayout titleLayoutShow;

  private ActivityFaceManageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView albumAllChoose, @NonNull TextView albumCancel,
      @NonNull TextView albumTitle, @NonNull Toolbar barTitle,
      @NonNull AlbumFaceDownloadBinding faceDownload, @NonNull ImageView imageBack,
      @NonNull ImageView imageEdit, @NonNull ScrollableViewPager scrollableViewPager,
      @NonNull TabLayout tabLayout, @NonNull RelativeLayout titleLayoutEdit,
      @NonNull RelativeLayout titleLayoutShow) {
    this.rootView = rootView;
    this.albumAllChoose = albumAllChoose;
    this.albumCancel = albumCancel;
    this.albumTitle = albumTitle;
    this.barTitle = barTitle;
    this.faceDownload = faceDownload;
    this.imageBack = imageBack;
    this.imageEdit = imageEdit;
    this.scrollableViewPager = scrollableViewPager;
    this.tabLayout = tabLayout;
    this.titleLayoutEdit = titleLayoutEdit;
    this.titleLayoutShow = titleLayoutShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached until the caller places it.
   */
  @NonNull
  public static ActivityFaceManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets LayoutInflater derive layout params from the
    // parent without adding the view; attaching happens on the next line instead. When
    // attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.r3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceManageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Checks run in this order, so only the first gap is reported. If albumTitle (R.id.v2) is
      // absent, albumAllChoose and albumCancel have already been found, id stays R.id.v2, the
      // later lookups never run, and the message names that resource.
      id = R.id.f2;
      TextView albumAllChoose = ViewBindings.findChildViewById(rootView, id);
      if (albumAllChoose == null) {
        break missingId;
      }

      id = R.id.g2;
      TextView albumCancel = ViewBindings.findChildViewById(rootView, id);
      if (albumCancel == null) {
        break missingId;
      }

      id = R.id.v2;
      TextView albumTitle = ViewBindings.findChildViewById(rootView, id);
      if (albumTitle == null) {
        break missingId;
      }

      id = R.id.t5;
      Toolbar barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.kp;
      // Looked up as a plain View because its children are bound by AlbumFaceDownloadBinding on
      // the next line rather than here.
      View faceDownloadView = ViewBindings.findChildViewById(rootView, id);
      if (faceDownloadView == null) {
        break missingId;
      }
      AlbumFaceDownloadBinding faceDownload = AlbumFaceDownloadBinding.bind(faceDownloadView);

      id = R.id.Tw;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.Yw;
      ImageView imageEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageEdit == null) {
        break missingId;
      }

      id = R.id.qp0;
      ScrollableViewPager scrollableViewPager = ViewBindings.findChildViewById(rootView, id);
      if (scrollableViewPager == null) {
        break missingId;
      }

      id = R.id.lD0;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.PF0;
      RelativeLayout titleLayoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (titleLayoutEdit == null) {
        break missingId;
      }

      id = R.id.QF0;
      RelativeLayout titleLayoutShow = ViewBindings.findChildViewById(rootView, id);
      if (titleLayoutShow == null) {
        break missingId;
      }

      return new ActivityFaceManageBinding((LinearLayout) rootView, albumAllChoose, albumCancel,
          albumTitle, barTitle, faceDownload, imageBack, imageEdit, scrollableViewPager, tabLayout,
          titleLayoutEdit, titleLayoutShow);
    }
    // Reached only after a break, so id holds the missing view's id; getResourceName turns it into
    // the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
