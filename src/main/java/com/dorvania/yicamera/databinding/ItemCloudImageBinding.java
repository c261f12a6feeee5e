/*
 * Binds an image row with a LinearLayout root holding one image view and two text views. inflate
 * inflates the row and passes its root to bind. bind finds the three children by id in order, then
 * builds a binding whose final public fields hold them. If any child is absent, bind throws naming
 * the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemCloudImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemCloudImageSrc;

  @NonNull
  public final TextView itemCloudImageTime;

  @NonNull
  public final TextView itemTypeInfo;

  private ItemCloudImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemCloudImageSrc, @NonNull TextView itemCloudImageTime,
      @NonNull TextView itemTypeInfo) {
    this.rootView = rootView;
    this.itemCloudImageSrc = itemCloudImageSrc;
    this.itemCloudImageTime = itemCloudImageTime;
    this.itemTypeInfo = itemTypeInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is attached separately when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.vm, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudImageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Children are looked up as R.id.vC, R.id.wC, then R.id.HC, with id set just before each
    // search. For example, if R.id.wC returns null, the block is left with id still on R.id.wC,
    // and R.id.HC is never searched.
    missingId: {
      id = R.id.vC;
      ImageView itemCloudImageSrc = ViewBindings.findChildViewById(rootView, id);
      if (itemCloudImageSrc == null) {
        break missingId;
      }

      id = R.id.wC;
      TextView itemCloudImageTime = ViewBindings.findChildViewById(rootView, id);
      if (itemCloudImageTime == null) {
        break missingId;
      }

      id = R.id.HC;
      TextView itemTypeInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeInfo == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new ItemCloudImageBinding((LinearLayout) rootView, itemCloudImageSrc,
          itemCloudImageTime, itemTypeInfo);
    }
    // The id is mapped to its resource name so the thrown message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
