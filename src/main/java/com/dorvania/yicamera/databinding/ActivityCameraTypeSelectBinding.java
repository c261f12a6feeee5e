/*
 * Gives typed access to layout R.layout.Z1: a root LinearLayout holding an ImageView, a
 * RecyclerView and a TextView. Either inflate overload inflates the layout and passes its root to
 * bind. bind looks the three views up by id in declaration order and builds the holder only when
 * all are present; otherwise it throws with the resource name of the first id not found.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityCameraTypeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCameraTypeQrcode;

  @NonNull
  public final RecyclerView rvCameraType;

  @NonNull
  public final TextView tvCameraTypeQrScan;

  private ActivityCameraTypeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCameraTypeQrcode, @NonNull RecyclerView rvCameraType,
      @NonNull TextView tvCameraTypeQrScan) {
    this.rootView = rootView;
    this.ivCameraTypeQrcode = ivCameraTypeQrcode;
    this.rvCameraType = rvCameraType;
    this.tvCameraTypeQrScan = tvCameraTypeQrScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and stays
    // unattached; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the inflated root rather than parent;
    // attaching happens on the next line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.Z1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraTypeSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A lookup that returns null breaks out with id still set to that view's id; for example a
    // missing ln0 skips DN0 and reports ln0.
    missingId: {
      id = R.id.HE;
      ImageView ivCameraTypeQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraTypeQrcode == null) {
        break missingId;
      }

      id = R.id.ln0;
      RecyclerView rvCameraType = ViewBindings.findChildViewById(rootView, id);
      if (rvCameraType == null) {
        break missingId;
      }

      id = R.id.DN0;
      TextView tvCameraTypeQrScan = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraTypeQrScan == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast needs the root to be a
      // LinearLayout.
      return new ActivityCameraTypeSelectBinding((LinearLayout) rootView, ivCameraTypeQrcode,
          rvCameraType, tvCameraTypeQrScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
