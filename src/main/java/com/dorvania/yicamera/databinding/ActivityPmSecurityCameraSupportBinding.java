/*
 * Gives typed access to the views of the layout R.layout.B5: a title, two subtitles, a list, a
 * scroll view, two linear layouts, an image and two card views. Callers either call inflate, which
 * builds the tree and passes its root to bind, or call bind on a root they already have. bind
 * finds every child by id and calls the constructor only after all eleven are found. So an
 * instance never holds a null view, and it keeps no state beyond these final references.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityPmSecurityCameraSupportBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cameraSupportCardLayout;

  @NonNull
  public final LinearLayout cameraSupportMainLayout;

  @NonNull
  public final TextView cameraSupportSubtitle1;

  @NonNull
  public final TextView cameraSupportSubtitle2;

  @NonNull
  public final TextView cameraSupportTitle;

  @NonNull
  public final LinearLayout camerasNotPairedLayout;

  @NonNull
  public final TextView noCameraPairedHeader;

  @NonNull
  public final ImageView noCameraPairedImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollviewCameraSupport;

  /**
   * Bound as a CardView despite its tv prefix, so the element with R.id.lM0 must be a CardView or
   * the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final CardView tvBuyAmazonCamera;

  /**
   * Private so that bind is the only caller; it stores arguments without checks because bind has
   * already rejected every null.
   */
  private ActivityPmSecurityCameraSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cameraSupportCardLayout, @NonNull LinearLayout cameraSupportMainLayout,
      @NonNull TextView cameraSupportSubtitle1, @NonNull TextView cameraSupportSubtitle2,
      @NonNull TextView cameraSupportTitle, @NonNull LinearLayout camerasNotPairedLayout,
      @NonNull TextView noCameraPairedHeader, @NonNull ImageView noCameraPairedImage,
      @NonNull RecyclerView recyclerView, @NonNull ScrollView scrollviewCameraSupport,
      @NonNull CardView tvBuyAmazonCamera) {
    this.rootView = rootView;
    this.cameraSupportCardLayout = cameraSupportCardLayout;
    this.cameraSupportMainLayout = cameraSupportMainLayout;
    this.cameraSupportSubtitle1 = cameraSupportSubtitle1;
    this.cameraSupportSubtitle2 = cameraSupportSubtitle2;
    this.cameraSupportTitle = cameraSupportTitle;
    this.camerasNotPairedLayout = camerasNotPairedLayout;
    this.noCameraPairedHeader = noCameraPairedHeader;
    this.noCameraPairedImage = noCameraPairedImage;
    this.recyclerView = recyclerView;
    this.scrollviewCameraSupport = scrollviewCameraSupport;
    this.tvBuyAmazonCamera = tvBuyAmazonCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root is attached nowhere and gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityPmSecurityCameraSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmSecurityCameraSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the call returns the layout root itself, which bind
    // needs; the parent still lets the inflater build layout params that fit it.
    View root = inflater.inflate(R.layout.B5, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, otherwise addView on null
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmSecurityCameraSupportBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, and the first null breaks out with id still holding
    // that value. For example, if R.id.Jb and R.id.Lb are both absent, only R.id.Jb is reported.
    missingId: {
      id = R.id.Hb;
      // The result is cast to the declared type on assignment, so a view with this id but another
      // class throws ClassCastException instead of breaking out.
      CardView cameraSupportCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraSupportCardLayout == null) {
        break missingId;
      }

      id = R.id.Ib;
      LinearLayout cameraSupportMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraSupportMainLayout == null) {
        break missingId;
      }

      id = R.id.Jb;
      TextView cameraSupportSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (cameraSupportSubtitle1 == null) {
        break missingId;
      }

      id = R.id.Kb;
      TextView cameraSupportSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (cameraSupportSubtitle2 == null) {
        break missingId;
      }

      id = R.id.Lb;
      TextView cameraSupportTitle = ViewBindings.findChildViewById(rootView, id);
      if (cameraSupportTitle == null) {
        break missingId;
      }

      id = R.id.Vb;
      LinearLayout camerasNotPairedLayout = ViewBindings.findChildViewById(rootView, id);
      if (camerasNotPairedLayout == null) {
        break missingId;
      }

      id = R.id.ia0;
      TextView noCameraPairedHeader = ViewBindings.findChildViewById(rootView, id);
      if (noCameraPairedHeader == null) {
        break missingId;
      }

      id = R.id.ja0;
      ImageView noCameraPairedImage = ViewBindings.findChildViewById(rootView, id);
      if (noCameraPairedImage == null) {
        break missingId;
      }

      id = R.id.Vg0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rp0;
      ScrollView scrollviewCameraSupport = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewCameraSupport == null) {
        break missingId;
      }

      id = R.id.lM0;
      CardView tvBuyAmazonCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAmazonCamera == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root class throws ClassCastException, and only
      // after all lookups have passed.
      return new ActivityPmSecurityCameraSupportBinding((ConstraintLayout) rootView,
          cameraSupportCardLayout, cameraSupportMainLayout, cameraSupportSubtitle1,
          cameraSupportSubtitle2, cameraSupportTitle, camerasNotPairedLayout, noCameraPairedHeader,
          noCameraPairedImage, recyclerView, scrollviewCameraSupport, tvBuyAmazonCamera);
    }
    // Reached only through a break; getResourceName turns the failing id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
