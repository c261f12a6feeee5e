package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

/**
 * Binds the voice package item. The root must be a LinearLayout, and each child must exist with
 * the view type declared for its field.
 */
public final class ItemCameraVoicePackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llInstall;

  @NonNull
  public final RelativeLayout rlDownload;

  @NonNull
  public final RelativeLayout rlUse;

  /**
   * Bound as a LinearLayout, unlike rlDownload and rlUse. Changing its type in the layout requires
   * changing it here too.
   */
  @NonNull
  public final LinearLayout rlUseing;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvTitle;

  private ItemCameraVoicePackageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llInstall, @NonNull RelativeLayout rlDownload,
      @NonNull RelativeLayout rlUse, @NonNull LinearLayout rlUseing, @NonNull TextView tvDesc,
      @NonNull TextView tvDownload, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llInstall = llInstall;
    this.rlDownload = rlDownload;
    this.rlUse = rlUse;
    this.rlUseing = rlUseing;
    this.tvDesc = tvDesc;
    this.tvDownload = tvDownload;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraVoicePackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraVoicePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is done below, so bind works on the
    // item root.
    View root = inflater.inflate(R.layout.mm, parent, false);
    // If attachToParent is true, parent must be non-null, or this throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the seven required views in field order and names only the first missing one. A layout
   * change that drops several ids surfaces one at a time.
   */
  @NonNull
  public static ItemCameraVoicePackageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.AU;
      LinearLayout llInstall = ViewBindings.findChildViewById(rootView, id);
      if (llInstall == null) {
        break missingId;
      }

      id = R.id.Fj0;
      RelativeLayout rlDownload = ViewBindings.findChildViewById(rootView, id);
      if (rlDownload == null) {
        break missingId;
      }

      id = R.id.Cl0;
      RelativeLayout rlUse = ViewBindings.findChildViewById(rootView, id);
      if (rlUse == null) {
        break missingId;
      }

      id = R.id.Dl0;
      LinearLayout rlUseing = ViewBindings.findChildViewById(rootView, id);
      if (rlUseing == null) {
        break missingId;
      }

      id = R.id.OP0;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.xQ0;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.c11;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCameraVoicePackageBinding((LinearLayout) rootView, llInstall, rlDownload,
          rlUse, rlUseing, tvDesc, tvDownload, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
