/*
 * Binds layout R.layout.s4 to typed public fields: a LinearLayout root holding a hint text, a text
 * at R.id.gx and a RecyclerView. Both inflate methods end in bind. bind finds the three children
 * in order and throws a NullPointerException naming the first missing id.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class FragmentVoiceRespListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyHint;

  @NonNull
  public final TextView toVoiceList;

  @NonNull
  public final RecyclerView voiceRespList;

  private FragmentVoiceRespListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyHint, @NonNull TextView toVoiceList,
      @NonNull RecyclerView voiceRespList) {
    this.rootView = rootView;
    this.emptyHint = emptyHint;
    this.toVoiceList = toVoiceList;
    this.voiceRespList = voiceRespList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoiceRespListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root to parent only on request. A true attachToParent requires
   * a non-null parent.
   */
  @NonNull
  public static FragmentVoiceRespListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.s4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceRespListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If R.id.gx is missing, the block is left after emptyHint is found, with id equal to R.id.gx.
    missingId: {
      id = R.id.i8;
      TextView emptyHint = ViewBindings.findChildViewById(rootView, id);
      if (emptyHint == null) {
        break missingId;
      }

      id = R.id.gx;
      TextView toVoiceList = ViewBindings.findChildViewById(rootView, id);
      if (toVoiceList == null) {
        break missingId;
      }

      id = R.id.YG;
      RecyclerView voiceRespList = ViewBindings.findChildViewById(rootView, id);
      if (voiceRespList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed. A root of another
      // class throws ClassCastException at this point.
      return new FragmentVoiceRespListBinding((LinearLayout) rootView, emptyHint, toVoiceList,
          voiceRespList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
