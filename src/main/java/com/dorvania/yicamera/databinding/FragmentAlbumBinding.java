/*
 * Connects the R.layout.vi tree to twelve typed view fields plus its root LinearLayout. inflate
 * creates the tree and hands its root to bind. bind fetches every view by id in a fixed order and
 * calls the private constructor only when all twelve are found. If any lookup returns null, bind
 * stops at that view and throws a NullPointerException naming its resource, so a returned binding
 * never holds a null field. The instance adds no state of its own; it only keeps the views it was
 * given.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.ScrollableViewPager;

public final class FragmentAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView albumAllChoose;

  @NonNull
  public final TextView albumCancel;

  @NonNull
  public final RadioButton albumPicture;

  @NonNull
  public final RadioGroup albumRadioGroup;

  @NonNull
  public final TextView albumTitle;

  @NonNull
  public final RadioButton albumVideo;

  @NonNull
  public final ScrollableViewPager albumViewPager;

  @NonNull
  public final Toolbar barTitle;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageEdit;

  @NonNull
  public final RelativeLayout titleLayoutEdit;

  @NonNull
  public final RelativeLayout titleLayoutShow;

  private FragmentAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull TextView albumAllChoose,
      @NonNull TextView albumCancel,
      @NonNull RadioButton albumPicture,
      @NonNull RadioGroup albumRadioGroup,
      @NonNull TextView albumTitle,
      @NonNull RadioButton albumVideo,
      @NonNull ScrollableViewPager albumViewPager,
      @NonNull Toolbar barTitle,
      @NonNull ImageView imageBack,
      @NonNull ImageView imageEdit,
      @NonNull RelativeLayout titleLayoutEdit,
      @NonNull RelativeLayout titleLayoutShow) {
    this.rootView = rootView;
    this.albumAllChoose = albumAllChoose;
    this.albumCancel = albumCancel;
    this.albumPicture = albumPicture;
    this.albumRadioGroup = albumRadioGroup;
    this.albumTitle = albumTitle;
    this.albumVideo = albumVideo;
    this.albumViewPager = albumViewPager;
    this.barTitle = barTitle;
    this.imageBack = imageBack;
    this.imageEdit = imageEdit;
    this.titleLayoutEdit = titleLayoutEdit;
    this.titleLayoutShow = titleLayoutShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the call return the inflated root rather than parent, while a non-null
    // parent still supplies layout parameters. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.vi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so when control leaves the block, id
      // names the view that was not found.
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

      id = R.id.p2;
      RadioButton albumPicture = ViewBindings.findChildViewById(rootView, id);
      if (albumPicture == null) {
        break missingId;
      }

      id = R.id.s2;
      RadioGroup albumRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (albumRadioGroup == null) {
        break missingId;
      }

      id = R.id.v2;
      TextView albumTitle = ViewBindings.findChildViewById(rootView, id);
      if (albumTitle == null) {
        break missingId;
      }

      id = R.id.w2;
      RadioButton albumVideo = ViewBindings.findChildViewById(rootView, id);
      if (albumVideo == null) {
        break missingId;
      }

      id = R.id.x2;
      // findChildViewById is generic, so the declared type sets the cast. If the view under
      // R.id.x2 is not a ScrollableViewPager, the assignment throws ClassCastException instead of
      // breaking out.
      ScrollableViewPager albumViewPager = ViewBindings.findChildViewById(rootView, id);
      if (albumViewPager == null) {
        break missingId;
      }

      id = R.id.t5;
      Toolbar barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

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

      id = R.id.PF0;
      RelativeLayout titleLayoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (titleLayoutEdit == null) {
        break missingId;
      }

      // R.id.QF0 is bound as a RelativeLayout here, so the view under that id in this layout must
      // be one. Changing its type in the layout means changing this line and the field together.
      id = R.id.QF0;
      RelativeLayout titleLayoutShow = ViewBindings.findChildViewById(rootView, id);
      if (titleLayoutShow == null) {
        break missingId;
      }

      return new FragmentAlbumBinding((LinearLayout) rootView, albumAllChoose, albumCancel,
          albumPicture, albumRadioGroup, albumTitle, albumVideo, albumViewPager, barTitle,
          imageBack, imageEdit, titleLayoutEdit, titleLayoutShow);
    }
    // Example: if f2, g2 and p2 resolve but R.id.s2 does not, id is R.id.s2 here and the message
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
