/*
 * Binds the view tree of R.layout.g0 rooted in a RelativeLayout and exposes four TextViews, a
 * Button and an ImageView as public final fields. inflate produces the tree and delegates to bind.
 * bind resolves all six children before it builds the holder, and throws on the first one it
 * cannot find.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityApDirectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bindFailedText;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView connectImage;

  @NonNull
  public final TextView connectText;

  @NonNull
  public final TextView connectTip;

  @NonNull
  public final TextView connectTipDesc;

  /**
   * Reachable only through bind, so all six view references have already been checked non-null.
   */
  private ActivityApDirectBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bindFailedText, @NonNull Button button, @NonNull ImageView connectImage,
      @NonNull TextView connectText, @NonNull TextView connectTip,
      @NonNull TextView connectTipDesc) {
    this.rootView = rootView;
    this.bindFailedText = bindFailedText;
    this.button = button;
    this.connectImage = connectImage;
    this.connectText = connectText;
    this.connectTip = connectTip;
    this.connectTipDesc = connectTipDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApDirectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApDirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. When attachToParent is true, addView is called
    // on parent directly, so parent must then be non-null.
    View root = inflater.inflate(R.layout.g0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApDirectBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Breaking out keeps id at the failing lookup. If R.id.wg is missing after l7 and Oa succeed,
    // the exception names R.id.wg and no later lookup is tried.
    missingId: {
      id = R.id.l7;
      TextView bindFailedText = ViewBindings.findChildViewById(rootView, id);
      if (bindFailedText == null) {
        break missingId;
      }

      id = R.id.Oa;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.wg;
      ImageView connectImage = ViewBindings.findChildViewById(rootView, id);
      if (connectImage == null) {
        break missingId;
      }

      id = R.id.zg;
      TextView connectText = ViewBindings.findChildViewById(rootView, id);
      if (connectText == null) {
        break missingId;
      }

      id = R.id.Ag;
      TextView connectTip = ViewBindings.findChildViewById(rootView, id);
      if (connectTip == null) {
        break missingId;
      }

      id = R.id.Bg;
      TextView connectTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (connectTipDesc == null) {
        break missingId;
      }

      // Only reached with all six views found; the root must be a RelativeLayout or the cast
      // fails.
      return new ActivityApDirectBinding((RelativeLayout) rootView, bindFailedText, button,
          connectImage, connectText, connectTip, connectTipDesc);
    }
    // Resolves the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
