/*
 * Binds the view tree of R.layout.h0 under a RelativeLayout root, holding a Button, an ImageView,
 * a ProgressBar and five TextViews. The inflate overloads build the tree and pass its root to
 * bind. bind checks all eight children in a fixed order and builds the holder only if none is
 * missing. After that the views are read through the public final fields.
 */
package com.dorvania.yicamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvania.yicamera.R;

public final class ActivityApDownloadFirmwareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final TextView tvDownloadMsg;

  @NonNull
  public final TextView tvDownloadNote;

  @NonNull
  public final TextView tvDownloadNoteTitle;

  @NonNull
  public final TextView tvDownloadVersion;

  @NonNull
  public final TextView tvProgress;

  private ActivityApDownloadFirmwareBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull ImageView ivPic, @NonNull ProgressBar pbDownload,
      @NonNull TextView tvDownloadMsg, @NonNull TextView tvDownloadNote,
      @NonNull TextView tvDownloadNoteTitle, @NonNull TextView tvDownloadVersion,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivPic = ivPic;
    this.pbDownload = pbDownload;
    this.tvDownloadMsg = tvDownloadMsg;
    this.tvDownloadNote = tvDownloadNote;
    this.tvDownloadNoteTitle = tvDownloadNoteTitle;
    this.tvDownloadVersion = tvDownloadVersion;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApDownloadFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container; the root gets no parent layout parameters and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApDownloadFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that bind always gets the layout's own root rather than
    // the parent. Attaching, when requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.h0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApDownloadFirmwareBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Each lookup sets id before searching, so the break leaves id naming the view that was not
    // found. With R.id.Kc0 missing, btnNext and ivPic are found, the ProgressBar lookup breaks,
    // and the message reports R.id.Kc0.
    missingId: {
      id = R.id.g9;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.lI;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.Kc0;
      // The generic result is cast to the declared type on assignment, so a view of another class
      // under this id fails with ClassCastException rather than the missing-view exception.
      ProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.yQ0;
      TextView tvDownloadMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadMsg == null) {
        break missingId;
      }

      id = R.id.zQ0;
      TextView tvDownloadNote = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadNote == null) {
        break missingId;
      }

      id = R.id.AQ0;
      TextView tvDownloadNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadNoteTitle == null) {
        break missingId;
      }

      id = R.id.CQ0;
      TextView tvDownloadVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadVersion == null) {
        break missingId;
      }

      id = R.id.DW0;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Built only after all eight lookups succeed; the root is cast to RelativeLayout.
      return new ActivityApDownloadFirmwareBinding((RelativeLayout) rootView, btnNext, ivPic,
          pbDownload, tvDownloadMsg, tvDownloadNote, tvDownloadNoteTitle, tvDownloadVersion,
          tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
