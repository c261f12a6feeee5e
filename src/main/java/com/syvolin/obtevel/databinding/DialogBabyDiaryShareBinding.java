package com.syvolin.obtevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.obtevel.R;

/**
 * Binding for dialog_baby_diary_share: the diary share dialog: the shared card (picture, text, time, share type), the list of apps to share to, and the close and download buttons.
 */
public final class DialogBabyDiaryShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDiaryDownload;

  @NonNull
  public final ImageView ivDiaryPic;

  @NonNull
  public final ImageView ivShareType;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final RecyclerView rvAppList;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  private DialogBabyDiaryShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivDiaryDownload, @NonNull ImageView ivDiaryPic, @NonNull ImageView ivShareType, @NonNull LinearLayout llShare, @NonNull RecyclerView rvAppList, @NonNull TextView tvContent, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDiaryDownload = ivDiaryDownload;
    this.ivDiaryPic = ivDiaryPic;
    this.ivShareType = ivShareType;
    this.llShare = llShare;
    this.rvAppList = rvAppList;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBabyDiaryShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBabyDiaryShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_baby_diary_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBabyDiaryShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_diary_download;
      ImageView ivDiaryDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDiaryDownload == null) {
        break missingId;
      }

      id = R.id.iv_diary_pic;
      ImageView ivDiaryPic = ViewBindings.findChildViewById(rootView, id);
      if (ivDiaryPic == null) {
        break missingId;
      }

      id = R.id.iv_share_type;
      ImageView ivShareType = ViewBindings.findChildViewById(rootView, id);
      if (ivShareType == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.rv_app_list;
      RecyclerView rvAppList = ViewBindings.findChildViewById(rootView, id);
      if (rvAppList == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new DialogBabyDiaryShareBinding((LinearLayout) rootView, ivClose, ivDiaryDownload, ivDiaryPic, ivShareType, llShare, rvAppList, tvContent, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
