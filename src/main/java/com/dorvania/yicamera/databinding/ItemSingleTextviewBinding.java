/*
 * Binds a layout whose root view is itself an AppCompatTextView, so no child lookup happens. Bind
 * only checks the root for null and casts it, and both inflate overloads end in bind.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dorvania.yicamera.R;

public final class ItemSingleTextviewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvText;

  private ItemSingleTextviewBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the text view root itself, which bind casts
    // directly.
    View root = inflater.inflate(R.layout.xo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleTextviewBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would be stored silently in
    // both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvText and rootView are the same object; a root of any other class throws ClassCastException
    // here.
    AppCompatTextView tvText = (AppCompatTextView) rootView;

    return new ItemSingleTextviewBinding((AppCompatTextView) rootView, tvText);
  }
}
