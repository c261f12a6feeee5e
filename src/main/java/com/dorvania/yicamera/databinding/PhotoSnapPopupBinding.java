/*
 * Binds layout R.layout.Su, a LinearLayout root holding a Button, an ImageView and a TextView, to
 * final fields. inflate creates the tree and passes its root to bind. bind looks each child up by
 * id and either builds the binding or throws a NullPointerException naming the first missing id.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class PhotoSnapPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEnterAlbum;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvSaveMsg;

  private PhotoSnapPopupBinding(@NonNull LinearLayout rootView, @NonNull Button btnEnterAlbum,
      @NonNull ImageView ivPhoto, @NonNull TextView tvSaveMsg) {
    this.rootView = rootView;
    this.btnEnterAlbum = btnEnterAlbum;
    this.ivPhoto = ivPhoto;
    this.tvSaveMsg = tvSaveMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoSnapPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoSnapPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so inflate returns the new root rather than parent. parent only supplies
    // layout params, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.Su, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoSnapPopupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as btnEnterAlbum, ivPhoto, tvSaveMsg. If ivPhoto is absent, the block exits
    // there and the exception reports R.id.gI even when tvSaveMsg is also absent.
    missingId: {
      id = R.id.H8;
      Button btnEnterAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterAlbum == null) {
        break missingId;
      }

      id = R.id.gI;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.UX0;
      TextView tvSaveMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveMsg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new PhotoSnapPopupBinding((LinearLayout) rootView, btnEnterAlbum, ivPhoto, tvSaveMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
