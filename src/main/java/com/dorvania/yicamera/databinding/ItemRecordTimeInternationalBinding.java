/*
 * Binds a record-time item whose RelativeLayout root doubles as recordTimeLayout and holds one
 * required TextView. inflate builds R.layout.item_record_time_international and optionally
 * attaches it. bind casts the root, looks up record_time_text, and either returns the binding or
 * throws naming that ID.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ItemRecordTimeInternationalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView; bind assigns the cast root to both fields.
   */
  @NonNull
  public final RelativeLayout recordTimeLayout;

  @NonNull
  public final TextView recordTimeText;

  private ItemRecordTimeInternationalBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout recordTimeLayout, @NonNull TextView recordTimeText) {
    this.rootView = rootView;
    this.recordTimeLayout = recordTimeLayout;
    this.recordTimeText = recordTimeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordTimeInternationalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordTimeInternationalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_record_time_international, parent, false);
    // A null parent here throws NullPointerException, so attachToParent true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordTimeInternationalBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // There is no lookup for the layout because it is the root itself. This cast can only fail
      // with ClassCastException and never reaches the break.
      RelativeLayout recordTimeLayout = (RelativeLayout) rootView;

      id = R.id.record_time_text;
      TextView recordTimeText = ViewBindings.findChildViewById(rootView, id);
      if (recordTimeText == null) {
        // This is the only break in the block, so the exception below always names
        // record_time_text.
        break missingId;
      }

      return new ItemRecordTimeInternationalBinding((RelativeLayout) rootView, recordTimeLayout,
          recordTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
