/*
 * Lists the user's devices that have cloud service, fetching them through CloudApi.getCloudDevices
 * whenever the fragment resumes while visible. Each fetch refills cloudDeviceInfoList, which is
 * the same list the DeviceChooseAdapter draws from, so the list and adapter must be set up in
 * onViewCreated before any fetch runs. Tapping a device opens CloudMyActivity for its uid and
 * model. Outside international builds, two extra entries open the subscription manager and a cloud
 * introduction web page. hideFragmentTitleBar may be called before or after the view exists.
 */
package com.dorvania.yicamera.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.BaseActivity;
import com.dorvania.yicamera.activity.cloud.CloudInternationalSubscriptionManagerActivity;
import com.dorvania.yicamera.activity.cloud.CloudInternationalWebActivity;
import com.dorvania.yicamera.activity.cloud.CloudMyActivity;
import com.dorvania.yicamera.adapter.DeviceChooseAdapter;
import com.dorvania.yicamera.config.CommonParams;
import com.dorvania.yicamera.base.CloudApi;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceModelUtil;

import java.util.ArrayList;
import java.util.List;

public class CloudFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private View albumView;
    private DeviceChooseAdapter adapter;
    private List<DeviceModelUtil> cloudDeviceInfoList;
    /**
     * Set by hideFragmentTitleBar; when true, onViewCreated hides the title layout, so a call made
     * before the view exists still takes effect once it is built.
     */
    private boolean isShowTitleLayout;
    /**
     * True while a getCloudDevices request is outstanding; getCloudDevices returns early while it
     * is set and the callback clears it, so repeated resumes never stack requests.
     */
    private boolean isRefreshData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        albumView = inflater.inflate(R.layout.fragment_cloud, null);
        return albumView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cloudDeviceInfoList = new ArrayList<>();
        adapter = new DeviceChooseAdapter(getActivity(), cloudDeviceInfoList);
        ListView deviceList = (ListView) findView(R.id.deviceList);
        deviceList.setAdapter(adapter);
        deviceList.setOnItemClickListener(this);

        // The manager layout and its two click targets are shown and wired only for
        // non-international builds; otherwise they are left untouched.
        if (!CommonParams.isInternational()) {
            findView(R.id.managerLayout).setVisibility(View.VISIBLE);
            findView(R.id.myDeviceManager).setOnClickListener(this);
            findView(R.id.myCloudIntroduce).setOnClickListener(this);
        }

        if (isShowTitleLayout) {
            findView(R.id.titleLayout).setVisibility(View.GONE);
        }
    }

    public void hideFragmentTitleBar() {
        isShowTitleLayout = true;
        if (albumView != null) {
            View titleLayout = albumView.findViewById(R.id.titleLayout);
            if (titleLayout != null) {
                titleLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips the fetch; initCloud is public, so it can also be called
        // directly when the fragment is shown.
        if (!isHidden()) {
            initCloud();
        }
    }

    public void initCloud() {
        getCloudDeviceInfo();
    }

    private void getCloudDeviceInfo() {
        if (isRefreshData) {
            return;
        }
        isRefreshData = true;
        // The blocking loading indicator appears only when there is nothing to show yet, so a
        // refresh over existing rows updates silently. The host must be a BaseActivity for the
        // cast.
        if (cloudDeviceInfoList == null || cloudDeviceInfoList.isEmpty()) {
            ((BaseActivity) getActivity()).showLoading();
        }
        CloudApi.getCloudDevices(new CloudApi.ResultCallback<List<DeviceModelUtil>>() {
            @Override
            public void onResult(boolean success, int errorCode, final List<DeviceModelUtil> cloudDeviceInfoListTemp) {
                // The flag is cleared before the detached check, so a later resume can fetch again
                // even when this result is dropped.
                isRefreshData = false;
                if (getActivity() == null) {
                    return;
                }
                // The list is cleared before refilling; on an empty result the adapter is not
                // notified, but the list view becomes invisible and the no-device text is shown
                // over it.
                cloudDeviceInfoList.clear();
                if (cloudDeviceInfoListTemp.size() > 0) {
                    cloudDeviceInfoList.addAll(cloudDeviceInfoListTemp);
                    adapter.notifyDataSetChanged();
                    findView(R.id.deviceList).setVisibility(View.VISIBLE);
                    findView(R.id.cloudNoDeviceText).setVisibility(View.GONE);
                } else {
                    findView(R.id.deviceList).setVisibility(View.INVISIBLE);
                    findView(R.id.cloudNoDeviceText).setVisibility(View.VISIBLE);
                }
                ((BaseActivity) getActivity()).dismissLoading();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View clickView, int i, long l) {
        DeviceModelUtil infoTemp = cloudDeviceInfoList.get(i);
        Intent intent = new Intent(getActivity(), CloudMyActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, if a CloudMyActivity is already in the task, the
        // activities above it are cleared and that instance receives this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("uid", infoTemp.uid);
        intent.putExtra("model", infoTemp.model);
        intent.putExtra("is_need_pin_code", true);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.myDeviceManager:
                StatisticHelper.onClickSubscribeManagerEvent(getActivity());
                Intent intent = new Intent(getActivity(), CloudInternationalSubscriptionManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.myCloudIntroduce:
                StatisticHelper.onClickCloudIntroduceEvent(getActivity());
                String charginStandURL;
                // The introduction page is picked by region: international first, then Europe,
                // otherwise the default page. INTENT_FROM 2 is handed to the web activity
                // unchanged.
                if (CommonParams.isInternational()) {
                    charginStandURL = "https://api-activity.syvolin.com/valueAddedServicePrivilegeInt.html";
                } else if (CommonParams.isEurope()) {
                    charginStandURL = "https://api-activity.syvolin.com/YICloudServiceIntroduction-eu.html";
                } else {
                    charginStandURL = "https://api-activity.syvolin.com/YICloudServiceIntroduction.html";
                }
                Intent intentWeb = new Intent(getActivity(), CloudInternationalWebActivity.class);
                intentWeb.putExtra("path", charginStandURL);
                intentWeb.putExtra("INTENT_FROM", 2);
                startActivity(intentWeb);
                break;
        }
    }
}
