/*
 * Lets the user pick a cloud storage plan for one camera, given by the "uid" extra, and then buy
 * it, apply a coupon to it, or redeem a service code instead. Products arrive as a list of groups:
 * the record-time recycler picks a group and the service-time recycler picks a duration within it.
 * The two indexes, the chosen coupon and the cached monthly base prices all feed refreshPrice,
 * which reruns after every change. cloudStartTime is set from the device's current cloud end time
 * or from a redeemed code, and it drives the start-time text and the order dates. A successful
 * code redemption goes on to a router-backup check that may switch video backup off.
 */
package com.dorvania.yicamera.activity.cloud;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.WebViewActivity;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.base.CloudApi;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.CloudOrderInfo;
import com.dorvania.yicamera.bean.DeviceSettings;
import com.dorvania.yicamera.bean.CloudStorageInfo;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.dorvania.yicamera.bean.ServiceCodeInfo;
import com.dorvania.yicamera.bean.UserCouponInfo;
import com.dorvania.yicamera.config.CommonParams;
import com.dorvania.yicamera.db.DeviceManager;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.util.DecimalUtil;
import com.syvolin.base.ui.DialogButtonListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.log.AntsLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import api.yi.ApiCallback;

public class CloudServiceChooseActivity extends SimpleBarRootActivity {
    private static final String TAG = "CloudServiceChooseActivity";
    /** When this page was opened, for the page-time and choose-duration statistics. */
    private final long pageEnterTime = System.currentTimeMillis();
    /**
     * Copies pageEnterTime, so onStop reports the time since this activity was constructed; it is
     * never reset, so each stop reports the whole time since the page opened.
     */
    private final long statisticStartTime = pageEnterTime;
    /**
     * Index into the outer list of serviceGroups, which selects the group shown in the record-time
     * recycler.
     */
    private int recordTimeIndex = 0;
    /**
     * Index into the group selected by recordTimeIndex; it must stay below that group's size,
     * which syncServiceIndex keeps true when the group changes.
     */
    private int serviceTimeIndex = 0;

    private String cameraUid;
    /**
     * Stays null until loadProducts succeeds; the adapters, placeOrder and formatStartTime all
     * index into it.
     */
    private List<List<CloudStorageInfo>> serviceGroups;
    /**
     * Start of the next service period; it stays 0 until the device reports an end time in the
     * future or a service code is redeemed.
     */
    private long cloudStartTime;
    /**
     * Start time of the last queried service code, held until the code is activated and then
     * copied into cloudStartTime.
     */
    private long codeStartTime;
    private BaseRecyclerAdapter serviceTimeAdapter;
    private BaseRecyclerAdapter recordTimeAdapter;
    private Button buyButton;
    private TextView startTimeText;
    /**
     * Set by the query step of the service-code dialog and reused by its activation step, which
     * has no input field of its own.
     */
    private String servicePassword;

    private RelativeLayout couponContainer;
    private TextView priceText;
    private TextView reducedPriceText;
    private TextView couponInfoText;
    /**
     * Null means no coupon is applied; choosing a different product in either recycler resets it.
     */
    private UserCouponInfo selectedCoupon;//当前选择的优惠券
    /**
     * Holds only unused, unexpired coupons; it is refilled on every resume and handed to the
     * coupon picker.
     */
    private ArrayList<UserCouponInfo> availableCoupons = new ArrayList<>();
    /**
     * Monthly product (serviceTime 1) for each productSubtype, used as the per-month base when
     * computing savings.
     */
    private Map<Integer, CloudStorageInfo> productByType = new HashMap<>();
    /**
     * Last savings string from calculatePrice, copied into the order that placeOrder builds.
     */
    private String saveMoneyText = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_service_choose);
        setTitle(R.string.cloud_service_choose_title);
        addTextMenu(R.id.my_order, R.string.cloud_service_order, 17);
        buyButton = (Button) findView(R.id.buyNow);
        startTimeText = (TextView) findView(R.id.cloudServiceTime);
        priceText = (TextView) findView(R.id.tvCloudPrice);
        reducedPriceText = (TextView) findView(R.id.tvCloudPriceReduced);
        couponContainer = (RelativeLayout) findView(R.id.rlMyCouponContainer);
        couponContainer.setOnClickListener(this);
        couponInfoText = (TextView) findView(R.id.tvCloudCouponInfo);
        // The recyclers and their adapters must exist before loadProducts, whose callback notifies
        // both adapters.
        setupRecyclers();
        cameraUid = getIntent().getStringExtra("uid");
        AntsLog.d(TAG, " mUid: " + cameraUid);
        buyButton.setOnClickListener(this);
        findView(R.id.cloudServiceAgreement).setOnClickListener(this);
        findView(R.id.serviceCodeChannelBtn).setOnClickListener(this);
        findView(R.id.llCloudIconContainer).setOnClickListener(this);
        findView(R.id.llCloudIconContainer2).setOnClickListener(this);
        // Products load once per creation, while the start time and coupons reload on every
        // onResume.
        loadProducts();
    }

    private void setupRecyclers() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView recyclerView = (RecyclerView) findView(R.id.serviceTimeRecycler);
        RecyclerView recyclerView2 = (RecyclerView) findView(R.id.recordTimeRecycler);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView2.setLayoutManager(layoutManager2);
        serviceTimeAdapter = new BaseRecyclerAdapter(R.layout.item_service_time) {
            @Override
            public void onBindViewData(BaseRecyclerAdapter.AntsViewHolder holder, int position) {
                // Rows always come from the group chosen by recordTimeIndex, so this adapter must
                // be notified whenever that index changes.
                CloudStorageInfo info = serviceGroups.get(recordTimeIndex).get(position);
                String priceStr = formatPrice(info.productPrice);
                String unitStr = CloudApi.getPriceUnit(CloudServiceChooseActivity.this, info.serviceTime);
                holder.getTextView(R.id.tvProductPrice).setText(CloudApi.getCurrencySymbol() + priceStr + unitStr);
                // List price before the discount; it is shown struck through only for discounted
                // items.
                String comparePrice = formatPrice((info.productPrice + info.discountPrice));
                String compareUnit = CloudApi.getCurrencySymbol() + formatPrice(info.getComparePrice());
                holder.getTextView(R.id.tvComparePrice).setText(String.format(getString(R.string.cloud_compare_price_unit_month), compareUnit));
                TextView discountText = holder.getTextView(R.id.discountText);
                TextView oldPriceText = holder.getTextView(R.id.tvCloudOriginalPrice);
                // Both branches set visibility because holders are recycled, and a reused row
                // would otherwise keep a previous item's discount views.
                if (info.isDiscount) {
                    discountText.setVisibility(View.VISIBLE);
                    discountText.setText(String.format(getString(R.string.cloud_order_price_discount_rate), formatPrice(info.getDiscountRate())));
                    oldPriceText.setVisibility(View.VISIBLE);
                    oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    oldPriceText.setText(CloudApi.getCurrencySymbol() + comparePrice);
                } else {
                    discountText.setVisibility(View.GONE);
                    oldPriceText.setVisibility(View.GONE);
                }
                LinearLayout layout = (LinearLayout) holder.getView(R.id.cloudServiceLayout);
                if (serviceTimeIndex == position) {
                    layout.setSelected(true);
                } else {
                    layout.setSelected(false);
                }
            }

            @Override
            public int getItemCount() {
                return serviceGroups.get(recordTimeIndex).size();
            }
        };
        recordTimeAdapter = new BaseRecyclerAdapter(R.layout.item_record_time) {
            @Override
            public void onBindViewData(BaseRecyclerAdapter.AntsViewHolder holder, int position) {
                // Each group is labelled by its first item's productSubtype, so every group needs
                // at least one item.
                CloudStorageInfo info = serviceGroups.get(position).get(0);
                holder.getTextView(R.id.recordTimeText).setText(String.valueOf(info.productSubtype));
                ViewGroup layout = (ViewGroup) holder.getView(R.id.recordTimeLayout);
                if (recordTimeIndex == position) {
                    layout.setSelected(true);
                } else {
                    layout.setSelected(false);
                }
            }

            @Override
            public int getItemCount() {
                return serviceGroups.size();
            }
        };
        recyclerView.setAdapter(serviceTimeAdapter);
        recyclerView2.setAdapter(recordTimeAdapter);

        serviceTimeAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A coupon may be bound to one duration and subtype, so picking a different item
                // drops it; clicking the current item keeps it.
                if (position != serviceTimeIndex) {
                    selectedCoupon = null;
                }
                serviceTimeIndex = position;
                serviceTimeAdapter.notifyDataSetChanged();
                // The start-time text depends on the chosen duration, so it is rebuilt on each
                // service-time click.
                startTimeText.setText(getString(R.string.cloud_service_choos_start_time) + formatStartTime(serviceTimeIndex));
                refreshPrice();
            }
        });

        recordTimeAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (position != recordTimeIndex) {
                    selectedCoupon = null;
                }
                // Must run before recordTimeIndex is updated, because it reads the duration
                // selected in the old group.
                syncServiceIndex(position);
                recordTimeIndex = position;
                recordTimeAdapter.notifyDataSetChanged();
                // The service-time list is bound to recordTimeIndex, so it must also redraw when
                // the group changes.
                serviceTimeAdapter.notifyDataSetChanged();
                refreshPrice();
            }
        });
    }

    //避免切换套餐类型 套餐时间段下标越界
    private void syncServiceIndex(int position) {
        boolean coincide = false;
        int chooseServiceTime = serviceGroups.get(recordTimeIndex).get(serviceTimeIndex).serviceTime;
        for (int i = 0; i < serviceGroups.get(position).size(); i++) {
            int serviceTime = serviceGroups.get(position).get(i).serviceTime;
            if (chooseServiceTime == serviceTime) {
                coincide = true;
                serviceTimeIndex = i;
                break;
            }
        }
        if (!coincide) {
            serviceTimeIndex = 0;
        }
    }

    //计算价格
    private void refreshPrice() {
        if (serviceGroups == null || serviceGroups.isEmpty()) {
            return;
        }
        try {
            CloudStorageInfo chooseStorageInfo = serviceGroups.get(recordTimeIndex).get(serviceTimeIndex);
            // May be null when the chosen subtype has no monthly product; calculatePrice then
            // falls back to the item's own per-month price.
            CloudStorageInfo baseInfo = productByType.get(chooseStorageInfo.productSubtype);
            Pair<String, String> prices = calculatePrice(chooseStorageInfo, baseInfo, selectedCoupon);
            if (prices == null) return;
            // Mirrors the coupon rule in calculatePrice: a couponType 0 coupon fits any product,
            // while any other type must match both the serviceTime and the productSubtype.
            // Otherwise the label offers coupons instead of showing one as selected.
            if (selectedCoupon == null || (selectedCoupon.couponType != 0 && (selectedCoupon.cloudServiceTime != chooseStorageInfo.serviceTime || selectedCoupon.cloudProductSubtype != chooseStorageInfo.productSubtype))) {
                couponInfoText.setText(R.string.cloud_coupon_available);
            } else {
                couponInfoText.setText(R.string.cloud_coupon_selected);
            }
            priceText.setText(CloudApi.getCurrencySymbol() + prices.first);
            reducedPriceText.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the order price and savings strings. The monthly rate comes from baseInfo (price
     * plus discount), or, without baseInfo, from the item's own list price divided by its
     * serviceTime. For example, a monthly rate of 10 and a 12-month price of 96 give savings of
     * 12*10-96 = 24. The result is also stored in saveMoneyText.
     */
    private Pair<String, String> calculatePrice(CloudStorageInfo chooseStorageInfo, CloudStorageInfo baseInfo, UserCouponInfo userRealCode) {
        double price = 0;
        double savePrice = 0;
        if (chooseStorageInfo == null) return null;
        if (baseInfo == null) {
            price = (chooseStorageInfo.productPrice + chooseStorageInfo.discountPrice) / chooseStorageInfo.serviceTime;
        } else {
            price = (baseInfo.productPrice + baseInfo.discountPrice);
        }
        double discountPrice = chooseStorageInfo.productPrice;
        savePrice = chooseStorageInfo.serviceTime * price - chooseStorageInfo.productPrice;
        if (userRealCode != null) {
            // The coupon takes part only when it fits the chosen product by the same rule used for
            // the label in refreshPrice.
            if (userRealCode.couponType == 0 || (userRealCode.cloudServiceTime == chooseStorageInfo.serviceTime && userRealCode.cloudProductSubtype == chooseStorageInfo.productSubtype)) {
                // For couponType 7 the coupon amount replaces the price outright; with a rate of
                // 10 for 12 months and a coupon of 50, the price becomes 50 and the savings 120-50
                // = 70.
                if (userRealCode.couponType == 7) {
                    discountPrice = userRealCode.couponDiscount;
                    savePrice = chooseStorageInfo.serviceTime * price - userRealCode.couponDiscount;
                } else {
                    // Other coupons subtract their amount, but a coupon larger than the price pins
                    // the price at 0.01. For example, a coupon of 20 on 96 gives 76 and raises the
                    // savings from 24 to 44.
                    if (DecimalUtil.compare(userRealCode.couponDiscount, chooseStorageInfo.productPrice) > 0) {
                        discountPrice = 0.01;
                        savePrice = chooseStorageInfo.serviceTime * price - discountPrice;
                    } else {
                        discountPrice = chooseStorageInfo.productPrice - userRealCode.couponDiscount;
                        savePrice = savePrice + userRealCode.couponDiscount;
                    }
                }
            }
        }
        String discountPriceStr = "";
        // The price string is filled only when the price is above 0.01, and the savings string
        // only when the savings are above zero; otherwise both stay empty.
        if (DecimalUtil.compare(discountPrice, 0.01) > 0) {
            discountPriceStr = String.format(Locale.getDefault(), "", discountPrice);
        }
        String savePriceStr = "";
        if (DecimalUtil.compare(savePrice, 0.0) > 0) {
            savePriceStr = String.format(Locale.getDefault(), "", savePrice);
        }
        saveMoneyText = savePriceStr;
        AntsLog.d(TAG, " orderPriceStr: " + discountPriceStr + " saveMoneyStr: " + savePriceStr);
        return new Pair<>(discountPriceStr, savePriceStr);
    }

    /**
     * Rounds to whole cents and drops trailing zeros. For example, 12.5 gives 1250 cents, which
     * prints as "12.5"; 3.05 gives 305 cents, which prints as "3.05"; 7.0 prints as "7"; and 9.999
     * rounds to 1000 cents, which prints as "10".
     */
    private String formatPrice(double price) {
        double cents = price * 100;
        AntsLog.d(TAG, " price: " + price + "  round: " + Math.round(cents));
        long round = Math.round(cents);
        long intValue = round / 100;
        long remained = round % 100;
        long first = remained / 10;
        long second = remained % 10;
        StringBuilder builder = new StringBuilder();
        builder.append(intValue);
        if (remained != 0) {
            builder.append(".");
            builder.append(first);
            // A zero tens digit is still written (the 0 in 3.05), but a zero units digit is left
            // off.
            if (second != 0) {
                builder.append(second);
            }
        }
        return builder.toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both reload on every resume, so returning from payment, code redemption or the coupon
        // picker shows fresh data.
        refreshStartTime();
        loadCoupons();
    }

    @Override
    public void onStop() {
        super.onStop();
        StatisticHelper.reportBuyCloudServiceTime(this, System.currentTimeMillis() - statisticStartTime);
    }

    private void loadProducts() {
        showLoading();
        // On failure or an empty result nothing changes: the buy button and the product containers
        // keep their layout state.
        CloudApi.getCloudProducts("", "", CloudApi.getRegion(), new CloudApi.ResultCallback<List<List<CloudStorageInfo>>>() {
            @Override
            public void onResult(boolean success, int responseCode, List<List<CloudStorageInfo>> value) {
                dismissLoading();
                if (success && !value.isEmpty()) {
                    serviceGroups = value;
                    cacheBasePrices(serviceGroups);
                    serviceTimeAdapter.notifyDataSetChanged();
                    recordTimeAdapter.notifyDataSetChanged();
                    buyButton.setEnabled(true);
                    findView(R.id.llCloudProductContainer).setVisibility(View.VISIBLE);
                    findView(R.id.llBottomPriceContainer).setVisibility(View.VISIBLE);
                    // Runs only after productByType is filled, so the first price already uses the
                    // monthly base.
                    refreshPrice();
                }
            }
        });
    }

    //基础套餐（月套餐）
    private void cacheBasePrices(List<List<CloudStorageInfo>> serviceGroups) {
        if (serviceGroups == null || serviceGroups.isEmpty() || serviceGroups.get(0) == null) {
            return;
        }
        for (int i = 0; i < serviceGroups.size(); i++) {
            List<CloudStorageInfo> infoList = serviceGroups.get(i);
            for (CloudStorageInfo info : infoList) {
                if (info.serviceTime == 1) {
                    productByType.put(info.productSubtype, info);
                    break;
                }
            }
        }
    }

    private void refreshStartTime() {
        CloudApi.getDeviceCloudInfo(cameraUid, new CloudApi.ResultCallback<DeviceCloudInfo>() {
            @Override
            public void onResult(boolean success, int responseCode, DeviceCloudInfo value) {
                if (success) {
                    // Only a future end time moves the start. An expired or absent service leaves
                    // cloudStartTime as it was, 0 at first.
                    if (value.getEndTime() > System.currentTimeMillis()) {
                        cloudStartTime = value.getEndTime();
                    }
                    // The text is redrawn even when cloudStartTime did not change, using the
                    // currently selected duration.
                    startTimeText.setText(getString(R.string.cloud_service_choos_start_time) + formatStartTime(serviceTimeIndex));
                }
            }
        });
    }

    private void loadCoupons() {
        CloudApi.getCouponList(new CloudApi.ResultCallback<List<UserCouponInfo>>() {
            @Override
            public void onResult(boolean success, int responseCode, List<UserCouponInfo> value) {
                if (success) {
                    availableCoupons.clear();
                    for (UserCouponInfo userCouponInfo : value) {
                        //筛选未使用未取消的优惠券
                        if (!userCouponInfo.isUsed && !userCouponInfo.isExpired) {
                            availableCoupons.add(userCouponInfo);
                        }
                    }
                    // The coupon entry is shown only when at least one usable coupon exists.
                    if (availableCoupons == null || availableCoupons.isEmpty()) {
                        couponContainer.setVisibility(View.GONE);
                    } else {
                        couponContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private String formatStartTime(int index) {
        // Defaults to one month when products are not loaded yet. The guard checks only the group
        // index, so index must be valid within the current group.
        int serviceTime = 1;
        if (serviceGroups != null && serviceGroups.size() > recordTimeIndex) {
            serviceTime = serviceGroups.get(recordTimeIndex).get(index).serviceTime;
        }
        return TimeUtil.formatServicePeriod(serviceTime, cloudStartTime, true);
    }

    private void placeOrder() {
        // Reads the current selection directly, so it relies on products having loaded; the buy
        // button is enabled only in that case.
        final CloudStorageInfo chooseStorageInfo = serviceGroups.get(recordTimeIndex).get(serviceTimeIndex);
        StatisticHelper.reportBuyCloudPayNow(this, chooseStorageInfo.productSubtype, chooseStorageInfo.serviceTime);
        if(pageEnterTime > 0){
            long duration = System.currentTimeMillis() - pageEnterTime;
            StatisticHelper.reportBuyCloudPayNowTime(this,duration);
        }
        showLoading();
        // With no coupon an empty code is sent; the chosen product goes by productId.
        String couponCode = selectedCoupon == null ? "" : selectedCoupon.CouponCode;
        CloudApi.activateServiceCode(cameraUid, String.valueOf(chooseStorageInfo.productId), CloudApi.getRegion(), "", "", couponCode, new CloudApi.ResultCallback<Map<String, Object>>() {
            @Override
            public void onResult(boolean success, int responseCode, Map<String, Object> value) {
                dismissLoading();
                if (success) {
                    CloudOrderInfo order = new CloudOrderInfo();
                    order.uid = cameraUid;
                    order.orderCode = (String) value.get("orderCode");
                    order.serviceTime = chooseStorageInfo.serviceTime;
                    order.productSubtype = chooseStorageInfo.productSubtype;
                    order.productName = chooseStorageInfo.productName;
                    order.totalFee = (String) value.get("totalfee");
                    // The order dates start at cloudStartTime and run for the chosen serviceTime,
                    // so they continue any active service.
                    order.startDate = TimeUtil.formatDate(cloudStartTime);
                    order.endDate = TimeUtil.formatServiceTime(TimeUtil.getServiceEndMillis(chooseStorageInfo.serviceTime, cloudStartTime, true));
                    order.saveMoney = saveMoneyText;
                    Intent intent = new Intent(CloudServiceChooseActivity.this, CloudPaymentOrderActivity.class);
                    intent.putExtra("chooseOrder", order);
                    startActivity(intent);
                    if (selectedCoupon != null) {
                        StatisticHelper.reportCloudBuyCouponInfo(CloudServiceChooseActivity.this, selectedCoupon.couponType, chooseStorageInfo.serviceTime, chooseStorageInfo.productSubtype);
                    }
                } else if (responseCode == 51010) {
                    getHelper().showConfirmDialog(R.string.cloud_order_not_pay_prompt, R.string.ok, new DialogButtonListener() {
                        @Override
                        public void onNegativeClick(SimpleDialogFragment dialog) {
                        }

                        @Override
                        public void onPositiveClick(SimpleDialogFragment dialog) {
                            Intent intent = new Intent(CloudServiceChooseActivity.this, CloudMyOrderActivity.class);
                            intent.putExtra("cloudOrderIsSuccess", false);
                            startActivity(intent);
                        }
                    });
                } else if (responseCode == 51020) {
                    //你所选择的服务类型错误
                    getHelper().showToast(R.string.cloud_mi_home_invalid);
                }
            }
        });
    }

    /**
     * Runs a two-step dialog on one content view. The first positive press queries the typed code
     * and, if it is valid, swaps the input for the code's details. The second press, with the
     * input now hidden, activates the stored servicePassword.
     */
    private void showServiceCodeDialog() {
        StatisticHelper.reportServiceCodeClick(this);
        View dialogContent = getLayoutInflater().inflate(R.layout.dialog_service_code, null);
        final EditText editView = dialogContent.findViewById(R.id.serviceCodeEditPassword);
        View rootView = dialogContent.findViewById(R.id.serviceCodeLayout);
        getHelper().showContentDialogDismissable(dialogContent, false, new DialogButtonListener() {
            @Override
            public void onNegativeClick(SimpleDialogFragment dialog) {
                dialog.dismiss();
            }

            @Override
            public void onPositiveClick(SimpleDialogFragment dialog) {
                // The input's visibility tells which step is running, so hiding it on a valid
                // query is what moves the dialog to activation.
                if (editView.getVisibility() == View.VISIBLE) {
                    servicePassword = editView.getText().toString().trim();
                    if (TextUtils.isEmpty(servicePassword)) {
                        getHelper().showToast(R.string.cloud_service_choose_service_code_password_empty);
                        return;
                    }
                    showLoading();
                    CloudApi.queryServiceCode(cameraUid, servicePassword, new CloudApi.ResultCallback<ServiceCodeInfo>() {
                        @Override
                        public void onResult(boolean success, int responseCode, ServiceCodeInfo value) {
                            dismissLoading();
                            // Code 51018 is checked before success, so its toast wins even if a
                            // value came back.
                            if (responseCode == 51018) {
                                getHelper().showToast(R.string.cloud_service_choose_password_invalid);
                                return;
                            }
                            if (success && value != null) {
                                // An expired code is rejected first and a used one (useState 1)
                                // second; only then is codeStartTime kept for activation.
                                if (value.expireTime < System.currentTimeMillis()) {
                                    getHelper().showToast(R.string.cloud_service_choose_service_code_expired);
                                } else if (value.useState == 1) {
                                    getHelper().showToast(R.string.cloud_service_choose_service_code_used);
                                } else {
                                    codeStartTime = value.startTime;
                                    String type = CloudApi.getProductName(CloudServiceChooseActivity.this, value.productType, value.productDuration, value.productOption);
                                    String time = TimeUtil.formatTimeRange(value.startTime, value.endTime);
                                    editView.setVisibility(View.GONE);
                                    rootView.setVisibility(View.VISIBLE);
                                    TextView title = dialogContent.findViewById(R.id.serviceCodeTitle);
                                    TextView typeText = dialogContent.findViewById(R.id.serviceCodeTypeText);
                                    TextView timeText = dialogContent.findViewById(R.id.serviceCodeTimeText);
                                    title.setText(R.string.cloud_service_choose_service_code_use);
                                    typeText.setText(getString(R.string.cloud_service_choose_service_code_content) + type);
                                    timeText.setText(getString(R.string.cloud_payment_order_service_date) + time);
                                }
                            } else {
                                getHelper().showToast(R.string.cloud_service_choose_service_code_fail);
                            }
                        }
                    });
                } else {
                    showLoading();
                    // Only the service-code argument is filled here; the product id and coupon
                    // code are empty, unlike in placeOrder.
                    CloudApi.activateServiceCode(cameraUid, "", CloudApi.getRegion(), "", servicePassword, "", new CloudApi.ResultCallback<Map<String, Object>>() {
                        @Override
                        public void onResult(boolean success, int responseCode, Map<String, Object> value) {
                            dismissLoading();
                            if (success) {
                                dialog.dismiss();
                                // The service now starts where the code says, so the start-time
                                // text is rebuilt from codeStartTime.
                                cloudStartTime = codeStartTime;
                                startTimeText.setText(getString(R.string.cloud_service_choos_start_time) + formatStartTime(serviceTimeIndex));
                                DeviceManager.getInstance().triggerSyncForUid(cameraUid);
                                // 提示用户是否需要关闭视频后台备份
                                checkBackupConflict();
                                getHelper().showToast(R.string.cloud_service_choose_service_code_success);
                            } else if (responseCode == 51010) {
                                dialog.dismiss();
                                getHelper().showConfirmDialog(R.string.cloud_order_not_pay_prompt, R.string.ok, new DialogButtonListener() {
                                    @Override
                                    public void onNegativeClick(SimpleDialogFragment dialog) {
                                    }

                                    @Override
                                    public void onPositiveClick(SimpleDialogFragment dialog) {
                                        Intent intent = new Intent(CloudServiceChooseActivity.this, CloudMyOrderActivity.class);
                                        intent.putExtra("cloudOrderIsSuccess", false);
                                        startActivity(intent);
                                    }
                                });
                            } else if (responseCode == 51020) {
                                //你所选择的服务类型错误
                                getHelper().showToast(R.string.cloud_mi_home_invalid);
                            } else {
                                getHelper().showToast(R.string.cloud_service_choose_service_code_fail);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * super.onClick runs first, then the view id picks the action.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.buyNow:
                placeOrder();
                break;
            case R.id.serviceCodeChannelBtn:
                showServiceCodeDialog();
                break;
            case R.id.rlMyCouponContainer:
                //用户的优惠券
                openCouponPicker();
                break;
            case R.id.llCloudIconContainer:
            case R.id.llCloudIconContainer2:
                StatisticHelper.onClickCloudIntroduceContainerEvent(this);
                String defaultPrivileges = "https://api-activity.camera.example/valueAddedServicePrivilegeInt.html";
                // The introduction page address depends on whether the build is international,
                // European or neither.
                String privileges = CommonParams.isInternational() ? defaultPrivileges :
                        (CommonParams.isEurope() ? "https://api-activity.camera.example/CloudServiceIntroduction-eu.html" : "https://api-activity.camera.example/CloudServiceIntroduction.html");

                Intent intent = new Intent(this, CloudInternationalWebActivity.class);
                intent.putExtra("path", privileges);
                intent.putExtra("INTENT_FROM", 1);
                startActivity(intent);
                break;
            case R.id.cloudServiceAgreement:
                String protocol = "";
                if (CommonParams.isInternational()) {
                    protocol = "";
                } else {
                    CommonParams.isEurope();
                }
                WebViewActivity.launch(this, getString(R.string.cloud_service_choose_service_instruction_agreement), protocol);

                break;
        }
    }

    /**
     * Reuses the intent that launched this page, so its extras, including "uid", go along with the
     * current selection and coupons. Request code 4010 must match the check in onActivityResult.
     */
    private void openCouponPicker() {
        if (serviceGroups == null || serviceGroups.isEmpty()) {
            return;
        }
        Intent intent = getIntent();
        intent.setClass(this, CloudCouponActivity.class);
        CloudStorageInfo info = serviceGroups.get(recordTimeIndex).get(serviceTimeIndex);
        intent.putExtra("chooseServiceTime", info.serviceTime);
        intent.putExtra("chooseProductSubtype", info.productSubtype);
        intent.putExtra("couponList", availableCoupons);
        intent.putExtra("cloudCouponCode", selectedCoupon);
        startActivityForResult(intent, 4010);
    }

    @Override
    public void onMenuItemClick(View view) {
        super.onMenuItemClick(view);
        switch (view.getId()) {
            case R.id.my_order:
                startActivity(new Intent(this, CloudMyOrderActivity.class));
                break;
        }
    }

    private void checkBackupConflict() {
        // showLoading(1) and dismissLoading(1) are paired on both callback paths.
        showLoading(1);
        DeviceManager.getInstance().fetchServerDeviceInfo(cameraUid, new ApiCallback<DeviceSettings>() {
            @Override
            public void onSuccess(int errcode, DeviceSettings response) {
                dismissLoading(1);
                // A missing response, no router-backup settings or enable other than 1 counts as
                // no conflict. An enabled backup, or a failed fetch, leads to the prompt.
                if (response == null || response.routerBackup == null || response.routerBackup.enable != 1) {
                    onConflictConfirmed();
                } else {
                    showConflictPrompt();
                }
            }

            @Override
            public void onFailure(int errcode, Bundle data) {
                dismissLoading(1);
                AntsLog.d(TAG, "onFailure");
                showConflictPrompt();
            }
        });
    }

    private void showConflictPrompt() {
        // Backup is switched off before the dialog appears, so it happens whichever button the
        // user presses.
        setBackupEnabled(false);
        getHelper().showConfirmDialog(R.string.cloud_people_statistics_video_backup_cloud_conflict_prompt2, R.string.ok, new DialogButtonListener() {
            @Override
            public void onNegativeClick(SimpleDialogFragment dialog) {
            }

            @Override
            public void onPositiveClick(SimpleDialogFragment dialog) {
                onConflictConfirmed();
            }
        });
    }

    private void onConflictConfirmed() {
    }

    private void setBackupEnabled(boolean enabled) {
        CloudApi.setVideoBackup(cameraUid, enabled, new CloudApi.ResultCallback<Void>() {
            @Override
            public void onResult(boolean success, int responseCode, Void value) {
                if (success == false) {
                    //您开启视频后台备份失败，请在视频后台备份中手动开启。
                    getHelper().showToast(R.string.cloud_people_statistics_video_backup_cloud_conflict_prompt_toast);
                }
                // The device sync is triggered whether the change succeeded or failed.
                DeviceManager.getInstance().triggerSyncForUid(cameraUid);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the coupon picker's request code with RESULT_OK is handled. A null coupon in the
        // result clears the selection, and the price is then recomputed either way.
        if (requestCode == 4010 && resultCode == RESULT_OK) {//选择优惠券
            selectedCoupon = (UserCouponInfo) data.getSerializableExtra("cloudCouponCode");
            if (selectedCoupon != null) {
                couponInfoText.setText(R.string.cloud_coupon_selected);
            } else {
                couponInfoText.setText(R.string.cloud_coupon_available);
            }
            AntsLog.d(TAG, " mSelectedCoupon: " + selectedCoupon);
            refreshPrice();
        }
    }
}
