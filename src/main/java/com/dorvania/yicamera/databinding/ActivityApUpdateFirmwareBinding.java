/*
 * Gives typed access to the button, image, progress bar and five text views of layout R.layout.k0.
 * Callers get an instance either by inflating that layout or by handing bind an already inflated
 * root. Each path fills all eight fields in one pass, or throws on the first missing child. The
 * fields are final, so a holder keeps the views it was built with and must be rebuilt if the
 * layout is inflated again.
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

public final class ActivityApUpdateFirmwareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ProgressBar pbUpload;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvUploadMsg;

  @NonNull
  public final TextView tvUploadNote;

  @NonNull
  public final TextView tvUploadNoteTitle;

  @NonNull
  public final TextView tvUploadVersion;

  private ActivityApUpdateFirmwareBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull ImageView ivPic, @NonNull ProgressBar pbUpload,
      @NonNull TextView tvProgress, @NonNull TextView tvUploadMsg, @NonNull TextView tvUploadNote,
      @NonNull TextView tvUploadNoteTitle, @NonNull TextView tvUploadVersion) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivPic = ivPic;
    this.pbUpload = pbUpload;
    this.tvProgress = tvProgress;
    this.tvUploadMsg = tvUploadMsg;
    this.tvUploadNote = tvUploadNote;
    this.tvUploadNoteTitle = tvUploadNoteTitle;
    this.tvUploadVersion = tvUploadVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApUpdateFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApUpdateFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout params while
    // the view stays detached. The addView call then attaches it only on request, and dereferences
    // parent, so a null parent with true throws.
    View root = inflater.inflate(R.layout.k0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApUpdateFirmwareBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. If both btnNext and tvProgress are
      // absent, only btnNext's id is reported.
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

      id = R.id.Pc0;
      ProgressBar pbUpload = ViewBindings.findChildViewById(rootView, id);
      if (pbUpload == null) {
        break missingId;
      }

      id = R.id.DW0;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.U11;
      TextView tvUploadMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadMsg == null) {
        break missingId;
      }

      id = R.id.V11;
      TextView tvUploadNote = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadNote == null) {
        break missingId;
      }

      id = R.id.W11;
      TextView tvUploadNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadNoteTitle == null) {
        break missingId;
      }

      id = R.id.X11;
      TextView tvUploadVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadVersion == null) {
        break missingId;
      }

      // Only reached when all eight lookups returned a view. The root cast assumes the layout's
      // top element is a RelativeLayout.
      return new ActivityApUpdateFirmwareBinding((RelativeLayout) rootView, btnNext, ivPic,
          pbUpload, tvProgress, tvUploadMsg, tvUploadNote, tvUploadNoteTitle, tvUploadVersion);
    }
    // getResourceName turns the stored numeric id back into its resource name, so the exception
    // text identifies which required child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
