/*
 * Binds item_call_setting_account, a RelativeLayout root holding one required text view,
 * tv_call_account. inflate builds the tree and calls bind, which finds the text view and wraps it
 * together with the root. If the text view is missing, bind throws an exception naming its id
 * rather than returning a half-filled object.
 */
package com.syvolin.zendevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.zendevo.R;

public final class ItemCallSettingAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCallAccount;

  private ItemCallSettingAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCallAccount) {
    this.rootView = rootView;
    this.tvCallAccount = tvCallAccount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallSettingAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller decides later where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallSettingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_call_setting_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallSettingAccountBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.tv_call_account;
      TextView tvCallAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCallAccount == null) {
        break missingId;
      }

      // The cast follows the lookup. A root of the wrong type therefore shows up as
      // ClassCastException only after tv_call_account was found.
      return new ItemCallSettingAccountBinding((RelativeLayout) rootView, tvCallAccount);
    }
    // With a single lookup, the id reported here can only be tv_call_account.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
