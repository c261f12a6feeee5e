/*
 * Wraps the activity_sharing layout in typed references: a CardView, an ImageView, a LinearLayout,
 * a RecyclerView and three TextViews beneath a FrameLayout root. The inflate overloads create the
 * tree and pass it to bind, which resolves each id in turn and builds the binding only if none is
 * missing. Each field is final and assigned once in the private constructor.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivitySharingBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns it with its concrete FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView ivSharingHead;

  @NonNull
  public final ImageView ivSharingUser;

  /**
   * A LinearLayout, not a Button; this binding attaches no click handling, so any is added by the
   * caller to this container.
   */
  @NonNull
  public final LinearLayout sharingBtn;

  @NonNull
  public final RecyclerView sharingList;

  @NonNull
  public final TextView tvShareListTitle;

  @NonNull
  public final TextView tvShareNobody;

  @NonNull
  public final TextView tvSharingUser;

  private ActivitySharingBinding(@NonNull FrameLayout rootView, @NonNull CardView ivSharingHead,
      @NonNull ImageView ivSharingUser, @NonNull LinearLayout sharingBtn,
      @NonNull RecyclerView sharingList, @NonNull TextView tvShareListTitle,
      @NonNull TextView tvShareNobody, @NonNull TextView tvSharingUser) {
    this.rootView = rootView;
    this.ivSharingHead = ivSharingHead;
    this.ivSharingUser = ivSharingUser;
    this.sharingBtn = sharingBtn;
    this.sharingList = sharingList;
    this.tvShareListTitle = tvShareListTitle;
    this.tvShareNobody = tvShareNobody;
    this.tvSharingUser = tvSharingUser;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sharing, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharingBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in field order inside this block; the first null breaks out and leaves id
    // set to that view's id.
    missingId: {
      id = R.id.ivSharingHead;
      CardView ivSharingHead = ViewBindings.findChildViewById(rootView, id);
      if (ivSharingHead == null) {
        break missingId;
      }

      id = R.id.ivSharingUser;
      ImageView ivSharingUser = ViewBindings.findChildViewById(rootView, id);
      if (ivSharingUser == null) {
        break missingId;
      }

      id = R.id.sharingBtn;
      LinearLayout sharingBtn = ViewBindings.findChildViewById(rootView, id);
      if (sharingBtn == null) {
        break missingId;
      }

      id = R.id.sharingList;
      RecyclerView sharingList = ViewBindings.findChildViewById(rootView, id);
      if (sharingList == null) {
        break missingId;
      }

      id = R.id.tvShareListTitle;
      TextView tvShareListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareListTitle == null) {
        break missingId;
      }

      id = R.id.tvShareNobody;
      TextView tvShareNobody = ViewBindings.findChildViewById(rootView, id);
      if (tvShareNobody == null) {
        break missingId;
      }

      id = R.id.tvSharingUser;
      TextView tvSharingUser = ViewBindings.findChildViewById(rootView, id);
      if (tvSharingUser == null) {
        break missingId;
      }

      // Only reached with all seven views found; the cast assumes the layout's top-level element
      // is a FrameLayout.
      return new ActivitySharingBinding((FrameLayout) rootView, ivSharingHead, ivSharingUser,
          sharingBtn, sharingList, tvShareListTitle, tvShareNobody, tvSharingUser);
    }
    // Resolves the id to a name such as com.dorvania.yicamera:id/sharingList for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so callers catching lookup failures must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
