/*
 * Gives typed access to a LinearLayout-rooted screen built from R.layout.Z3, which holds a
 * ListView and two TextViews. inflate passes the new root to bind, and bind returns a binding only
 * after all three IDs resolve. Otherwise it throws NullPointerException naming the first missing
 * ID.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityHotSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listHotSearch;

  @NonNull
  public final TextView tvGotoSetting;

  @NonNull
  public final TextView tvNext;

  private ActivityHotSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listHotSearch, @NonNull TextView tvGotoSetting, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.listHotSearch = listHotSearch;
    this.tvGotoSetting = tvGotoSetting;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only after inflation, and only when attachToParent is true. In
    // that case a null parent fails at addView.
    View root = inflater.inflate(R.layout.Z3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first one that is missing.
    int id;
    // A break exits with id set to the unresolved ID. For example, if PO resolves but f51 does
    // not, G51 is never looked up and f51 is reported.
    missingId: {
      id = R.id.PO;
      ListView listHotSearch = ViewBindings.findChildViewById(rootView, id);
      if (listHotSearch == null) {
        break missingId;
      }

      id = R.id.f51;
      TextView tvGotoSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoSetting == null) {
        break missingId;
      }

      id = R.id.G51;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout, or ClassCastException is
      // thrown.
      return new ActivityHotSearchBinding((LinearLayout) rootView, listHotSearch, tvGotoSetting,
          tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
