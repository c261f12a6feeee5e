/*
 * Binds six child views of a LinearLayout-rooted layout; the six ids it looks up are a subset of
 * those resolved by ActivityCameraSdcardRecordWayBinding. inflate creates the view tree and
 * optionally adds it to a parent, then bind resolves each id in order and calls the private
 * constructor, throwing if any view is absent.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.LabelLayout;

public final class ActivityCameraSdcardSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar barSDcardSize;

  @NonNull
  public final LabelLayout llFormatSDcard2;

  @NonNull
  public final LinearLayout llSDCardSize;

  @NonNull
  public final LabelLayout llUmountSDcard;

  @NonNull
  public final TextView tvSDCardSize;

  @NonNull
  public final TextView tvSDVolumeHint;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ActivityCameraSdcardSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar barSDcardSize, @NonNull LabelLayout llFormatSDcard2,
      @NonNull LinearLayout llSDCardSize, @NonNull LabelLayout llUmountSDcard,
      @NonNull TextView tvSDCardSize, @NonNull TextView tvSDVolumeHint) {
    this.rootView = rootView;
    this.barSDcardSize = barSDcardSize;
    this.llFormatSDcard2 = llFormatSDcard2;
    this.llSDCardSize = llSDCardSize;
    this.llUmountSDcard = llUmountSDcard;
    this.tvSDCardSize = tvSDCardSize;
    this.tvSDVolumeHint = tvSDVolumeHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraSdcardSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraSdcardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params, but attachment is left to the explicit addView below,
    // so the returned view is the inflated root that bind expects.
    View root = inflater.inflate(R.layout.L1, parent, false);
    // attachToParent set to true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraSdcardSettingBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this block with id still set to that view's id; the
    // order of lookups decides which id is reported when several are absent.
    missingId: {
      id = R.id.s5;
      ProgressBar barSDcardSize = ViewBindings.findChildViewById(rootView, id);
      if (barSDcardSize == null) {
        break missingId;
      }

      id = R.id.dU;
      LabelLayout llFormatSDcard2 = ViewBindings.findChildViewById(rootView, id);
      if (llFormatSDcard2 == null) {
        break missingId;
      }

      id = R.id.eY;
      LinearLayout llSDCardSize = ViewBindings.findChildViewById(rootView, id);
      if (llSDCardSize == null) {
        break missingId;
      }

      id = R.id.XZ;
      LabelLayout llUmountSDcard = ViewBindings.findChildViewById(rootView, id);
      if (llUmountSDcard == null) {
        break missingId;
      }

      id = R.id.DX0;
      TextView tvSDCardSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSDCardSize == null) {
        break missingId;
      }

      id = R.id.OX0;
      TextView tvSDVolumeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSDVolumeHint == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout.
      return new ActivityCameraSdcardSettingBinding((LinearLayout) rootView, barSDcardSize,
          llFormatSDcard2, llSDCardSize, llUmountSDcard, tvSDCardSize, tvSDVolumeHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name from getResourceName, not the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
