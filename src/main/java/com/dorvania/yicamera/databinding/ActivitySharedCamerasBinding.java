/*
 * Maps the activity_shared_cameras layout, whose root is a FrameLayout, onto thirteen typed
 * fields, among them two RecyclerView lists, three RelativeLayout containers and a CardView.
 * Callers inflate through either overload, which forwards the new tree to bind; bind looks up
 * every child by id in a fixed sequence and constructs the binding only when all are present. All
 * fields are final and assigned once in the private constructor, so they keep pointing at the same
 * views for the binding's lifetime. The first missing id aborts binding with an exception that
 * names it.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivitySharedCamerasBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNotSharedAdd;

  @NonNull
  public final ImageView ivShared;

  @NonNull
  public final ImageView ivSharedDel;

  /**
   * Typed as CardView although its name starts like the ImageView fields; bind looks it up as a
   * CardView and callers get that type.
   */
  @NonNull
  public final CardView ivSharedHead;

  /**
   * Only the RecyclerView reference is held; this binding sets no adapter or layout manager, so
   * the caller supplies both before the list shows items.
   */
  @NonNull
  public final RecyclerView notSharedCameraList;

  @NonNull
  public final RelativeLayout rlNotSharedCamera;

  @NonNull
  public final RelativeLayout rlNotSharedCameraList;

  @NonNull
  public final RelativeLayout rlSharedCameraList;

  @NonNull
  public final RecyclerView sharedCameraList;

  @NonNull
  public final TextView tvNotSharedCamera;

  @NonNull
  public final TextView tvShared;

  @NonNull
  public final TextView tvSharedCamera;

  @NonNull
  public final TextView tvSharedEmail;

  /**
   * Argument order matches the field order and the lookup order in bind; adding a view means
   * updating all three together.
   */
  private ActivitySharedCamerasBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivNotSharedAdd, @NonNull ImageView ivShared,
      @NonNull ImageView ivSharedDel, @NonNull CardView ivSharedHead,
      @NonNull RecyclerView notSharedCameraList, @NonNull RelativeLayout rlNotSharedCamera,
      @NonNull RelativeLayout rlNotSharedCameraList, @NonNull RelativeLayout rlSharedCameraList,
      @NonNull RecyclerView sharedCameraList, @NonNull TextView tvNotSharedCamera,
      @NonNull TextView tvShared, @NonNull TextView tvSharedCamera,
      @NonNull TextView tvSharedEmail) {
    this.rootView = rootView;
    this.ivNotSharedAdd = ivNotSharedAdd;
    this.ivShared = ivShared;
    this.ivSharedDel = ivSharedDel;
    this.ivSharedHead = ivSharedHead;
    this.notSharedCameraList = notSharedCameraList;
    this.rlNotSharedCamera = rlNotSharedCamera;
    this.rlNotSharedCameraList = rlNotSharedCameraList;
    this.rlSharedCameraList = rlSharedCameraList;
    this.sharedCameraList = sharedCameraList;
    this.tvNotSharedCamera = tvNotSharedCamera;
    this.tvShared = tvShared;
    this.tvSharedCamera = tvSharedCamera;
    this.tvSharedEmail = tvSharedEmail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharedCamerasBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharedCamerasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root, which bind needs; the
    // parent, when given, only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_shared_cameras, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharedCamerasBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it identifies the view that was not found.
    int id;
    // Thirteen lookups share this block; a break from any of them skips the constructor and
    // reaches the throw.
    missingId: {
      id = R.id.ivNotSharedAdd;
      ImageView ivNotSharedAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivNotSharedAdd == null) {
        break missingId;
      }

      id = R.id.ivShared;
      ImageView ivShared = ViewBindings.findChildViewById(rootView, id);
      if (ivShared == null) {
        break missingId;
      }

      id = R.id.ivSharedDel;
      ImageView ivSharedDel = ViewBindings.findChildViewById(rootView, id);
      if (ivSharedDel == null) {
        break missingId;
      }

      id = R.id.ivSharedHead;
      CardView ivSharedHead = ViewBindings.findChildViewById(rootView, id);
      if (ivSharedHead == null) {
        break missingId;
      }

      id = R.id.notSharedCameraList;
      RecyclerView notSharedCameraList = ViewBindings.findChildViewById(rootView, id);
      if (notSharedCameraList == null) {
        break missingId;
      }

      id = R.id.rlNotSharedCamera;
      RelativeLayout rlNotSharedCamera = ViewBindings.findChildViewById(rootView, id);
      if (rlNotSharedCamera == null) {
        break missingId;
      }

      id = R.id.rlNotSharedCameraList;
      RelativeLayout rlNotSharedCameraList = ViewBindings.findChildViewById(rootView, id);
      if (rlNotSharedCameraList == null) {
        break missingId;
      }

      id = R.id.rlSharedCameraList;
      RelativeLayout rlSharedCameraList = ViewBindings.findChildViewById(rootView, id);
      if (rlSharedCameraList == null) {
        break missingId;
      }

      id = R.id.sharedCameraList;
      RecyclerView sharedCameraList = ViewBindings.findChildViewById(rootView, id);
      if (sharedCameraList == null) {
        break missingId;
      }

      id = R.id.tvNotSharedCamera;
      TextView tvNotSharedCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSharedCamera == null) {
        break missingId;
      }

      id = R.id.tvShared;
      TextView tvShared = ViewBindings.findChildViewById(rootView, id);
      if (tvShared == null) {
        break missingId;
      }

      id = R.id.tvSharedCamera;
      TextView tvSharedCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedCamera == null) {
        break missingId;
      }

      id = R.id.tvSharedEmail;
      TextView tvSharedEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedEmail == null) {
        break missingId;
      }

      // All thirteen references are non-null here; the root cast requires a FrameLayout at the top
      // of the layout.
      return new ActivitySharedCamerasBinding((FrameLayout) rootView, ivNotSharedAdd, ivShared,
          ivSharedDel, ivSharedHead, notSharedCameraList, rlNotSharedCamera, rlNotSharedCameraList,
          rlSharedCameraList, sharedCameraList, tvNotSharedCamera, tvShared, tvSharedCamera,
          tvSharedEmail);
    }
    // Converts the failed int id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // If both sharedCameraList and tvSharedEmail were missing, only sharedCameraList is reported
    // because it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
