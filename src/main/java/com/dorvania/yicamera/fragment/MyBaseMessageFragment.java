/*
 * Fills in the alert-specific hooks of BaseMessageFragment, working on the list, paging and
 * selection state the base class holds. Alerts come from AlertManager in pages of 20. A header
 * pull loads the first page and sets pageNum to 1; each footer pull loads the window [pageNum*20,
 * (pageNum+1)*20) and advances pageNum. Each kind of pull is guarded by its own success flag, so a
 * second pull is ignored while one is running. Only the user's own alerts (getMIsMy) can be
 * selected. The selection is kept both in each alert's mIsDeleted flag and in alertDeleteList, and
 * batch delete and mark-as-read act on that list.
 */
package com.dorvania.yicamera.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.ActivityHelper;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.db.AlertDbManager;
import com.dorvania.yicamera.db.AlertManager;
import com.syvolin.log.AntsLog;

import java.util.ArrayList;
import java.util.List;

import callback3.ProgressCallback;
import callback3.ResultCallback;

public abstract class MyBaseMessageFragment extends BaseMessageFragment<Alert> {
	private static final String TAG = "MyBaseMessageFragment";

    @Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Clears the AlertManager cache each time the fragment is created.
		AlertManager.getInstance().clearCache(getActivity());
	}

	@Override
	public List<String> getAlertDays() {
		// Despite its name, the list passed to fetchAlertsByCategory holds device ids: every
		// device from getDeviceList when deviceUid is empty, otherwise just deviceUid.
		List<String> dayList = new ArrayList<>();
        if (TextUtils.isEmpty(deviceUid)) {
            dayList = getDeviceList();
        } else {
            dayList.add(deviceUid);
        }
        return AlertManager.getInstance().fetchAlertsByCategory(dayList, categories);
    }

	@Override
	public void getCameraDevice(){
		// The map is rebuilt from scratch. Only devices that have view permission and do not
		// support group live are included, keyed by DID; a repeated DID keeps the last nickname.
		deviceMap.clear();
		for (DeviceInfo deviceInfo : deviceList) {
			if (deviceInfo.hasViewPermission() && !deviceInfo.isSupportGroupLive()) {
				deviceMap.put(deviceInfo.DID, deviceInfo.nickName);
			}
		}
	}

	@Override
	public void pullHeaderRefresh() {
		AntsLog.d(TAG, "getHeaderRefresh isPullHeaderRefreshSuccess : " + isPullHeaderRefreshSuccess);
		// A header load already in flight makes further pulls return at once. Both onSuccess and
		// onFailure reopen the flag.
		if (!isPullHeaderRefreshSuccess) {
			return;
		}
		isPullHeaderRefreshSuccess = false;
		// Requests offset 0 to 20, the first page. On success pageNum becomes 1, so the next
		// footer pull starts at 20.
		AlertManager.getInstance().loadHeaderPage(((ActivityHelper) getHelper()).getString("USER_NAME"),
				deviceUid, categories, startMillionSeconds, endMillionSeconds, 0,
				20, new ProgressCallback<List<Alert>>() {
			@Override
			public void onSuccess(List<Alert> result) {
				AntsLog.d(TAG, "getHeaderRefresh onSuccess, result:" + result.size());
				isPullHeaderRefreshSuccess = true;
				alertPullToRefresh.onHeaderRefreshComplete();
				onSuccessUpdateView(result);
				pageNum = 1;
			}

			@Override
			public void onFailure() {
				isPullHeaderRefreshSuccess = true;
				AntsLog.d(TAG, "getHeaderRefresh onFailure");
				alertPullToRefresh.onHeaderRefreshComplete();
			}

			@Override
			public void onUpdate() {
				AntsLog.d(TAG, "getHeaderRefresh onUpdate");
				// A reported update restarts paging from 0 and reloads through the footer path
				// without sync.
				pageNum = 0;
				pullFooterRefresh(false);
			}
		});
	}

    @Override
	public void pullFooterRefresh(boolean isSync) {
		AntsLog.d(TAG, "getFooterRefresh pageNum :" + pageNum + ", isPullFooterRefreshSuccess : " + isPullFooterRefreshSuccess);
		// Same guard as the header pull, using the footer's own flag.
		if (!isPullFooterRefreshSuccess) {
			return;
		}
		isPullFooterRefreshSuccess = false;
        AlertManager.getInstance().loadAlertPage(((ActivityHelper) getHelper()).getString("USER_NAME"), isSync,
				deviceUid, categories, startMillionSeconds, endMillionSeconds,
				pageNum * 20, (pageNum + 1) * 20, new ProgressCallback<List<Alert>>() {
                    @Override
                    public void onSuccess(List<Alert> result) {
                        isPullFooterRefreshSuccess = true;
                        AntsLog.d(TAG, "getFooterRefresh onSuccess, result:" + result.size());
                        alertPullToRefresh.onFooterRefreshComplete();
                        onSuccessUpdateView(result);
                        pageNum++;
                    }

                    @Override
                    public void onFailure() {
                        isPullFooterRefreshSuccess = true;
                        AntsLog.d(TAG, "getFooterRefresh onFailure");
                        alertPullToRefresh.onFooterRefreshComplete();
                    }

                    @Override
                    public void onUpdate() {
                        AntsLog.d(TAG, "getFooterRefresh onUpdate");
                        pageNum = 0;
                        pullFooterRefresh(false);
                    }
                });
    }

    @Override
	public void updateChooseState(boolean isSelectAll) {
        // update alertDeleteList & myAlertList
        alertDeleteList.clear();
        // Sets every own alert to 1 or 0, so alertDeleteList ends up equal to myAlertList for
        // select-all and empty otherwise.
        int value = isSelectAll ? 1 : 0;
        for (Alert alertInfo : myAlertList) {
            alertInfo.setMIsDeleted(value);
            if (alertInfo.getMIsDeleted() == 1) {
                alertDeleteList.add(alertInfo);
            }
        }
    }

    @Override
	public void updateChooseList(Alert alert) {
        // Alerts that are not the user's own are ignored, so they never enter the delete list.
        if (!alert.getMIsMy()) {
            return;
        }
        // Flips the flag, then brings alertDeleteList into line with the new value.
        if (alert.getMIsDeleted() == 1) {
            alert.setMIsDeleted(0);
        } else {
            alert.setMIsDeleted(1);
        }
        if (alert.getMIsDeleted() == 1) {
            alertDeleteList.add(alert); //second update alertDeleteList
        } else {
            alertDeleteList.remove(alert);
        }
    }

    @Override
	public void deleteMessage() {
        // With an empty selection it only shows a toast and makes no delete call.
        if (alertDeleteList.size() > 0) {
            mActivity.showLoading();
            User user = AccountManager.getInstance().getUser();
            AlertManager.getInstance().deleteAlerts(user.getUserAccount(), alertDeleteList, new ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    mActivity.dismissLoading();
                    // Deleted alerts are removed from both the full list and the own list.
                    alertList.removeAll(alertDeleteList);
                    myAlertList.removeAll(alertDeleteList);
                    // When nothing is left, pageNum is reset and page 0 is reloaded with sync set
                    // to true.
                    if (alertList.size() == 0) {
                        pageNum = 0;
						pullFooterRefresh(true);
                    } else {
                        showEmptyView();
                    }
                    notifyDataSetChanged();
                    handleDeleteMessageSuccess();
                    ((ActivityHelper) getHelper()).showToast(com.dorvania.yicamera.R.string.Xi1);
                }

                @Override
                public void onFailure() {
                    mActivity.dismissLoading();
                    ((ActivityHelper) getHelper()).showToast(com.dorvania.yicamera.R.string.Ri1);
                }
            });
        } else {
            ((ActivityHelper) getHelper()).showToast(com.dorvania.yicamera.R.string.UX);
        }
    }

    @Override
	public void readMessage() {
        // Marks each selected alert as clicked and clears its selection flag, then stores the
        // alerts through AlertDbManager and reports how many there were.
        for (Alert alert : alertDeleteList) {
            alert.setMIsClicked(1);
            alert.setMIsDeleted(0);
        }
        notifyDataSetChanged();
        StatisticHelper.reportReadMessage(getActivity(), alertDeleteList.size());
        AlertDbManager.getInstance().addAlertInfoList(alertDeleteList);
        ((ActivityHelper) getHelper()).showToast(com.dorvania.yicamera.R.string.Z00);
    }

    @Override
    public void updateViewWhenRequestDataSuccess(List<Alert> result) {
        // A null result adds nothing. Every alert goes into alertList, and only own ones also into
        // myAlertList, which select-all uses.
        if (result != null) {
            alertList.addAll(result);
            for (Alert alert : result) {
                if (alert.getMIsMy()) {
                    myAlertList.add(alert);
                }
            }
        }
    }
}
