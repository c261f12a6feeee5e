/*
 * Binds the eight required views of layout R.layout.o7, under a RelativeLayout root, to public
 * final fields. These include a RecyclerView and this app's VideoClipView. inflate creates the
 * tree and hands it to bind. bind searches for each child in a fixed order and builds the binding
 * only when all eight are found. The first absent ID ends the search and is reported in a
 * NullPointerException.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.view.VideoClipView;

public final class ActivityVideoClipBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as RelativeLayout, the type bind casts the passed view to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckBox cbAuthorName;

  @NonNull
  public final EditText etAuthorName;

  @NonNull
  public final FrameLayout fl;

  /**
   * Typed as RelativeLayout, so the view under R.id.g00 must be of that class or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llVideoClip;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvClipDuration;

  @NonNull
  public final VideoClipView videoClipView;

  /**
   * Private. bind calls it only after every lookup has succeeded, so all eight fields are non-null
   * from construction on.
   */
  private ActivityVideoClipBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull CheckBox cbAuthorName, @NonNull EditText etAuthorName, @NonNull FrameLayout fl,
      @NonNull RelativeLayout llVideoClip, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvClipDuration, @NonNull VideoClipView videoClipView) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbAuthorName = cbAuthorName;
    this.etAuthorName = etAuthorName;
    this.fl = fl;
    this.llVideoClip = llVideoClip;
    this.recyclerView = recyclerView;
    this.tvClipDuration = tvClipDuration;
    this.videoClipView = videoClipView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoClipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching. The caller places the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.o7, parent, false);
    // This branch calls addView on parent, so a null parent with attachToParent true fails here
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoClipBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // ViewBindings.findChildViewById looks below the root, not at the root itself, and returns
      // null when no descendant has the ID. That null leads to the break.
      id = R.id.g9;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.Vc;
      CheckBox cbAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (cbAuthorName == null) {
        break missingId;
      }

      id = R.id.tm;
      EditText etAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (etAuthorName == null) {
        break missingId;
      }

      id = R.id.aq;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.g00;
      RelativeLayout llVideoClip = ViewBindings.findChildViewById(rootView, id);
      if (llVideoClip == null) {
        break missingId;
      }

      id = R.id.Vg0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.eO0;
      TextView tvClipDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvClipDuration == null) {
        break missingId;
      }

      id = R.id.H91;
      // Checked last, so if both videoClipView and an earlier view are missing, only the earlier
      // ID appears in the message.
      VideoClipView videoClipView = ViewBindings.findChildViewById(rootView, id);
      if (videoClipView == null) {
        break missingId;
      }

      return new ActivityVideoClipBinding((RelativeLayout) rootView, btnNext, cbAuthorName,
          etAuthorName, fl, llVideoClip, recyclerView, tvClipDuration, videoClipView);
    }
    // If, for instance, only recyclerView is missing, id is R.id.Vg0 here, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
