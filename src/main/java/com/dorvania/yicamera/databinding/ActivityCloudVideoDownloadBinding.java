/*
 * Binds a layout whose root is a LinearLayout to thirteen child views: a Toolbar, a RecyclerView,
 * two RelativeLayouts and several ImageViews and TextViews. Either inflate overload inflates the
 * layout and hands its root to bind. bind looks up each view by id in a fixed order, and only when
 * every one is found does it call the private constructor, which stores them in final fields. A
 * missing view stops binding with a NullPointerException whose message gives that view's resource
 * name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityCloudVideoDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Toolbar comes from androidx.appcompat, so the view at this id must be that class and not
   * the platform Toolbar.
   */
  @NonNull
  public final Toolbar barTitle;

  @NonNull
  public final TextView cloudVideoNoTask;

  /**
   * Typed as a LinearLayout whatever its name suggests; bind looks up this id with that type.
   */
  @NonNull
  public final LinearLayout controllRelative;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView mobileTotalSizeText;

  /**
   * The RecyclerView is handed over as found; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout titleLayoutEdit;

  @NonNull
  public final RelativeLayout titleLayoutShow;

  @NonNull
  public final ImageView videoMessageDelete;

  @NonNull
  public final TextView videoMessageDeleteCancel;

  @NonNull
  public final TextView videoMessageDeleteChoose;

  @NonNull
  public final TextView videoMessageDeleteTitle;

  @NonNull
  public final ImageView videoMessageEdit;

  /**
   * Private, so bind is the only way to build this binding, and only after all thirteen lookups
   * have succeeded.
   */
  private ActivityCloudVideoDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar barTitle, @NonNull TextView cloudVideoNoTask,
      @NonNull LinearLayout controllRelative, @NonNull ImageView ivBack,
      @NonNull TextView mobileTotalSizeText, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout titleLayoutEdit, @NonNull RelativeLayout titleLayoutShow,
      @NonNull ImageView videoMessageDelete, @NonNull TextView videoMessageDeleteCancel,
      @NonNull TextView videoMessageDeleteChoose, @NonNull TextView videoMessageDeleteTitle,
      @NonNull ImageView videoMessageEdit) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.cloudVideoNoTask = cloudVideoNoTask;
    this.controllRelative = controllRelative;
    this.ivBack = ivBack;
    this.mobileTotalSizeText = mobileTotalSizeText;
    this.recyclerView = recyclerView;
    this.titleLayoutEdit = titleLayoutEdit;
    this.titleLayoutShow = titleLayoutShow;
    this.videoMessageDelete = videoMessageDelete;
    this.videoMessageDeleteCancel = videoMessageDeleteCancel;
    this.videoMessageDeleteChoose = videoMessageDeleteChoose;
    this.videoMessageDeleteTitle = videoMessageDeleteTitle;
    this.videoMessageEdit = videoMessageEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudVideoDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflated root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudVideoDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root rather than the parent; the
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.F2, parent, false);
    // When attaching is requested the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCloudVideoDownloadBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the failed view's id;
    // only the return at its end exits without throwing.
    missingId: {
      // id is assigned before each lookup; for example, if the Toolbar and the no-task text are
      // found but the view at R.id.Wg is not, id is left at R.id.Wg and the message names that
      // resource.
      id = R.id.t5;
      // findChildViewById searches only beneath the root, and returns null if the root is not a
      // ViewGroup, so every lookup would then fail starting with this one.
      Toolbar barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.Af;
      TextView cloudVideoNoTask = ViewBindings.findChildViewById(rootView, id);
      if (cloudVideoNoTask == null) {
        break missingId;
      }

      id = R.id.Wg;
      LinearLayout controllRelative = ViewBindings.findChildViewById(rootView, id);
      if (controllRelative == null) {
        break missingId;
      }

      id = R.id.UD;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.u70;
      TextView mobileTotalSizeText = ViewBindings.findChildViewById(rootView, id);
      if (mobileTotalSizeText == null) {
        break missingId;
      }

      id = R.id.Vg0;
      // The lookup's result type comes from the assignment, so a view at this id that is not a
      // RecyclerView throws ClassCastException rather than the missing-view error.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.S91;
      ImageView videoMessageDelete = ViewBindings.findChildViewById(rootView, id);
      if (videoMessageDelete == null) {
        break missingId;
      }

      id = R.id.T91;
      TextView videoMessageDeleteCancel = ViewBindings.findChildViewById(rootView, id);
      if (videoMessageDeleteCancel == null) {
        break missingId;
      }

      id = R.id.U91;
      TextView videoMessageDeleteChoose = ViewBindings.findChildViewById(rootView, id);
      if (videoMessageDeleteChoose == null) {
        break missingId;
      }

      id = R.id.V91;
      TextView videoMessageDeleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoMessageDeleteTitle == null) {
        break missingId;
      }

      id = R.id.W91;
      ImageView videoMessageEdit = ViewBindings.findChildViewById(rootView, id);
      if (videoMessageEdit == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups have succeeded; the cast assumes bind's root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityCloudVideoDownloadBinding((LinearLayout) rootView, barTitle,
          cloudVideoNoTask, controllRelative, ivBack, mobileTotalSizeText, recyclerView,
          titleLayoutEdit, titleLayoutShow, videoMessageDelete, videoMessageDeleteCancel,
          videoMessageDeleteChoose, videoMessageDeleteTitle, videoMessageEdit);
    }
    // getResourceName gives the package:type/entry name of the id that failed, and throws
    // Resources.NotFoundException if that id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result true for every call that
    // returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
