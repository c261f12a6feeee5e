/*
 * Shows a camera's pan-tilt presets as a four-column grid of thumbnails, moves the camera to a
 * preset when one is tapped, and has an edit mode for choosing and deleting presets. updatePresets
 * rebuilds mList from the camera's deviceInfo.presets, and each thumbnail path comes from
 * SecurePreferences under the key uid + "PRESET_IMAGE_URL" + preset number. After a tap,
 * presetUpdateRunnable polls until the camera reports it has stopped at the preset, then snaps a
 * frame and stores it under that key. Deletion sends one delete command per chosen item, each
 * started from the previous one's result callback. chooseItems, the items' deleted flags and
 * isEditMode are shared by the grid, the header buttons and that deletion chain.
 */
package com.dorvania.yicamera.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.CameraPlayerV2Activity;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.base.ActivityHelper;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.PresetItem;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.util.FileNameUtils;
import com.bumptech.glide.Glide;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.xiaomi.fastvideo.PhotoView;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.FileUtils;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.callspi.app.BaseFragment;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.log.AntsLog;

import app.listener.StorePath;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves as the click listener for the header and footer views and as the item click listener for
 * the grid, so both kinds of tap arrive here.
 */
public class PresetManageFragment extends BaseFragment implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {

    private static final String TAG = "PresetManageFragment";

    private RecyclerView presetRecyclerView;
    private BaseRecyclerAdapter photoAdapter;
    private View rootView;
    private RelativeLayout rlDelete;
    private TextView imageDelete;
    private TextView chooseTv;
    private ImageView imageEdit;
    private TextView cancelTv;
    /**
     * While true, grid taps toggle selection instead of moving the camera, and addPreset and
     * updatePresets return without touching the list.
     */
    private boolean isEditMode;
    private String uid;
    private AntsCamera mAntsCamera;
    /**
     * updatePresets replaces this list with a new one rather than changing it in place, and the
     * adapter reads it directly.
     */
    private List<PresetItem> mList = new ArrayList<>();
    private CameraCommandHelper mCommandHelper;
    private RelativeLayout rlTitlePreset;
    private RelativeLayout rlTitlePresetEdit;
    private RelativeLayout rlPresetEmpty;
    /**
     * Index into chooseItems of the preset whose delete command is in flight; each successful
     * result moves it forward by one.
     */
    private int deleteStartPosition;
    /**
     * Set when a deletion would leave fewer than two presets while pizInfo reports curiseState 1
     * and cruiseMode 0; after the last delete the parent is told cruise is off and the mode is 1.
     */
    private boolean isPresetMini;
    private PresetItem presetPhotoInfo;
    private PresetItem pollPresetInfo;
    private DeviceInfo mDeviceInfo;

    /**
     * After updatePresets this is the same list object as deviceInfo.presets, not a copy.
     */
    private List<Integer> presets = new ArrayList<>();
    /**
     * Counts runs of the polling runnable; with a 3 s first delay and 1 s spacing, the 20th and
     * last run comes about 22 s after the tap.
     */
    private int time = 0;
    private int MAX_TIME = 20;
    private Handler mHandler = new Handler();

    /**
     * The uid travels in the arguments bundle and is read back in onCreateView.
     */
    public static PresetManageFragment newInstance(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        PresetManageFragment fragment = new PresetManageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Items in the order they were chosen; deletion walks this order.
     */
    private List<PresetItem> chooseItems = new ArrayList<>();

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.wk, null);
        // Relies on the arguments bundle that newInstance sets.
        uid = getArguments().getString("uid");
        initViews(rootView);

        // With an empty uid the camera and command helper stay null; updatePresets checks for that
        // and returns early.
        if (!TextUtils.isEmpty(uid)) {
            mDeviceInfo = DevicesManager.getInstance().findByUid(uid);
            mAntsCamera = CameraFactory.getAntsCameraForDevice(mDeviceInfo.toP2PDevice());
            mCommandHelper = mAntsCamera.getCommandHelper();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending poll so it does not run after the fragment is destroyed.
        mHandler.removeCallbacks(presetUpdateRunnable);
    }

    private void initViews(View rootView) {
        imageEdit = rootView.findViewById(R.id.Yw);
        rlTitlePreset = rootView.findViewById(R.id.ul0);
        rlTitlePresetEdit = rootView.findViewById(R.id.vl0);
        rlPresetEmpty = rootView.findViewById(R.id.Ck0);
        cancelTv = rootView.findViewById(R.id.bc);
        chooseTv = rootView.findViewById(R.id.sd);
        imageDelete = rootView.findViewById(R.id.Xw);
        rlDelete = rootView.findViewById(R.id.xj0);
        presetRecyclerView = rootView.findViewById(R.id.Le0);
        presetRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        photoAdapter = new BaseRecyclerAdapter(R.layout.Fv) {
            @Override
            public int getItemCount() {
                return mList.size();
            }

            @Override
            public void onBindViewData(AntsViewHolder holder, int position) {
                PresetItem info = mList.get(position);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.getImageView(R.id.KG).getLayoutParams();
                // Integer arithmetic gives a 16:9 height for a quarter of the short side, e.g.
                // 1080 / 4 = 270, 270 * 9 = 2430, 2430 / 16 = 151 px.
                layoutParams.height = DisplayUtil.screenShortSide / 4 * 9 / 16;
                holder.getView(R.id.KG).setLayoutParams(layoutParams);

                if (isEditMode) {
                    holder.getView(R.id.lz0).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.lz0).setVisibility(View.GONE);
                }

                // Here deleted means chosen for deletion, not removed.
                if (info.deleted) {
                    holder.getView(R.id.pN).setSelected(true);
                } else {
                    holder.getView(R.id.pN).setSelected(false);
                }
                AntsLog.d(TAG, "info.filePath : " + info.filePath);
                // The image comes from the stored path; the placeholder is shown until Glide loads
                // it.
                Glide.with(PresetManageFragment.this).asBitmap().load(info.filePath).thumbnail(0.5f).placeholder(R.drawable.f80).centerCrop().into(holder.getImageView(R.id.KG));
            }
        };

        presetRecyclerView.setAdapter(photoAdapter);

        chooseTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        imageEdit.setOnClickListener(this);
        imageDelete.setOnClickListener(this);
        photoAdapter.setItemClickListener(this);
    }

    @Override
    public void onItemClick(View v, int position) {
        // The polling runnable uses pollPresetInfo, which is set only when a move is started, so
        // edit-mode taps do not change which preset gets the new snapshot.
        presetPhotoInfo = mList.get(position);
        AntsLog.d(TAG, "onItemClick, position:" + position + ", presetPhotoInfo:" + presetPhotoInfo.toString());
        // In edit mode a tap flips the item's chosen state and keeps chooseItems in step with the
        // flags.
        if (isEditMode) {
            presetPhotoInfo.deleted = !presetPhotoInfo.deleted;
            if (presetPhotoInfo.deleted) {
                chooseItems.add(presetPhotoInfo);
            } else {
                chooseItems.remove(presetPhotoInfo);
            }
            // Uses the same label as chooseAllOrNone, so its next press clears the selection once
            // every item is chosen.
            if (chooseItems.size() == mList.size()) {
                chooseTv.setText(R.string.GZ);
            } else {
                chooseTv.setText(R.string.bX);
            }
            // Delete is enabled only while at least one item is chosen.
            imageDelete.setEnabled(chooseItems.size() > 0);
            photoAdapter.notifyDataSetChanged();
        } else {
            // Outside edit mode the camera moves to the preset, and polling restarts from a zero
            // count after 3 s, giving the move time to begin.
            mCommandHelper.callUserPtzPreset(presetPhotoInfo.preset);
            resetPresets();
            mHandler.removeCallbacks(presetUpdateRunnable);
            pollPresetInfo = presetPhotoInfo;
            mHandler.postDelayed(presetUpdateRunnable, 3000);
        }
    }

    // Retries once a second, up to MAX_TIME times, to snap a new thumbnail for the selected preset.
    private Runnable presetUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            time++;
            AntsLog.D("check update preset photo time : " + time);
            updatePresetPhoto(pollPresetInfo);
            if (time < MAX_TIME) {
                mHandler.postDelayed(presetUpdateRunnable, 1000);
            }
        }
    };

    private void updatePresetPhoto(final PresetItem presetItem) {
        // Snaps only once the last frame's pan state shows the camera is not moving and is at a
        // preset, so the thumbnail shows the arrived position.
        if (mAntsCamera.getLastAvFrame() != null && mAntsCamera.getLastAvFrame().panState != null
                && !mAntsCamera.getLastAvFrame().panState.isPanMoving() && mAntsCamera.getLastAvFrame().panState.isPresetState()) {
            AntsLog.d(TAG, "update preset photo check");
            try {
                ((CameraPlayerV2Activity) getActivity()).getVideoPlayer().snap(new PhotoView.PhotoSnapCallback() {
                    @Override
                    public void onSnap(Bitmap bitmap) {
                        // With no bitmap, the count is reset and pending runs are removed.
                        if (bitmap == null) {
                            resetPresets();
                            return;
                        }
                        AntsLog.D("update preset photo");
                        FileUtils.asyncSave(bitmap, false, getActivity(), new FileUtils.SaveCallback() {
                            @Override
                            public void onSaved(StorePath strSavedPath) {
                                // Deletes the old thumbnail file stored under this preset's key
                                // before the key is pointed at the new file, e.g. uid "abc" and
                                // preset 3 use the key "abcPRESET_IMAGE_URL3".
                                FileNameUtils.delete(new File(SecurePreferences.getInstance().getString(uid + "PRESET_IMAGE_URL" + presetItem.preset)));
                                SecurePreferences.getInstance().putString(uid + "PRESET_IMAGE_URL" + presetItem.preset, strSavedPath.resolvePath());
                                resetPresets();
                                // Rebuilding the list makes the grid reload the new path.
                                updatePresets();
                            }
                        });
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                resetPresets();
                // Set after resetPresets so the running runnable sees time >= MAX_TIME and does
                // not post itself again.
                time = MAX_TIME;
            }
        }
    }

    private void resetPresets() {
        mHandler.removeCallbacks(presetUpdateRunnable);
        time = 0;
    }

    /**
     * Ignored in edit mode so a refresh cannot drop the current selection.
     */
    public void addPreset() {
        if (isEditMode) {
            return;
        }
        updatePresets();
    }

    private void updatePresets() {
        if (isEditMode) {
            return;
        }
        if (mAntsCamera == null || mAntsCamera.getCameraInfo() == null || mAntsCamera.getCameraInfo().deviceInfo == null) {
            return;
        }
        presets = mAntsCamera.getCameraInfo().deviceInfo.presets;
        // Only an empty non-null list shows the empty view; a null list hides it and leaves the
        // grid empty.
        if (presets != null && presets.isEmpty()) {
            AntsLog.d(TAG, "presets size : 0");
            rlPresetEmpty.setVisibility(View.VISIBLE);
            imageEdit.setEnabled(false);
        } else {
            rlPresetEmpty.setVisibility(View.GONE);
            imageEdit.setEnabled(true);
        }
        // The rebuild creates new PresetItem objects, so any earlier selection would point at
        // items no longer shown.
        chooseItems.clear();
        List<PresetItem> list = new ArrayList<>();
        if (presets != null) {
            for (int i = 0; i < presets.size(); i++) {
                PresetItem info = new PresetItem();
                AntsLog.d(TAG, "addpreset get key : " + uid + "PRESET_IMAGE_URL" + String.valueOf(presets.get(i)));
                info.filePath = SecurePreferences.getInstance().getString(uid + "PRESET_IMAGE_URL" + String.valueOf(presets.get(i)));
                info.preset = presets.get(i);
                list.add(info);
            }
            // Sorted with PresetItem's own comparison, so grid order does not depend on the order
            // of deviceInfo.presets.
            Collections.sort(list);
        }
        mList = list;
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        chooseItems.clear();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Taps on the view cancelTv was found by leave edit mode and clear every chosen flag.
            case R.id.bc:
                exitDeleteMode();
                cancelChooseAll();
                photoAdapter.notifyDataSetChanged();
                break;
            case R.id.Xw:
                // Nothing chosen: disables the button and shows no dialog.
                if (chooseItems.size() < 1) {
                    imageDelete.setEnabled(false);
                    return;
                }
                // Without PTZ info the cruise check below cannot be made, so nothing happens.
                AVIOCTRLDEFs.SMsgAVIoctrlPTZInfoResp pizInfo = mAntsCamera.getCameraInfo().deviceInfo.pizInfo;
                if (pizInfo == null) {
                    return;
                }
                String content = "";
                if (chooseItems.size() == 1) {
                    content = getString(R.string.Vi1);
                } else if (chooseItems.size() > 1) {
                    content = StringFormatUtils.format2(getString(R.string.Wi1), chooseItems.size());
                }
                // Example: 3 presets with 2 chosen leaves 1, which is below 2, so with cruise
                // state 1 and mode 0 the warning text replaces the normal one.
                if (mList.size() - chooseItems.size() < 2 && pizInfo.curiseState == 1 && pizInfo.cruiseMode == 0) {
                    isPresetMini = true;
                    content = StringFormatUtils.format2(getString(R.string.q52), chooseItems.size());
                }
                ((ActivityHelper) getHelper()).showConfirmDialog(content, getString(R.string.uy2), getString(R.string.Ni1), new DialogClickListener() {
                    @Override
                    public void onLeftClick(SimpleDialogFragment dialog) {
                        // Deletions start at the first chosen item; the rest follow one at a time
                        // from onResult.
                        deleteStartPosition = 0;
                        ((BaseActivity) (getActivity())).showLoading();
                        deletePtzPreset(chooseItems.get(deleteStartPosition));
                    }

                    @Override
                    public void onRightClick(SimpleDialogFragment dialog) {

                    }
                });
                break;
            case R.id.sd:
                chooseAllOrNone();
                break;
            case R.id.Yw:
                // Entering edit mode starts with Delete disabled until an item is chosen.
                isEditMode = true;
                ((CameraPlayerBottomFragment) getParentFragment()).hideOrShowRadioGroup();
                rlTitlePresetEdit.setVisibility(View.VISIBLE);
                rlDelete.setVisibility(View.VISIBLE);
                rlTitlePreset.setVisibility(View.INVISIBLE);
                imageDelete.setEnabled(false);
                photoAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    private void deletePtzPreset(final PresetItem item) {
        // The second argument is true only for the last item in chooseItems.
        mCommandHelper.delUserPtzPreset(item.preset, deleteStartPosition == chooseItems.size() - 1, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlPTZPresetGETResp>() {

            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlPTZPresetGETResp response) {
                AntsLog.d(TAG, "delete success : " + deleteStartPosition);
                FileNameUtils.delete(new File(item.filePath));
                // The preference key is removed using the preset index reported in the response.
                SecurePreferences.getInstance().remove(uid + "PRESET_IMAGE_URL" + response.presetIndex);
                deleteStartPosition++;
                // Continues the chain until every chosen item has been sent; the last result ends
                // edit mode and reloads the list.
                if (deleteStartPosition < chooseItems.size()) {
                    deletePtzPreset(chooseItems.get(deleteStartPosition));
                } else {
                    exitDeleteMode();
                    cancelChooseAll();
                    ((BaseActivity) (getActivity())).dismissLoading();
                    updatePresets();
                    if (isPresetMini) {
                        CameraPlayerBottomFragment parentFragment = (CameraPlayerBottomFragment) getParentFragment();
                        parentFragment.onCruiseStatusChange(false);
                        parentFragment.onCruiseModeChange((byte) 1);
                        isPresetMini = false;
                    }
                }
            }

            @Override
            public void onError(int cmd) {
                AntsLog.d("delete", "failure : " + cmd);
                exitDeleteMode();
                cancelChooseAll();
                ((BaseActivity) (getActivity())).dismissLoading();
                updatePresets();
            }
        });
    }

    private void chooseAllOrNone() {
        // The current label decides the action: the not-all-chosen label selects every item, and
        // any other label clears the selection.
        if (chooseTv.getText().toString().equals(getString(R.string.bX))) {
            chooseItems.clear();
            chooseTv.setText(R.string.GZ);
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).deleted = true;
                chooseItems.add(mList.get(i));
            }
            imageDelete.setEnabled(true);
        } else {
            cancelChooseAll();
        }
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Also clears chooseItems but leaves the items' deleted flags, which cancelChooseAll resets.
     */
    private void exitDeleteMode() {
        isEditMode = false;
        chooseItems.clear();
        rlTitlePresetEdit.setVisibility(View.INVISIBLE);
        rlDelete.setVisibility(View.GONE);
        rlTitlePreset.setVisibility(View.VISIBLE);
        ((CameraPlayerBottomFragment) getParentFragment()).hideOrShowRadioGroup();
    }

    /**
     * Resets the flags on the items in the current mList and puts back the label that
     * chooseAllOrNone reads as nothing chosen.
     */
    private void cancelChooseAll() {
        chooseItems.clear();
        chooseTv.setText(R.string.bX);
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).deleted = false;
        }
        imageDelete.setEnabled(false);
    }
}
