/*
 * Binds an inflated LinearLayout root to two text views and a nested LinearLayout held as non-null
 * fields. The inflate methods inflate the layout and pass it to bind, which looks up the three
 * children in field order and constructs the binding only when all are found. The first missing id
 * is turned into its resource name and thrown in a NullPointerException.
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

public final class ActivityCompanionBindIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a TextView, so the view with this id must be a TextView for bind's cast to succeed.
   */
  @NonNull
  public final TextView btnStartBinding;

  @NonNull
  public final LinearLayout llGuideVideo;

  @NonNull
  public final TextView tvDescription;

  /**
   * Private; only bind creates instances, once every field can be given a non-null view.
   */
  private ActivityCompanionBindIntroBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnStartBinding, @NonNull LinearLayout llGuideVideo,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnStartBinding = btnStartBinding;
    this.llGuideVideo = llGuideVideo;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanionBindIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller is responsible for placing the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanionBindIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root, not the parent, is returned and passed to bind.
    View root = inflater.inflate(R.layout.L2, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanionBindIntroBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Order matters only for reporting: with btnStartBinding and llGuideVideo both missing, id
    // holds R.id.U9 at the break and only that entry is named.
    missingId: {
      id = R.id.U9;
      TextView btnStartBinding = ViewBindings.findChildViewById(rootView, id);
      if (btnStartBinding == null) {
        break missingId;
      }

      id = R.id.sU;
      LinearLayout llGuideVideo = ViewBindings.findChildViewById(rootView, id);
      if (llGuideVideo == null) {
        break missingId;
      }

      id = R.id.SP0;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; otherwise this cast throws ClassCastException
      // after the children were found.
      return new ActivityCompanionBindIntroBinding((LinearLayout) rootView, btnStartBinding,
          llGuideVideo, tvDescription);
    }
    // The message ends with the package:type/entry name returned for the id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
