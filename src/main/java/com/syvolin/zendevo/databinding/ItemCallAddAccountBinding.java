/*
 * Binds the item_call_add_account layout, whose root is a RelativeLayout, to typed fields. inflate
 * builds the tree and passes the root to bind, which checks four children in turn and builds the
 * object only when all of them exist. The root is stored twice: as the private rootView returned
 * by getRoot, and as the public rlCallAccount. A missing child raises an exception naming the
 * first absent id.
 */
package com.syvolin.zendevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.zendevo.R;

public final class ItemCallAddAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlCallAccount;

  @NonNull
  public final TextView tvCallAccount;

  @NonNull
  public final TextView tvCallInvite;

  /**
   * Holds an ImageView. bind assigns the tv_call_select lookup to this type, so the layout must
   * declare an ImageView for that id.
   */
  @NonNull
  public final ImageView tvCallSelect;

  @NonNull
  public final TextView vLine;

  private ItemCallAddAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlCallAccount, @NonNull TextView tvCallAccount,
      @NonNull TextView tvCallInvite, @NonNull ImageView tvCallSelect, @NonNull TextView vLine) {
    this.rootView = rootView;
    this.rlCallAccount = rlCallAccount;
    this.tvCallAccount = tvCallAccount;
    this.tvCallInvite = tvCallInvite;
    this.tvCallSelect = tvCallSelect;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallAddAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it right after
   * inflation.
   */
  @NonNull
  public static ItemCallAddAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_call_add_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallAddAccountBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      // This cast runs before any lookup. A root of another type therefore fails with
      // ClassCastException even when every child is present.
      RelativeLayout rlCallAccount = (RelativeLayout) rootView;

      id = R.id.tv_call_account;
      TextView tvCallAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCallAccount == null) {
        break missingId;
      }

      id = R.id.tv_call_invite;
      TextView tvCallInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvCallInvite == null) {
        break missingId;
      }

      id = R.id.tv_call_select;
      ImageView tvCallSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvCallSelect == null) {
        break missingId;
      }

      id = R.id.v_line;
      TextView vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast again here. Both casts give the same reference, which ends up in both
      // rootView and rlCallAccount.
      return new ItemCallAddAccountBinding((RelativeLayout) rootView, rlCallAccount, tvCallAccount,
          tvCallInvite, tvCallSelect, vLine);
    }
    // id holds the first missing id. For example, it is tv_call_invite when the account text
    // exists but the invite text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
