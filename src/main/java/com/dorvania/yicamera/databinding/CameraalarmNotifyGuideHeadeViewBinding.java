/*
 * Binds R.layout.dc, a LinearLayout root with an ImageView ivType, a nested LinearLayout llTop and
 * two TextViews, tvName and tvNotice. Both inflate overloads end in bind, which resolves the four
 * ids in a fixed order. It either returns a binding with every field set or throws a
 * NullPointerException naming the first id it could not find.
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

public final class CameraalarmNotifyGuideHeadeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotice;

  /**
   * Private, so a binding exists only after bind has found all four children.
   */
  private CameraalarmNotifyGuideHeadeViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivType, @NonNull LinearLayout llTop, @NonNull TextView tvName,
      @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.llTop = llTop;
    this.tvName = tvName;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraalarmNotifyGuideHeadeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraalarmNotifyGuideHeadeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView attaches afterwards when requested and
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraalarmNotifyGuideHeadeViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order decides which id is reported: with ivType and tvNotice both absent, the break
      // fires at R.id.QM and R.id.N51 is never checked.
      id = R.id.QM;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.C10;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.E51;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.N51;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new CameraalarmNotifyGuideHeadeViewBinding((LinearLayout) rootView, ivType, llTop,
          tvName, tvNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
