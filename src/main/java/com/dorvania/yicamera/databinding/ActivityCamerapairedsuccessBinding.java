/*
 * Inflates the activity_camerapairedsuccess layout and exposes a TextView and an ImageView from
 * it, next to the RelativeLayout root. Both inflate overloads inflate without attaching, add the
 * root to a parent only when asked, and then delegate to bind. bind returns an instance only if
 * both children are found, and otherwise throws with the name of the first one missing.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityCamerapairedsuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cameraPairedSuccessCont;

  @NonNull
  public final ImageView successImg;

  private ActivityCamerapairedsuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cameraPairedSuccessCont, @NonNull ImageView successImg) {
    this.rootView = rootView;
    this.cameraPairedSuccessCont = cameraPairedSuccessCont;
    this.successImg = successImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCamerapairedsuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCamerapairedsuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind gets the layout root. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_camerapairedsuccess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCamerapairedsuccessBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. If
    // camera_paired_success_cont is absent, success_img is never searched for and the message
    // names camera_paired_success_cont.
    missingId: {
      id = R.id.camera_paired_success_cont;
      TextView cameraPairedSuccessCont = ViewBindings.findChildViewById(rootView, id);
      if (cameraPairedSuccessCont == null) {
        break missingId;
      }

      id = R.id.success_img;
      ImageView successImg = ViewBindings.findChildViewById(rootView, id);
      if (successImg == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new ActivityCamerapairedsuccessBinding((RelativeLayout) rootView,
          cameraPairedSuccessCont, successImg);
    }
    // getResourceName converts the integer ID into a "package:id/name" string so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
