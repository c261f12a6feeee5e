/*
 * Holds the views of the fragment_dialog_light_restart layout, whose root is a LinearLayout, as
 * final typed fields. inflate creates the tree and passes its root to bind, or callers call bind
 * on a tree they already have. bind checks seven children by id in declaration order and throws at
 * the first one it cannot find. Only a complete set reaches the constructor.
 */
package com.syvolin.yiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.yiplayer.R;

public final class FragmentDialogLightRestartBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so that view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  /**
   * A LinearLayout child found by id below the root, distinct from rootView, because lookups skip
   * the root itself.
   */
  @NonNull
  public final LinearLayout llCbNoRemind;

  /**
   * Typed as CheckBox, so a view of another class under m_cb_no_remind throws ClassCastException
   * at its assignment in bind.
   */
  @NonNull
  public final CheckBox mCbNoRemind;

  @NonNull
  public final ImageView mIvWhiteLight;

  @NonNull
  public final TextView mTvGotoSystem;

  @NonNull
  public final TextView mTvKnow;

  @NonNull
  public final TextView title;

  /**
   * Private; values arrive only from bind after all null checks pass.
   */
  private FragmentDialogLightRestartBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content, @NonNull LinearLayout llCbNoRemind, @NonNull CheckBox mCbNoRemind,
      @NonNull ImageView mIvWhiteLight, @NonNull TextView mTvGotoSystem,
      @NonNull TextView mTvKnow, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.llCbNoRemind = llCbNoRemind;
    this.mCbNoRemind = mCbNoRemind;
    this.mIvWhiteLight = mIvWhiteLight;
    this.mTvGotoSystem = mTvGotoSystem;
    this.mTvKnow = mTvKnow;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogLightRestartBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogLightRestartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only supplies layout parameters, and attaching happens in
    // the next step only when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_light_restart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the same root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentDialogLightRestartBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    // The return at the end of this block is the only successful exit; any break leads to the
    // exception below.
    missingId: {
      id = R.id.content;
      // A null result means no view below the root has this id, and the remaining six lookups are
      // skipped.
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ll_cb_no_remind;
      LinearLayout llCbNoRemind = ViewBindings.findChildViewById(rootView, id);
      if (llCbNoRemind == null) {
        break missingId;
      }

      id = R.id.m_cb_no_remind;
      CheckBox mCbNoRemind = ViewBindings.findChildViewById(rootView, id);
      if (mCbNoRemind == null) {
        break missingId;
      }

      id = R.id.m_iv_white_light;
      ImageView mIvWhiteLight = ViewBindings.findChildViewById(rootView, id);
      if (mIvWhiteLight == null) {
        break missingId;
      }

      id = R.id.m_tv_goto_system;
      TextView mTvGotoSystem = ViewBindings.findChildViewById(rootView, id);
      if (mTvGotoSystem == null) {
        break missingId;
      }

      id = R.id.m_tv_know;
      TextView mTvKnow = ViewBindings.findChildViewById(rootView, id);
      if (mTvKnow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root cast is the last step that can fail here.
      return new FragmentDialogLightRestartBinding((LinearLayout) rootView, content, llCbNoRemind,
          mCbNoRemind, mIvWhiteLight, mTvGotoSystem, mTvKnow, title);
    }
    // Example: content and ll_cb_no_remind found but m_cb_no_remind missing leaves id at
    // R.id.m_cb_no_remind, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
