/*
 * Turns a list of ServiceInfo records into RecyclerView cards, each showing a title, device limit
 * and package text, a renew status, a ring of remaining time and a nested list of devices.
 * onBindViewData does the work and calls three helpers: updateCloudStateStyle for the status text,
 * fillCloudProgress for the ring, and filterUnbindDevices for the devices looked up from the
 * service's uid list. Clicks and long clicks on several child views, and on rows of the nested
 * list, go to the outer adapter's listeners with the outer position. The isBVA flag from setBVA
 * changes how IPC services are labelled on later binds.
 */
package com.syvolin.cloud.newCloud.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.base.util.DateUtil2;
import com.syvolin.base.util.RxView;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.base.view.RoundProgressBar;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;

import app.cloud.CloudUrls;
import cloud.ellalix.CloudSdk;
import app.rx.DeviceInfo2;
import devicemanager.DeviceManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CloudManagementServiceAdapter extends BaseRecyclerAdapter {

    /**
     * Kept by reference from the constructor. getItemCount reads its size, so it must not be null,
     * and later changes to it need a notify call before they show.
     */
    private List<ServiceInfo> list;
    private Context mContext;
    /**
     * When true, IPC services get the same title, device-limit and cycle text as BVA alert
     * services.
     */
    private boolean isBVA=false;

    public CloudManagementServiceAdapter(Context context, List<ServiceInfo> list) {
        super(R.layout.G0);
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewData(AntsViewHolder holder, final int position) {

        ServiceInfo item = list.get(position);

        // Returning false leaves the long click unconsumed, so the view's other handling can still
        // run after the listener is told.
        holder.getView(R.id.Zi).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (getItemLongClickListener() != null) {
                    getItemLongClickListener().onItemLongClick(v, position);
                }
                return false;
            }
        });


        holder.getView(R.id.Gj).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (getItemLongClickListener() != null) {
                    getItemLongClickListener().onItemLongClick(v, position);
                }
                return false;
            }
        });

        //设置服务信息
        if (item != null) {
            // BVA alert services, and IPC services while isBVA is set, use a fixed title and a
            // two-way cycle label. Everything else uses the generic title and a face or package
            // description.
            if(item.isBvaAlertService()||(item.isIpcService()&&isBVA)){
                holder.getTextView(R.id.hs).setText(mContext.getString(R.string.zH1));
                //设备个数设置
                if (item.isNoDeviceMaxLimit()) {
                    holder.getTextView(R.id.Ir).setText(mContext.getString(R.string.BV));
                } else {
                    holder.getTextView(R.id.Ir).setText(mContext.getString(R.string.vC0, item.getDeviceMaxCnt()));
                }

                // Only a cycle of 12 gets the first label; any other cycle value gets the second.
                if(item.getServiceCycle()==12){
                    holder.getTextView(R.id.tr).setText(mContext.getString((R.string.PU)));
                }else {
                    holder.getTextView(R.id.tr).setText(mContext.getString((R.string.OU)));
                }
            }else {

                holder.getTextView(R.id.hs).setText(mContext.getString(R.string.SQ0));
                holder.getTextView(R.id.Ir).setText(mContext.getString(R.string.vC0, item.getDeviceMaxCnt()));
                if (item.isFaceService()) {
                    holder.getTextView(R.id.tr).setText(mContext.getString(R.string.wN0));
                } else if (item.isFaceCloudService()) {
                    holder.getTextView(R.id.tr).setText(mContext.getString(R.string.xN0));
                } else {
                    //套餐类型
                    String cloudPackageType = "";

                    // Cycles 1, 3, 6 and 12 map to their own text, and any other value leaves it
                    // empty. For example, cycle 3, subtype 2 and work mode 0 format as the
                    // R.string.cg pattern filled with the wl text, "2" and the hg text.
                    switch (item.getServiceCycle()) {
                        case 1:
                            cloudPackageType = mContext.getString(R.string.tl);
                            break;
                        case 3:
                            cloudPackageType = mContext.getString(R.string.wl);
                            break;
                        case 6:
                            cloudPackageType = mContext.getString(R.string.ul);
                            break;
                        case 12:
                            cloudPackageType = mContext.getString(R.string.vl);
                            break;
                        default:
                            cloudPackageType = "";
                    }

                    //设备编号
                    String devNum = String.valueOf(item.getSubtype());
                    //设备工作模式
                    String workMode = item.getDeviceWorkMode() == 0 ? mContext.getString(R.string.hg) : mContext.getString(R.string.ig);

                    // Pay type 100 drops the cycle text even when the switch matched.
                    if (item.getPayType() == 100) {
                        cloudPackageType = "";
                    }

                    holder.getTextView(R.id.tr).setText(StringFormatUtils.format2(mContext.getString(R.string.cg),
                            cloudPackageType, devNum, workMode));

                }
            }
        }


        RxView.throttleClicks(view -> {
            if (getItemClickListener() != null) {
                getItemClickListener().onItemClick(view, position);
            }
        }, holder.getView(R.id.es));

        /**
         * 服务过期和即将过期状态显示
         */
        updateCloudStateStyle(holder.getTextView(R.id.es), holder.getTextView(R.id.Er), item);

        /**
         * 设备个数标签设置
         */
        holder.getTextView(R.id.pr).setText(R.string.fC0);


        RxView.throttleClicks(view -> {
            if (getItemClickListener() != null) {
                getItemClickListener().onItemClick(view, position);
            }
        }, holder.getView(R.id.Si));

        RxView.throttleClicks(view -> {
            if (getItemClickListener() != null) {
                getItemClickListener().onItemClick(view, position);
            }
        }, holder.getView(R.id.fd));

        RxView.throttleClicks(view -> {
            if (getItemClickListener() != null) {
                getItemClickListener().onItemClick(view, position);
            }
        }, holder.getView(R.id.Zi));

        /**
         * 填充云服务进度条
         */
        fillCloudProgress(holder, item);

        // Computed once per bind. This one list drives the count in the device label, the
        // visibility choices below and the nested adapter, which captures it.
        List<DeviceInfo2> unbindDevice = filterUnbindDevices(item);
        // This overwrites the label set just above. For example, with 2 matched devices and a
        // maximum of 5, it reads "label (2/5)". An empty list or no maximum leaves the plain
        // label.
        if (unbindDevice.isEmpty() || item.isNoDeviceMaxLimit()) {
            holder.getTextView(R.id.pr).setText(R.string.fC0);
        } else {
            StringBuilder text = new StringBuilder(mContext.getString(R.string.fC0));
            text.append(" (").append(unbindDevice.size()).append("/").append(item.getDeviceMaxCnt()).append(")");
            holder.getTextView(R.id.pr).setText(text.toString());
        }

        // Expired services dim the label and the nested list and hide fd and Sh. op shows only
        // when there are no devices to list.
        if (!item.isInService()) {

            holder.getTextView(R.id.pr).setAlpha(0.5f); //字体透明度50%
            holder.getView(R.id.Gj).setAlpha(0.5f);
            holder.getView(R.id.fd).setVisibility(View.GONE);
            holder.getView(R.id.Sh).setVisibility(View.GONE);
            // 没有可显示的设备时显示过期提示，否则显示设备列表
            if (unbindDevice.isEmpty()) {
                holder.getView(R.id.op).setVisibility(View.VISIBLE);
                holder.getView(R.id.Gj).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.op).setVisibility(View.GONE);
                holder.getView(R.id.Gj).setVisibility(View.VISIBLE);
            }
        } else {
            // Holders are recycled across positions, so the alpha and visibility set in the
            // expired branch are reset here.
            holder.getImageView(R.id.pb).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.pr).setAlpha(1.0f);
            holder.getView(R.id.Gj).setAlpha(1.0f);
            holder.getView(R.id.fd).setVisibility(unbindDevice.isEmpty() ? View.VISIBLE : View.GONE);
            holder.getView(R.id.Sh).setVisibility(unbindDevice.isEmpty() ? View.VISIBLE : View.GONE);
            holder.getView(R.id.op).setVisibility(View.GONE);
            holder.getView(R.id.Gj).setVisibility(View.VISIBLE);
        }

        // A new layout manager and adapter are attached on every bind, replacing whatever the
        // recycled holder had.
        RecyclerView buyDeviceList = (RecyclerView) holder.getView(R.id.Gj);
        buyDeviceList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        buyDeviceList.setHasFixedSize(true);
        // Turned off so the nested list doesn't scroll on its own inside the outer list.
        buyDeviceList.setNestedScrollingEnabled(false);

        RxView.throttleClicks(view -> {
            if (getItemClickListener() != null) {
                getItemClickListener().onItemClick(view, position);
            }
        }, buyDeviceList);
        // The anonymous adapter's holder, position and item shadow the outer ones. Its rows come
        // from the unbindDevice list captured at this bind.
        buyDeviceList.setAdapter(new BaseRecyclerAdapter(R.layout.T0) {

            @Override
            public int getItemCount() {
                return unbindDevice.size();
            }

            @Override
            public void onBindViewData(AntsViewHolder holder, int position) {
                //绑定数据
                DeviceInfo2 item = unbindDevice.get(position);
                String deviceName = item.getNickName();
                holder.getTextView(R.id.or).setText(deviceName);
                holder.getImageView(R.id.Mb).setImageResource(item.getDeviceIconRes());

            }
        });

        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) buyDeviceList.getAdapter();
        if (adapter == null) {
            return;
        }

        // Row clicks report the nested RecyclerView and the outer position, not the tapped row.
        // Long clicks report the row view but still the outer position.
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int innerPosition) {
                if (getItemClickListener() != null) {
                    getItemClickListener().onItemClick(buyDeviceList, position);
                }
            }
        });
        adapter.setItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int innerPosition) {
                if (getItemLongClickListener() != null) {
                    getItemLongClickListener().onItemLongClick(view, position);
                }
            }
        });


    }


    /**
     * 填充云服务进度条
     *
     * @param holder
     * @param item
     */
    private void fillCloudProgress(AntsViewHolder holder, ServiceInfo item) {

        // Stays 0 unless the service is in service and its start is before its end, so expired or
        // malformed ranges show 0%.
        long diff = 0;

        if (item.isInService() && item.getEndTime() - item.getStartTime() > 0) {
            // Remaining share of the term, in whole percent. For example, start 0, end 1000 and
            // now 750 give 250*100/1000 = 25. Integer division truncates, so less than 1% left
            // gives 0, and a past end gives a negative value.
            diff = (item.getEndTime() - System.currentTimeMillis()) * 100 / (item.getEndTime() - item.getStartTime());

            // Rounds a still-running service up to 1 so it isn't shown as expired.
            if (diff == 0 && (item.getEndTime() - System.currentTimeMillis() > 0)) {
                diff = 1;
            }

        }

        StringBuilder time = new StringBuilder();
        // diff is a long, so the second branch is reached only when diff is 1 and prints "1". Zero
        // and negatives print "0" and clamp diff to 0.
        if (diff > 1) {
            time.append(Long.valueOf(diff).intValue());
        } else if (diff > 0) {
            time.append(new BigDecimal(diff).setScale(1, BigDecimal.ROUND_DOWN).longValue());
        } else {
            time.append("0");
            diff = 0;
        }

        time.append("%");
        RoundProgressBar progressBar = (RoundProgressBar) holder.getView(R.id.uj);

        // At 15 or below the ring and text take the O3 color, above it Y3. For the zero case the
        // ring color is replaced again below.
        if (diff <= 15) {
            progressBar.setCircleProgressColor(mContext.getResources().getColor(R.color.O3));
            holder.getTextView(R.id.Qr).setTextColor(mContext.getResources().getColor(R.color.O3));
        } else {
            progressBar.setCircleProgressColor(mContext.getResources().getColor(R.color.Y3));
            holder.getTextView(R.id.Qr).setTextColor(mContext.getResources().getColor(R.color.Y3));
        }

        // Zero shows an empty ring, a fixed ring color and the J81 text. Otherwise the ring gets
        // the percentage and the trailing "%" is drawn at 8dp.
        if (diff == 0) {
            progressBar.setProgress(0f);
            SpannableString spannableString = new SpannableString(time.toString());
            holder.getTextView(R.id.Qr).setText(spannableString);
            //ff6931

            progressBar.setCircleProgressColor(Color.parseColor("#FF6931"));
            holder.getTextView(R.id.mr).setText(R.string.J81);
        } else {
            holder.getTextView(R.id.mr).setText(R.string.JP0);
            progressBar.setProgress(diff);
            SpannableString spannableString = new SpannableString(time.toString());
            spannableString.setSpan(new AbsoluteSizeSpan(8, true), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.getTextView(R.id.Qr).setText(spannableString);
        }

    }

    /**
     * Doesn't refresh anything; the caller must notify the adapter for visible cards to pick up
     * the change.
     */
    public void setBVA(boolean BVA) {
        isBVA = BVA;
    }

    /**
     * 拼接套餐子类型与说明文字
     *
     * @param context
     * @param productSubType
     * @return
     */
    private String getCloudServiceTypeNoTime(Context context, int productSubType) {
        // Builds "subtype-text"; for example, subtype 3 gives "3-" followed by the oR0 string.
        StringBuffer sb = new StringBuffer();
        sb.append(productSubType).append("-").append(context.getString(R.string.oR0));
        return sb.toString();
    }

    /**
     * 更新服务状态（过期和即将过期）
     */
    private void updateCloudStateStyle(TextView serviceStateTv, TextView expireDateTips, ServiceInfo item) {

        // Reset on every bind because holders are reused.
        serviceStateTv.setTextColor(serviceStateTv.getContext().getResources().getColor(R.color.Y3));


        expireDateTips.setText(mContext.getString(R.string.CL0, DateUtil2.formatDateUniform(item.getEndTime())));

        // Apple-sourced services never show the status view. Auto-renew services show it only when
        // they are out of service or canceled/expired, manual renew is supported, and there is no
        // after-order code.
        if (item.isFromApple()) {
            serviceStateTv.setVisibility(View.GONE);
        } else if (item.isAutoRenew()) {
            if ((!item.isInService() || item.isCanceledOrExpired()) && !item.isNotSupportManualRenew()) {
                if (TextUtils.isEmpty(item.getAfterOrderCode())) {
                    serviceStateTv.setVisibility(View.VISIBLE);
                } else {
                    serviceStateTv.setVisibility(View.GONE);
                }

            } else {
                serviceStateTv.setVisibility(View.GONE);
            }
        } else {
            // When the app channel equals the home app and the service isn't one-time, the view
            // shows when the package-name test and the brand-platform test agree (both match or
            // both differ). Otherwise it shows unless the service is one-time.
            if (CloudSdk.moduleConfig.getAppChannel().equals(CloudUrls.instance.getHomeApp()) && !item.isOneTime()) {
                //按应用包名区分平台
                if (serviceStateTv.getContext().getPackageName().equals("com.example.camapp")) {
                    if (item.getAppPlatform().equals(CloudUrls.instance.getBrandApp())) {
                        serviceStateTv.setVisibility(View.VISIBLE);
                    } else {
                        serviceStateTv.setVisibility(View.GONE);
                    }
                } else {
                    if (item.getAppPlatform().equals(CloudUrls.instance.getBrandApp())) {
                        serviceStateTv.setVisibility(View.GONE);
                    } else {
                        serviceStateTv.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (!item.isOneTime()) {
                    serviceStateTv.setVisibility(View.VISIBLE);
                } else {
                    serviceStateTv.setVisibility(View.GONE);
                }
            }
        }

        // Runs last, so these four pay types hide the view whatever the branches above chose.
        if (item.getPayType() == 100 || item.getPayType() == 71 || item.getPayType() == 120 || item.getPayType() == 30) {
            serviceStateTv.setVisibility(View.GONE);
        }

    }

    /**
     * 过滤出所有未被关联的设备
     */
    private List<DeviceInfo2> filterUnbindDevices(ServiceInfo item) {

        // A null uid list yields an empty list, which later shows the expired hint or the buy
        // views.
        if (item.getUidList() == null) {
            return new ArrayList<>();
        }

        List<DeviceInfo2> devices = new ArrayList<>(item.getUidList().size());
        // Each uid is looked up and kept only if it is found and canBuyCloudServiceOversea returns
        // true. Repeated uids produce repeated entries.
        for (String uid : item.getUidList()) {
            DeviceInfo2 device = DeviceManager.getInstance().findDevice(uid);
            if (device != null && device.canBuyCloudServiceOversea()) {
                devices.add(device);
            }
        }

        // The same list instance passed here is returned and captured by the nested adapter.
        DeviceManager.getInstance().updateDevices(devices);

        return devices;
    }
}
