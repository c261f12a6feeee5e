/*
 * Shows a list of KanhuInfo alert records that can be filtered by camera and by message type, with
 * empty-state panels that point to settings or to a service purchase. Two filter headers share one
 * popup ListView: a header click loads either the device list or the type list into it, and
 * onItemClick uses the isCameraType/isCameraDynamic flags to decide which filter the tapped row
 * changes. Each filter change ends in filterInfos, which queries KanhuViewModel with the current
 * selection and switches between the list and the empty panels. The selected device is shared with
 * the parent through AlertViewModel's device UID LiveData, and syncAlert2 pulls fresh records
 * before filtering again. onCreate must fill the filter lists before onViewCreated wires the
 * views, because onViewCreated reads them at once.
 */
package com.dorvania.yicamera.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraKanhuSettingActivity;
import com.dorvania.yicamera.adapter.CameraAlertTypeAdapter;
import com.dorvania.yicamera.adapter.KanhuListAdapter;
import com.dorvania.yicamera.alert.AlertRepo2;
import com.dorvania.yicamera.alert.AlertViewModel;
import com.dorvania.yicamera.alert.KanhuInfo;
import com.dorvania.yicamera.alert.KanhuViewModel;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.view.AlertPullToRefresh;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.view.AntsPopupWindow;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import player2.ResultCallback;

/**
 * Acts as the click listener for both filter headers, the purchase and settings links, and as the
 * item listener for the shared popup list.
 */
public class NewKanhuListFragment extends BaseAlertFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = "NewKanhuListFragment";

    /**
     * Holds the current filtered result; each filterInfos call clears and refills it, then hands
     * it to the adapter.
     */
    private ArrayList<KanhuInfo> showKanhuInfos = new ArrayList<>();
    private KanhuListAdapter kanhuListAdapter;
    /**
     * Index into cameraList, not typeList, of the selected device; onClick passes it to the popup
     * adapter so the current row is highlighted.
     */
    protected int selectedCameraTypeIndex = 0;
    /**
     * Index into typeList of the selected message type; 0 is the "all types" entry added first in
     * fetchDeviceAndTypeList.
     */
    protected int selectedCameraDynamicIndex = 0;
    /**
     * Each pair is (label, type code); an empty code means "all types". In cameraList each pair is
     * (nickName, UID), and an empty UID means "all devices".
     */
    private ArrayList<Pair<String, String>> typeList = new ArrayList<>();
    private ArrayList<Pair<String, String>> cameraList = new ArrayList<>();
    private CameraAlertTypeAdapter typeAdapter;
    private ListView cameraTypeList;
    private TextView cameraTypeText;
    private ImageView cameraTypeIcon;
    private TextView cameraDynamicText;
    private ImageView cameraDynamicIcon;
    private View tvDeviceUnreadMsg;
    private View horizontalLineView;
    private AlertViewModel alertmodel;
    private AntsPopupWindow cameralistAndTypePopup;
    /**
     * Together with isCameraDynamic, records which list the shared popup currently holds; after a
     * header click only one of them is true.
     */
    private boolean isCameraType = false;
    private boolean isCameraDynamic = false;
    /**
     * When false, a header click only sets it back to true and does not open the popup; nothing in
     * this class sets it to false.
     */
    protected boolean isShowPopWindow = true;
    private RecyclerView recyclerView;
    private AlertPullToRefresh refreshNotificationLayout;
    /**
     * An empty string means no single device is chosen, so filterInfos queries every listed UID.
     */
    private String selectedDeviceId = "";
    /**
     * An empty string means every type code in typeList is queried.
     */
    private String selectedMsgType = "";
    private KanhuViewModel kanhumodel;
    private View llNoTxAlarmMsg;
    private View tvToSet;
    private View llNoTxAlarmService;
    private View tvBuy;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //  get the viewModel from Parent fragment which contains this
        alertmodel = ViewModelProviders.of(getParentFragment() != null ? getParentFragment() : this).get(AlertViewModel.class);
        kanhumodel = ViewModelProviders.of(getParentFragment() != null ? getParentFragment() : this).get(KanhuViewModel.class);

        // The filter lists are built once per fragment instance, so a device that becomes visible
        // later is not listed until the fragment is recreated.
        fetchDeviceAndTypeList();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.Qj, null);
    }

    /**
     * Builds cameraList from the visible devices, skipping 4G ones, and puts the "all devices"
     * entry with an empty UID last. For example, two non-4G cameras give three entries, and
     * selectedCameraTypeIndex becomes 2. typeList starts with its "all" entry, so a type index of
     * 0 already means all types.
     */
    private void fetchDeviceAndTypeList() {
        Log.d(TAG, "fetch Device List ");
        cameraList.clear();
        for (DeviceInfo deviceInfo : DevicesManager.getInstance().getVisibleDevices()) {
            //  filterout 4G cameras
            if (!deviceInfo.isSupport4G()){
                Pair<String, String> type = new Pair<>(deviceInfo.nickName, deviceInfo.UID);
                cameraList.add(type);
            }
        }
        cameraList.add(new Pair<>(getString(R.string.s10), ""));
        selectedCameraTypeIndex = cameraList.size() - 1;

        typeList.clear();
        typeList.add(new Pair<>(getString(R.string.t10), ""));
        typeList.add(new Pair<>(getString(R.string.y10), "2"));
        typeList.add(new Pair<>(getString(R.string.v10), "1"));
    }

    /**
     * Turns the selection into query arrays. An empty selection expands to every non-empty id or
     * code in the matching list. For example, cameras A and B with no type chosen query uids [A,
     * B] and types ["2", "1"]. With no non-4G devices, uids is an empty array. The result replaces
     * the adapter data, and then the visibility of the list and the panels is decided.
     */
    private void filterInfos(){
        showKanhuInfos.clear();
        ArrayList<String> uids = new ArrayList<>();
        if (TextUtils.isEmpty(selectedDeviceId)){
            //  add all uids for message query
            for (Pair<String, String> devicePair : cameraList){
               if (!TextUtils.isEmpty(devicePair.second)) {
                   uids.add(devicePair.second);
               }
            }
        }
        else{
            uids.add(selectedDeviceId);
        }


        ArrayList<String> types = new ArrayList<>();
        if (TextUtils.isEmpty(selectedMsgType)){
            //  add all types for message query
            for (Pair<String, String> typePair :typeList){
                if (!TextUtils.isEmpty(typePair.second)) {
                    types.add(typePair.second);
                }
            }
        }
        else{
            types.add(selectedMsgType);
        }



        if (kanhumodel != null) {
            showKanhuInfos.addAll(kanhumodel.selectAlertListByCategoryAndDevice(uids.toArray(new String[uids.size()]) , types.toArray(new String[types.size()])));
        }

        if (kanhuListAdapter != null) {
            kanhuListAdapter.setAlertList(showKanhuInfos);
        }



        // When nothing matches, the list is hidden and one empty panel is chosen. For all devices,
        // the message panel and its settings link are shown. For one device without cloud service
        // or without senior alert, the purchase panel is shown. For one device with the service,
        // the message panel is shown, with the settings link only for the user's own device.
        if (showKanhuInfos.isEmpty()) {
            if (refreshNotificationLayout != null) {
                refreshNotificationLayout.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(selectedDeviceId)){
                if (llNoTxAlarmService != null) {
                    llNoTxAlarmService.setVisibility(View.GONE);
                }
                if (llNoTxAlarmMsg != null) {
                    llNoTxAlarmMsg.setVisibility(View.VISIBLE);
                    if (tvToSet != null) {
                        tvToSet.setVisibility(View.VISIBLE);
                        // In this all-devices branch the link is visible, but onClick ignores a
                        // click on it while selectedDeviceId is empty.
                        if (isAlertFragment()){
                            ((BaseAlertFragment)getParentFragment()).showKanhuUnreadMsg(selectedDeviceId);
                        }
                        // The exposure event is reported on every filterInfos call that shows the
                        // link, including each resume and each unhide.
                        StatisticHelper.reportEvent(getContext(), "caresettingbutton2Exposure", new HashMap<>());
                    }
                }
            }
            else{
                // A null cloud record counts the same as having no service.
                DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().getDeviceCloudInfo(selectedDeviceId);
                //  the device has no service OR senior service is invalid
                if (deviceCloudInfo == null || !deviceCloudInfo.isInService() || !deviceCloudInfo.isSeniorAlert()){
                    if (llNoTxAlarmService != null) {
                        llNoTxAlarmService.setVisibility(View.VISIBLE);
                    }
                    if (tvBuy != null) {
                        tvBuy.setVisibility(View.VISIBLE);
                    }
                    if (llNoTxAlarmMsg != null) {
                        llNoTxAlarmMsg.setVisibility(View.GONE);
                        if (tvToSet != null) {
                            tvToSet.setVisibility(View.GONE);
                        }
                    }
                }
                else{
                    if (llNoTxAlarmService != null) {
                        llNoTxAlarmService.setVisibility(View.GONE);
                    }
                    if (llNoTxAlarmMsg != null) {
                        llNoTxAlarmMsg.setVisibility(View.VISIBLE);
                        DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(selectedDeviceId);
                        if (deviceInfo == null || !deviceInfo.isMyDevice()) {
                            if (tvToSet != null) {
                                tvToSet.setVisibility(View.GONE);
                            }
                        }
                        else {
                            if (tvToSet != null) {
                                tvToSet.setVisibility(View.VISIBLE);
                                if (isAlertFragment()){
                                    ((BaseAlertFragment)getParentFragment()).showKanhuUnreadMsg(selectedDeviceId);
                                }
                                StatisticHelper.reportEvent(getContext(), "caresettingbutton2Exposure", new HashMap<>());
                            }
                        }
                    }
                }
            }

        }
        else {
            // When records match, the list is shown and both empty panels are hidden.
            if (refreshNotificationLayout != null) {
                refreshNotificationLayout.setVisibility(View.VISIBLE);
            }
            if (llNoTxAlarmService != null) {
                llNoTxAlarmService.setVisibility(View.GONE);
            }
            if (llNoTxAlarmMsg != null) {
                llNoTxAlarmMsg.setVisibility(View.GONE);
                if (tvToSet != null) {
                    tvToSet.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Builds a full-screen focusable popup around the given layout. Touches that the list rows do
     * not consume reach the root layout and dismiss it; returning false leaves the event
     * unconsumed.
     */
    private AntsPopupWindow getPopWindowByView(View popwindowLayout) {
        AntsPopupWindow X = new AntsPopupWindow(popwindowLayout, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        X.setFocusable(true);
        X.setBackgroundDrawable(new BitmapDrawable());
        X.setAnimationStyle(R.style.ko);
        popwindowLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                X.dismiss();
                return false;
            }
        });

        X.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Both header arrows are reset because either header may have opened the shared
                // popup.
                cameraTypeIcon.setImageResource(R.drawable.fA);
                cameraDynamicIcon.setImageResource(R.drawable.fA);
            }
        });
        return X;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The popup layout is inflated once and reused for the device filter and the type filter.
        View alertTypeListLayout = inflater.inflate(R.layout.f8, null);
        cameraTypeList = (ListView) alertTypeListLayout.findViewById(R.id.Nb);
        cameralistAndTypePopup = getPopWindowByView(alertTypeListLayout);

        typeAdapter = new CameraAlertTypeAdapter(getActivity());
        cameraTypeList.setAdapter(typeAdapter);
        cameraTypeList.setOnItemClickListener(this);


        view.findViewById(R.id.oR).setOnClickListener(this);
        cameraTypeText = view.findViewById(R.id.Ob);
        cameraTypeIcon = view.findViewById(R.id.Mb);
        tvDeviceUnreadMsg = view.findViewById(R.id.gQ0);


        view.findViewById(R.id.WQ).setOnClickListener(this);
        cameraDynamicText = view.findViewById(R.id.xb);
        cameraDynamicIcon = view.findViewById(R.id.vb);
        horizontalLineView = view.findViewById(R.id.av);

        refreshNotificationLayout = (AlertPullToRefresh) view.findViewById(R.id.ch0);
        refreshNotificationLayout.setPermitToRefreshNoChildView(true);
        // Only pull-down from the header is enabled, and it starts a new sync.
        refreshNotificationLayout.setIsHeaderLoad(true);
        refreshNotificationLayout.setIsFooterLoad(false);
        refreshNotificationLayout.setOnHeaderRefreshListener(new AlertPullToRefresh.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AlertPullToRefresh pullToRefreshLayoutView) {
                syncAlert2();
            }
        });

        recyclerView = view.findViewById(R.id.Vg0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));

        kanhuListAdapter = new KanhuListAdapter();
        // A list item's settings button first selects that item's device, then marks its messages
        // as read and opens the settings screen. observeSelectUid runs before setValue, so the
        // observer sees the same id and returns early. If the item's device is a 4G camera,
        // observeSelectUid keeps the old selection, and that old id is what gets posted and
        // opened.
        kanhuListAdapter.settingsClickListener((view1, dataBean) -> {
            if (dataBean == null){
                return;
            }
            observeSelectUid(dataBean.uid);
            alertmodel.getDeviceUid().setValue(selectedDeviceId);
            tvDeviceUnreadMsg.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(selectedDeviceId)){
                if (kanhumodel != null) {
                    kanhumodel.updateReadMessage(AccountManager.getInstance().getUser().getUserAccount(), selectedDeviceId);
                }
            }
            Intent intent = new Intent(getActivity(), CameraKanhuSettingActivity.class);
            intent.putExtra("uid", selectedDeviceId);
            // Request code 10006 is checked again in onActivityResult.
            startActivityForResult(intent, 10006);
            StatisticHelper.reportEvent(NewKanhuListFragment.this.getContext(), "caresettingbutton1Click", new HashMap<>());
        });
        recyclerView.setAdapter(kanhuListAdapter);


        llNoTxAlarmMsg = view.findViewById(R.id.kW);
        tvToSet = view.findViewById(R.id.n11);
        tvToSet.setOnClickListener(this);
        llNoTxAlarmService = view.findViewById(R.id.lW);
        tvBuy = view.findViewById(R.id.jM0);
        tvBuy.setOnClickListener(this);


        // Device changes made by the parent or by sibling fragments reach this fragment here.
        // Scoping to the view lifecycle drops the observer when the view is destroyed.
        alertmodel.getDeviceUid().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String selectedDeviceUid) {
                observeSelectUid(selectedDeviceUid);
            }
        });


        //  init the filter with the selected device
        observeSelectUid(alertmodel.getDeviceUid().getValue());

        // The sync runs asynchronously, so the filterInfos below first shows the records the view
        // model already holds.
        syncAlert2();

        // The flag is consumed once. showAllDevice already calls filterInfos, which is why
        // filterInfos appears only in the else branch.
        if (SecurePreferences.getDefault().getBooleanWithDefault("TO_KANHU_LIST_EVENT", false)) {
            showAllDevice();
            SecurePreferences.getDefault().putBoolean("TO_KANHU_LIST_EVENT", false);
        }
        else {
            filterInfos();
        }
    }

    /**
     * Applies a device UID that arrived from outside. It returns early when the UID equals the
     * current one, with both empty counted as equal, so the fragment's own setValue calls do not
     * loop back. It ignores 4G devices because they are not in cameraList. If no entry matches,
     * selected stays 0, so the header shows the first entry's label while the filter uses the
     * given UID.
     */
    private void observeSelectUid(String selectedDeviceUid) {
        if ((TextUtils.isEmpty(selectedDeviceUid) && TextUtils.isEmpty(selectedDeviceId))
                ||(!TextUtils.isEmpty(selectedDeviceUid) &&!TextUtils.isEmpty(selectedDeviceId) && selectedDeviceId.equals(selectedDeviceUid))){
            return;
        }
        DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(selectedDeviceUid);
        if (deviceInfo != null && deviceInfo.isSupport4G()){
            return;
        }

        //  find out the right selection
        selectedDeviceId = selectedDeviceUid;

        int selected = 0;
        for (int index = 0; index < cameraList.size(); index++){
            Pair<String, String> pair = cameraList.get(index);
            if ((TextUtils.isEmpty(pair.second) && TextUtils.isEmpty(selectedDeviceId)) || (!TextUtils.isEmpty(pair.second) && !TextUtils.isEmpty(selectedDeviceId) && selectedDeviceId.equals(pair.second))){
                selected = index;
                break;
            }
        }
        cameraTypeList.setSelection(selected);
        // Closes the popup in case the selection changed elsewhere while it was open.
        cameralistAndTypePopup.dismiss();
        cameraTypeText.setText(cameraList.get(selected).first);
        if(!TextUtils.isEmpty(selectedDeviceId)) {
            boolean hasUnread = AlertRepo2.UnreadMessageHelper.hasUnreadMessage(selectedDeviceId);
            tvDeviceUnreadMsg.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
        }
        else{
            tvDeviceUnreadMsg.setVisibility(View.GONE);
        }

        selectedCameraTypeIndex = selected;
        filterInfos();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Filters again on becoming visible, so records synced while hidden are shown and the
        // parent's badge is updated.
        if (!hidden){
            filterInfos();
            if (isAlertFragment()) {
                ((BaseAlertFragment) getParentFragment()).showKanhuUnreadMsg(selectedDeviceId);
            }
        }
    }

    /**
     * Both filter headers load their list into the shared popup, but only when switching from the
     * other list, and then mark the current row. The popup anchor is the tab bar's bottom Y minus
     * the divider line's window Y; for example, 1800 − 300 = 1500. The cast to MainActivity throws
     * in any other host activity, and the outer catch logs it.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.oR:
                    isCameraDynamic = false;
                    if (!isCameraType) {
                        isCameraType = true;
                        typeAdapter.setTypeList(cameraList);
                    }
                    typeAdapter.setKanhuDevice(true);
                    typeAdapter.setCurrentIndex(selectedCameraTypeIndex);
                    typeAdapter.notifyDataSetChanged();
                    cameraTypeList.requestLayout();

                    if (isShowPopWindow) {
                        cameraTypeIcon.setImageResource(R.drawable.iA);
                        int[] location = new int[2];
                        horizontalLineView.getLocationInWindow(location);
                        int popAnchor = ((MainActivity)requireActivity()).getTabBottomY() - location[1];
                        cameralistAndTypePopup.showBelowAnchor(popAnchor, horizontalLineView);
                    } else {
                        isShowPopWindow = true;
                    }
                    break;
                case R.id.WQ:
                    isCameraType = false;
                    if (!isCameraDynamic) {
                        isCameraDynamic = true;
                        typeAdapter.setTypeList(typeList);
                    }
                    typeAdapter.setKanhuDevice(false);
                    typeAdapter.setCurrentIndex(selectedCameraDynamicIndex);
                    typeAdapter.notifyDataSetChanged();
                    cameraTypeList.requestLayout();

                    if (isShowPopWindow) {
                        try {
                            cameraDynamicIcon.setImageResource(R.drawable.iA);
                            int[] location = new int[2];
                            horizontalLineView.getLocationInWindow(location);
                            int popAnchor = ((MainActivity)requireActivity()).getTabBottomY()-location[1] ;
                            cameralistAndTypePopup.showBelowAnchor(popAnchor, horizontalLineView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        isShowPopWindow = true;
                    }
                    break;
                // The purchase is blocked only for a known device that cannot buy cloud service.
                // An unknown device (null) still goes to the purchase flow.
                case R.id.jM0:
                    DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(selectedDeviceId);
                    if (deviceInfo != null && !deviceInfo.canBuyCloudService()) {
                        getHelper().showMessage(getString(R.string.Vp2));
                    } else {
                        CloudManager.getDefaultInstance().goToBuySeniorAlert("a47",selectedDeviceId);
                    }
                    break;
                case R.id.n11:
                    // Settings open only for a specific device, never for the "all devices"
                    // selection.
                    if (!TextUtils.isEmpty(selectedDeviceId)) {
                        Intent intent = new Intent(getActivity(), CameraKanhuSettingActivity.class);
                        intent.putExtra("uid", selectedDeviceId);
                        startActivityForResult(intent, 10006);
                        StatisticHelper.reportEvent(NewKanhuListFragment.this.getContext(), "caresettingbutton2Click", new HashMap<>());
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Pair<String, String> item = (Pair<String, String>) typeAdapter.getItem(position);
        if (isCameraType) {

            // selectedDeviceId is set before setValue, so the LiveData observer's observeSelectUid
            // returns early instead of running the selection twice.
            selectedDeviceId = item.second;
            alertmodel.getDeviceUid().setValue(selectedDeviceId);

            cameraTypeList.setSelection(position);
            cameralistAndTypePopup.dismiss();
            cameraTypeText.setText(item.first);

            if(!TextUtils.isEmpty(selectedDeviceId)) {
                boolean hasUnread = AlertRepo2.UnreadMessageHelper.hasUnreadMessage(selectedDeviceId);
                tvDeviceUnreadMsg.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
            }
            else{
                tvDeviceUnreadMsg.setVisibility(View.GONE);
            }


            selectedCameraTypeIndex = position;
            filterInfos();
            // After filtering, the selected device's messages are marked read for the current
            // account and its unread badge is hidden.
            if (!TextUtils.isEmpty(selectedDeviceId)){
                if (kanhumodel != null) {
                    kanhumodel.updateReadMessage(AccountManager.getInstance().getUser().getUserAccount(), selectedDeviceId);
                    tvDeviceUnreadMsg.setVisibility(View.GONE);
                }
            }

            if (isAlertFragment()) {
                ((BaseAlertFragment) getParentFragment()).showKanhuUnreadMsg(selectedDeviceId);
            }
        }
        else if (isCameraDynamic) {

            // The type filter stays local; unlike the device, it is not shared through the view
            // model.
            selectedMsgType = item.second;

            cameraTypeList.setSelection(position);
            cameralistAndTypePopup.dismiss();
            cameraDynamicText.setText(item.first);
            selectedCameraDynamicIndex = position;
            filterInfos();
        }

    }

    /**
     * Public entry point to re-filter and update the parent's unread badge; onResume uses it as
     * well.
     */
    public void refreshKanhuMsg(){
        filterInfos();
        if (isAlertFragment()) {
            ((BaseAlertFragment) getParentFragment()).showKanhuUnreadMsg(selectedDeviceId);
        }
    }

    private boolean isAlertFragment(){
        // The parent's unread badge is updated only when the parent is a NewAlertFragment2.
        return getParentFragment() != null && getParentFragment() instanceof NewAlertFragment2;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshKanhuMsg();
    }

    /**
     * Public, and callable before the view exists: views are null-checked. LiveData.setValue must
     * run on the main thread. The stored popup indices are reset to the "all" entries.
     */
    public void showAllDevice(){
        selectedDeviceId = "";
        if (alertmodel != null) {
            // The observer fires with "", which already equals selectedDeviceId, so it returns at
            // once.
            alertmodel.getDeviceUid().setValue(selectedDeviceId);
        }
        selectedMsgType = "";
        selectedCameraTypeIndex = cameraList.size() - 1;
        selectedCameraDynamicIndex = 0;
        if (cameraTypeText != null) {
            cameraTypeText.setText(R.string.s10);
        }
        if (cameraDynamicText != null) {
            cameraDynamicText.setText(R.string.t10);
        }
        filterInfos();
        if (isAlertFragment()) {
            ((BaseAlertFragment) getParentFragment()).showKanhuUnreadMsg(selectedDeviceId);
        }
        if (refreshNotificationLayout != null) {
            // Ends any running pull-to-refresh animation, since this method also runs right after
            // a sync.
            refreshNotificationLayout.onHeaderRefreshComplete();
        }
    }

    /**
     * Requests fresh records from the view model. On success, the callback moves to the UI thread
     * before touching views, and it does nothing if the fragment is no longer attached. The
     * returned list is not used directly, because filterInfos reads the model again. On failure,
     * only the refresh indicator is stopped and the list is left as it was.
     */
    private void syncAlert2(){
        if (kanhumodel != null) {
            kanhumodel.syncAlert2(new ResultCallback<List<KanhuInfo>>() {
                @Override
                public void onSuccess(List<KanhuInfo> list) {
                    if (getActivity() != null) {

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                NewKanhuListFragment.this.filterInfos();
                                if (refreshNotificationLayout != null) {
                                    refreshNotificationLayout.onHeaderRefreshComplete();
                                }
                                if (isAlertFragment()) {
                                    ((BaseAlertFragment) getParentFragment()).showKanhuUnreadMsg(selectedDeviceId);
                                }
                            }
                        });

                    }
                }

                @Override
                public void onFailure() {
                    if (refreshNotificationLayout != null) {
                        refreshNotificationLayout.onHeaderRefreshComplete();
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the settings screen with a result updates the parent's unread badge;
        // onResume then filters the list again.
        if (requestCode == 10006 && resultCode == Activity.RESULT_OK && data != null) {
            if (isAlertFragment()) {
                ((BaseAlertFragment) getParentFragment()).showKanhuUnreadMsg(selectedDeviceId);
            }
        }
    }
}
