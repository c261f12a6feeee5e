/*
 * Binds a layout whose LinearLayout root holds one required text view. The root is exposed twice,
 * through getRoot and through llRoot, which are the same object. bind checks only the text view
 * and throws with its resource name if it is absent.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class DialogReceiveCloudDiamondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView; it is taken from the root itself, not found by id.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvContent;

  private DialogReceiveCloudDiamondBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceiveCloudDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiveCloudDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back rather than the parent; attaching, if
    // requested, is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.yg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiveCloudDiamondBinding bind(@NonNull View rootView) {
    // The root is cast instead of looked up, because ViewBindings.findChildViewById searches only
    // below rootView, never rootView itself.
    LinearLayout llRoot = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.y41;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogReceiveCloudDiamondBinding((LinearLayout) rootView, llRoot, tvContent);
    }
    // Only reached when y41 is missing; the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
