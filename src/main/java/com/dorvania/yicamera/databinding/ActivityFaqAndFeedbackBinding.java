/*
 * Binds the three LabelLayout views of layout R.layout.s3 to public final fields. inflate builds
 * the tree and hands it to bind, and bind can also be called on a tree built elsewhere. It looks
 * up llFAQ, llFeedback and llUploadLog in that order and throws a NullPointerException naming the
 * first one absent, so any instance it returns holds all three.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityFaqAndFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelLayout llFAQ;

  @NonNull
  public final LabelLayout llFeedback;

  @NonNull
  public final LabelLayout llUploadLog;

  private ActivityFaqAndFeedbackBinding(@NonNull LinearLayout rootView, @NonNull LabelLayout llFAQ,
      @NonNull LabelLayout llFeedback, @NonNull LabelLayout llUploadLog) {
    this.rootView = rootView;
    this.llFAQ = llFAQ;
    this.llFeedback = llFeedback;
    this.llUploadLog = llUploadLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqAndFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqAndFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching, when asked for,
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.s3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqAndFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.HT;
      LabelLayout llFAQ = ViewBindings.findChildViewById(rootView, id);
      if (llFAQ == null) {
        break missingId;
      }

      id = R.id.ZT;
      LabelLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.a00;
      LabelLayout llUploadLog = ViewBindings.findChildViewById(rootView, id);
      if (llUploadLog == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type fails here with
      // ClassCastException, even after all lookups have succeeded.
      return new ActivityFaqAndFeedbackBinding((LinearLayout) rootView, llFAQ, llFeedback,
          llUploadLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
