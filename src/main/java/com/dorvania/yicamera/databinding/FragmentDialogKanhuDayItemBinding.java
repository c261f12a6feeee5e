/*
 * Wraps the fragment_dialog_kanhu_day_item layout, whose root is a lone TextView exposed both as
 * getRoot() and as tvDay. bind does no ID lookups, so it can only fail on a null root or a root
 * that is not a TextView.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvania.yicamera.R;

public final class FragmentDialogKanhuDayItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView; there is no separate child view.
   */
  @NonNull
  public final TextView tvDay;

  private FragmentDialogKanhuDayItemBinding(@NonNull TextView rootView, @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogKanhuDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogKanhuDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_kanhu_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogKanhuDayItemBinding bind(@NonNull View rootView) {
    // Without this check the casts below would accept null, since casting null does not throw, and
    // the binding would hold null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvDay = (TextView) rootView;

    return new FragmentDialogKanhuDayItemBinding((TextView) rootView, tvDay);
  }
}
