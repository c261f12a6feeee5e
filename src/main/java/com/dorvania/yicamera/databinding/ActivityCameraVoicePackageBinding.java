/*
 * Inflates the activity_camera_voice_package layout and exposes its single RecyclerView as a typed
 * field next to the LinearLayout root. The inflate overloads inflate without attaching, optionally
 * add the root to a parent, and then hand it to bind. bind either returns a complete instance or
 * throws if the RecyclerView cannot be found.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityCameraVoicePackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvVoice;

  private ActivityCameraVoicePackageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvVoice) {
    this.rootView = rootView;
    this.rvVoice = rvVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraVoicePackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraVoicePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root rather than the
    // parent. A null parent combined with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.activity_camera_voice_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraVoicePackageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_voice;
      RecyclerView rvVoice = ViewBindings.findChildViewById(rootView, id);
      if (rvVoice == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout. Any other root type
      // fails here with a ClassCastException.
      return new ActivityCameraVoicePackageBinding((LinearLayout) rootView, rvVoice);
    }
    // This is reached only through the break above. getResourceName turns the numeric ID into a
    // readable "package:id/rv_voice" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
