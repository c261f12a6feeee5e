/*
 * Wraps an inflated view tree whose root is a LinearLayout and exposes two RoundImageView2 views
 * and a TextView as final public fields. Instances come only from bind, called directly or through
 * either inflate overload. bind either finds all three children or throws naming the first missing
 * id.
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
import com.syvolin.base.view.RoundImageView2;

public final class FragmentFaceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView2 faceImage;

  @NonNull
  public final TextView faceText;

  /**
   * Typed as RoundImageView2, like faceImage; bind assigns the lookup result to this type, so a
   * different view class under that id ends in ClassCastException.
   */
  @NonNull
  public final RoundImageView2 select;

  private FragmentFaceItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView2 faceImage, @NonNull TextView faceText,
      @NonNull RoundImageView2 select) {
    this.rootView = rootView;
    this.faceImage = faceImage;
    this.faceText = faceText;
    this.select = select;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Lj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left early by a break on the first null lookup. Since the block ends in
    // a return, the code after it runs only after a break.
    missingId: {
      id = R.id.lp;
      RoundImageView2 faceImage = ViewBindings.findChildViewById(rootView, id);
      if (faceImage == null) {
        break missingId;
      }

      id = R.id.np;
      TextView faceText = ViewBindings.findChildViewById(rootView, id);
      if (faceText == null) {
        break missingId;
      }

      id = R.id.lz0;
      RoundImageView2 select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      return new FragmentFaceItemBinding((LinearLayout) rootView, faceImage, faceText, select);
    }
    // Turns the last id tried into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
