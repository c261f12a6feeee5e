/*
 * Lets the user pick a cloud storage product and hands the choice, plus coupon and free-trial
 * flags, to the payment screen. Products arrive from the server as a four-level nested list:
 * record-time group, service duration, upload type, then a variant list whose first entry is the
 * product used. Three selection indices point into that list, and the three recycler adapters read
 * them each time they bind. Click listeners update the indices, refresh the adapters and the
 * bottom price. Alongside this the screen runs popups for the trial prompt, coupon choice and
 * service code activation, and shows a prompt when an existing order still has room for more
 * devices.
 */
package com.dorvania.yicamera.activity.cloud;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.WebViewActivity;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.adapter.CouponAdapter;
import com.dorvania.yicamera.config.CommonParams;
import com.dorvania.yicamera.config.PriceUrlProvider;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.CloudApi;
import com.dorvania.yicamera.bean.CloudOrderInfo;
import com.dorvania.yicamera.bean.CloudStorageInfo;
import com.dorvania.yicamera.bean.UserCouponInfo;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.bean.ServiceCodeInfo;
import com.dorvania.yicamera.util.DensityUtil;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.view.FullyLinearLayoutManager;
import com.dorvania.yicamera.view.LabelLayout;
import com.syvolin.base.util.PreferenceHelper;
import com.syvolin.base.ui.DialogButtonListener;
import com.syvolin.base.ui.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for the coupon list inside the coupon popup (onItemClick) as well
 * as, through onClick, for views on the page and in its popups.
 */
public class CloudInternationalChooseProductActivity extends CloudInternationalBuyBaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Replaced in onCreate by the "uid" intent extra, which Android returns as null when absent;
     * startJump checks it with TextUtils.isEmpty, so null and empty both skip the
     * device-subscription check.
     */
    private String uid = "";
    /**
     * Its selected state is the free-trial choice: confirmSubscribe sends it as "is_free_use", and
     * choosing a coupon deselects it.
     */
    private TextView freeTrailText;
    private boolean isFreeUse;
    private Button btnNext;
    private TextView tvCloudPrice;
    private TextView tvCloudPriceReduced;
    private ImageView serviceAgreementImage;
    private BaseRecyclerAdapter recordTimeAdapter;
    private BaseRecyclerAdapter serviceTimeAdapter;
    private BaseRecyclerAdapter uploadTypeAdapter;
    private TextView couponText;
    private TextView couponDescription;
    /**
     * Shared with CouponAdapter, so queryCloudCoupon refills this same list in place and only
     * needs notifyDataSetChanged to update the popup.
     */
    private List<UserCouponInfo> userCouponInfoList;
    /**
     * Set together with couponTime by onItemClick; the no-coupon entry resets them to "" and 0,
     * and both are passed to the payment screen.
     */
    private String couponCode = "";
    private int couponTime;
    private PopupWindow popupWindow;
    private CouponAdapter couponAdapter;
    /**
     * Makes the continue-time statistic go out only on the first Next press for this activity
     * instance; later presses only report the subscribe confirmation.
     */
    private boolean isSendContinueTime;
    private PopupWindow trialPopupWindow;
    private PopupWindow chargeCardPopupWindow;
    /**
     * Filled in the first confirm step of the service code dialog and reused by the second step,
     * which activates the code without reading the text field again.
     */
    private String password;
    /**
     * Indices into the first three levels of infoList; all start at 0, and every lookup pairs them
     * as infoList[type][time][upload][0], so they must stay valid together whenever one changes.
     */
    private int selectServiceType, selectServiceTime, selectUploadType;
    /**
     * Stays null until queryProducts succeeds; the adapters, updatePrice, queryCloudCoupon and
     * confirmSubscribe all index into it.
     */
    private List<List<List<List<CloudStorageInfo>>>> infoList;

    /**
     * Binds views and listeners, builds the recycler adapters, then starts the free-trial check
     * and the product query; the adapters are created first so the product callback can refresh
     * them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_international_choose_product);
        setTitle(R.string.cloud_international_service_type_title);
        uid = getIntent().getStringExtra("uid");
        btnNext = findView(R.id.btnNext);
        tvCloudPrice = findView(R.id.tvCloudPrice);
        tvCloudPriceReduced = findView(R.id.tvCloudPriceReduced);
        serviceAgreementImage = findView(R.id.serviceAgreementImage);
        serviceAgreementImage.setOnClickListener(this);
        // Starts agreed; the Next button only continues while this image is selected, and tapping
        // it toggles the state in onClick.
        serviceAgreementImage.setSelected(true);
        LabelLayout freeTrailLabel = findView(R.id.freeTrailLabel);
        LabelLayout couponLabel = findView(R.id.couponLabel);
        freeTrailLabel.setOnClickListener(this);
        couponLabel.setOnClickListener(this);
        freeTrailText = freeTrailLabel.getTitleView();
        // The coupon and free-trial title views act as a two-way choice via their selected state,
        // which onClick, the coupon popup's dismiss listener and checkTrailPeriod set.
        couponText = couponLabel.getTitleView();
        couponDescription = (TextView) couponLabel.getDescriptionView();
        TextView textView = (TextView) freeTrailLabel.getDescriptionView();
        textView.setId(R.id.freeTrail);
        textView.setOnClickListener(this);
        TextView serviceAgreement = findView(R.id.serviceAgreement);
        // Lets clickable spans in the agreement text react to taps.
        serviceAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        TextView serviceDescriptionLink = findView(R.id.serviceDescriptionLink);
        serviceDescriptionLink.setOnClickListener(this);
        // Draws the link text underlined, with anti-aliasing so the underline renders smoothly.
        serviceDescriptionLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        serviceDescriptionLink.getPaint().setAntiAlias(true);
        btnNext.setOnClickListener(this);
        findView(R.id.llCloudIconContainer).setOnClickListener(this);
        findView(R.id.llCloudIconContainer2).setOnClickListener(this);
        findView(R.id.serviceCodeChannelBtn).setOnClickListener(this);
        TextView servicePriceTable = findView(R.id.servicePriceTable);
        servicePriceTable.setOnClickListener(this);
        servicePriceTable.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        servicePriceTable.getPaint().setAntiAlias(true);
        userCouponInfoList = new ArrayList<>();
        initRecycler();
        checkTrailPeriod();
        initProductInfoFromServer();
    }

    /**
     * Asks the server whether this device may use the free trial; showLoading(1) is paired with
     * dismissLoading(1) in the callback.
     */
    private void checkTrailPeriod() {
        showLoading(1);
        CloudApi.checkFreeTrial(uid, new CloudApi.ResultCallback<Boolean>() {
            @Override
            public void onResult(boolean success, int errorCode, Boolean isFreeUse) {
                dismissLoading(1);
                // On failure nothing changes: isFreeUse stays false and the trial label keeps its
                // layout visibility.
                if (success) {
                    CloudInternationalChooseProductActivity.this.isFreeUse = isFreeUse;
                    // When the trial is allowed, both options get the radio icon and the trial
                    // starts selected, so the payment screen receives is_free_use true unless a
                    // coupon is picked later.
                    if (CloudInternationalChooseProductActivity.this.isFreeUse) {
                        showRadio(freeTrailText);
                        showRadio(couponText);
                        freeTrailText.setSelected(true);
                        couponText.setSelected(false);
                        findView(R.id.freeTrailLabel).setVisibility(View.VISIBLE);
                    } else {
                        findView(R.id.freeTrailLabel).setVisibility(View.GONE);
                    }
                    // Runs in both branches; showTrialPopupWindow checks isFreeUse itself, so the
                    // popup only appears when the trial is allowed.
                    showTrialPopupWindow();
                }
            }
        });
    }

    /**
     * Creates the three product lists: record time and duration scroll horizontally, upload types
     * use FullyLinearLayoutManager. Each adapter reads infoList and the selection indices when
     * binding, so only the indices and notifyDataSetChanged drive what they show.
     */
    private void initRecycler() {
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView recordTimeRecycler = findView(R.id.recordTimeRecycler);
        RecyclerView serviceTimeRecycler = findView(R.id.serviceTimeRecycler);
        RecyclerView uploadTypeRecycler = findView(R.id.uploadTypeRecycler);
        recordTimeRecycler.setLayoutManager(layoutManager1);
        serviceTimeRecycler.setLayoutManager(layoutManager2);
        uploadTypeRecycler.setLayoutManager(new FullyLinearLayoutManager(this));
        recordTimeAdapter = new BaseRecyclerAdapter(R.layout.item_record_time_international) {
            @Override
            public void onBindViewData(AntsViewHolder holder, int position) {
                // Each record-time item shows the recordDays of the first product in its group
                // (duration 0, upload type 0, variant 0).
                int day = infoList.get(position).get(0).get(0).get(0).recordDays;
                holder.getTextView(R.id.recordTimeText).setText(String.valueOf(day));
                ViewGroup recordTimeLayout = (ViewGroup) holder.getView(R.id.recordTimeLayout);
                if (selectServiceType == position) {
                    recordTimeLayout.setSelected(true);
                } else {
                    recordTimeLayout.setSelected(false);
                }
            }

            @Override
            public int getItemCount() {
                return infoList.size();
            }
        };
        serviceTimeAdapter = new BaseRecyclerAdapter(R.layout.item_service_time_international) {

            @Override
            public void onBindViewData(AntsViewHolder holder, int position) {
                // The selected duration shows the price for the selected upload type, while other
                // durations show their upload type 0. For example, with selectServiceTime 1 and
                // selectUploadType 2, position 1 reads upload index 2 and position 0 reads upload
                // index 0.
                CloudStorageInfo info = infoList.get(selectServiceType).get(position).get(selectServiceTime == position ? selectUploadType : 0).get(0);
                String unit;
                String priceUnit = getSuitablePriceRepresentation(info.productPrice);
                unit = CloudApi.getPriceUnit(CloudInternationalChooseProductActivity.this, info.serviceTime);
                // Builds the label from currency symbol, trimmed price and a duration unit worked
                // out from serviceTime, e.g. a price of 12.5 gives the symbol followed by "12.5"
                // and the unit.
                holder.getTextView(R.id.tvProductPrice).setText(CloudApi.getCurrencySymbol() + priceUnit + unit);
                double comparePrice = info.getComparePrice();
                // The compare price uses the same trimmed formatting and is put into a per-month
                // string resource.
                String compareActualPrice = CloudApi.getCurrencySymbol() + getSuitablePriceRepresentation(comparePrice);
                holder.getTextView(R.id.tvComparePrice).setText(String.format(getString(R.string.cloud_compare_price_unit_month), compareActualPrice));
                LinearLayout cloudServiceLayout = (LinearLayout) holder.getView(R.id.cloudServiceLayout);
                if (selectServiceTime == position) {
                    cloudServiceLayout.setSelected(true);
                } else {
                    cloudServiceLayout.setSelected(false);
                }
            }

            @Override
            public int getItemCount() {
                return infoList.get(selectServiceType).size();
            }
        };
        uploadTypeAdapter = new BaseRecyclerAdapter(R.layout.item_upload_type_international) {

            @Override
            public void onBindViewData(AntsViewHolder holder, int position) {
                // Lists the upload choices for the selected group and duration; the title and
                // subtitle depend on isSupportAllDay, and the subtitle fills in uploadCount.
                CloudStorageInfo info = infoList.get(selectServiceType).get(selectServiceTime).get(position).get(0);
                if (info.isSupportAllDay) {
                    holder.getTextView(R.id.serviceTypeTile).setText(R.string.cloud_international_subscription_upload_all_day_title);
                    holder.getTextView(R.id.serviceTypeSubtitle).setText(String.format(getString(R.string.cloud_international_subscription_upload_all_day_subtitle), info.uploadCount));
                } else {
                    holder.getTextView(R.id.serviceTypeTile).setText(R.string.cloud_international_subscription_upload_vmd_title);
                    holder.getTextView(R.id.serviceTypeSubtitle).setText(String.format(getString(R.string.cloud_international_subscription_upload_vmd_subtitle), info.uploadCount));
                }
                LinearLayout uploadTypeLayout = (LinearLayout) holder.getView(R.id.uploadTypeLayout);
                if (selectUploadType == position) {
                    uploadTypeLayout.setSelected(true);
                } else {
                    uploadTypeLayout.setSelected(false);
                }
            }

            @Override
            public int getItemCount() {
                // The number of upload types can differ between durations, which is why
                // updateUploadType remaps selectUploadType before this count is read again.
                return infoList.get(selectServiceType).get(selectServiceTime).size();
            }
        };
        recordTimeRecycler.setAdapter(recordTimeAdapter);
        serviceTimeRecycler.setAdapter(serviceTimeAdapter);
        uploadTypeRecycler.setAdapter(uploadTypeAdapter);
        // Changing the record-time group clears the coupon description text. updateServiceType
        // runs before any refresh because it must read the old selection and remap duration and
        // upload type into the new group. All three lists are refreshed, since their counts and
        // selected items all depend on selectServiceType.
        recordTimeAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (selectServiceType != position) {
                    couponDescription.setText("");
                    updateServiceType(position);
                    recordTimeAdapter.notifyDataSetChanged();
                    serviceTimeAdapter.notifyDataSetChanged();
                    uploadTypeAdapter.notifyDataSetChanged();
                    updatePrice();
                }
            }
        });
        // A duration change remaps the upload type and refreshes only the duration and upload
        // lists; the record-time list does not depend on selectServiceTime.
        serviceTimeAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (selectServiceTime != position) {
                    updateServiceTime(selectServiceType, position);
                    serviceTimeAdapter.notifyDataSetChanged();
                    uploadTypeAdapter.notifyDataSetChanged();
                    updatePrice();
                }
            }
        });
        // The duration list is refreshed as well because its selected item's price depends on
        // selectUploadType.
        uploadTypeAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (selectUploadType != position) {
                    couponDescription.setText("");
                    selectUploadType = position;
                    uploadTypeAdapter.notifyDataSetChanged();
                    serviceTimeAdapter.notifyDataSetChanged();
                    updatePrice();
                }
            }
        });
    }

    // Formats a price with up to two decimals, dropping trailing zeros.
    private String getSuitablePriceRepresentation(double price) {
        // Rounding to whole cents first absorbs floating error in price * 100. Examples: 12.5
        // gives 1250 cents and "12.5"; 12.05 gives 1205 cents, so the tens digit 0 is kept and the
        // result is "12.05"; 12.0 gives "12".
        long cents = Math.round(price * 100);
        long dollars = (cents / 100);
        long cents1 = cents % 100 / 10;
        long cents2 = cents % 100 % 10;
        StringBuilder priceRepresentation = new StringBuilder();
        priceRepresentation.append(dollars);
        if (cents % 100 != 0) {
            priceRepresentation.append(".");
            priceRepresentation.append(cents1);
            if (cents2 != 0) {
                priceRepresentation.append(cents2);
            }
        }
        return priceRepresentation.toString();
    }

    // Keeps the same service duration in the new service type if one exists.
    private void updateServiceType(int serviceType) {
        // Reads the current serviceTime while selectServiceType still names the old group, then
        // picks the first duration in the new group whose first product has the same value. For
        // example, old value 30 and new group values [90, 30, 365] select index 1; if there is no
        // match, index 0 is used.
        int days = infoList.get(selectServiceType).get(selectServiceTime).get(selectUploadType).get(0).serviceTime;
        boolean sameServiceTime = false;
        for (int i = 0; i < infoList.get(serviceType).size(); i++) {
            if (days == infoList.get(serviceType).get(i).get(0).get(0).serviceTime) {
                sameServiceTime = true;
                // updateServiceTime and updateUploadType still see the old selectServiceType,
                // which updateUploadType needs to read the previous upload choice, so the new
                // group index is assigned only at the end.
                updateServiceTime(serviceType, i);
                break;
            }
        }
        if (!sameServiceTime) {
            updateServiceTime(serviceType, 0);
        }
        selectServiceType = serviceType;
    }

    /**
     * The upload type is remapped first, while selectServiceTime still points at the old duration
     * that updateUploadType reads from.
     */
    private void updateServiceTime(int serviceType, int serviceTime) {
        updateUploadType(serviceType, serviceTime);
        selectServiceTime = serviceTime;
    }

    // Keeps the same upload type in the new selection if one exists.
    private void updateUploadType(int serviceType, int serviceTime) {
        // Matches the old upload choice in the target group and duration by both isSupportAllDay
        // and uploadCount; the first match wins, otherwise index 0 is used. All-day with 5 uploads
        // only matches all-day with 5 uploads.
        boolean lastServiceUploadAllDay = infoList.get(selectServiceType).get(selectServiceTime).get(selectUploadType).get(0).isSupportAllDay;
        int lastServiceUploadCount = infoList.get(selectServiceType).get(selectServiceTime).get(selectUploadType).get(0).uploadCount;
        boolean sameUploadType = false;
        for (int i = 0; i < infoList.get(serviceType).get(serviceTime).size(); i++) {
            boolean currentServiceUploadAllDay = infoList.get(serviceType).get(serviceTime).get(i).get(0).isSupportAllDay;
            int currentServiceUploadCount = infoList.get(serviceType).get(serviceTime).get(i).get(0).uploadCount;
            if (lastServiceUploadAllDay == currentServiceUploadAllDay && lastServiceUploadCount == currentServiceUploadCount) {
                sameUploadType = true;
                selectUploadType = i;
                break;
            }
        }
        if (!sameUploadType) {
            selectUploadType = 0;
        }
    }

    /**
     * Loads products for the current region. On success the list is stored, updatePrice runs with
     * the selection indices still at 0, and the Next button, price bar and product area are made
     * visible. This requires the first entry at every nesting level to exist. On failure the views
     * are left as they were.
     */
    private void initProductInfoFromServer() {
        showLoading();
        CloudApi.queryProducts("", "", CloudApi.getRegion(), new CloudApi.ResultCallback<List<List<List<List<CloudStorageInfo>>>>>() {
            @Override
            public void onResult(boolean success, int errorCode, List<List<List<List<CloudStorageInfo>>>> listList) {
                dismissLoading();
                if (success) {
                    infoList = listList;
                    btnNext.setVisibility(View.VISIBLE);
                    updatePrice();
                    findView(R.id.llBottomPriceContainer).setVisibility(View.VISIBLE);
                    findView(R.id.cloudProductLayout).setVisibility(View.VISIBLE);
                    if (recordTimeAdapter != null) {
                        recordTimeAdapter.notifyDataSetChanged();
                    }
                    if (serviceTimeAdapter != null) {
                        serviceTimeAdapter.notifyDataSetChanged();
                    }
                    if (uploadTypeAdapter != null) {
                        uploadTypeAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Runs on every resume. It looks for the first order that has not expired, whose status is not
     * 7, and whose maxDeviceCount is greater than the number of comma-separated entries in uids.
     * For example, uids "a,b" with maxDeviceCount 3 qualifies. For such an order it shows a prompt
     * whose trailing link opens subscription management.
     */
    private void queryInternationalCloudUserOrderInfos() {
        showLoading();
        CloudApi.queryOrders("", true, new CloudApi.ResultCallback<List<CloudOrderInfo>>() {
            @Override
            public void onResult(boolean success, int errorCode, List<CloudOrderInfo> cloudOrderInfos) {
                dismissLoading();
                if (success && !cloudOrderInfos.isEmpty()) {
                    for (CloudOrderInfo cloudOrderInfo : cloudOrderInfos) {
                        final String[] split = cloudOrderInfo.uids.split(",");
                        if (cloudOrderInfo.expireTime >= System.currentTimeMillis()) {
                            if (cloudOrderInfo.status != 7 && cloudOrderInfo.maxDeviceCount > split.length) {
                                String subscribedPrompt = getString(R.string.cloud_subscription_product_subscribed_prompt);
                                String clickPrompt = getString(R.string.cloud_my_device_manager);
                                SpannableStringBuilder promptSpannableString = new SpannableStringBuilder(subscribedPrompt + clickPrompt);
                                // The clickable span covers only the appended manager text, from
                                // the end of the prompt text to the end of the whole string.
                                promptSpannableString.setSpan(new ClickableSpan() {

                                    @Override
                                    public void onClick(View widget) {
                                        StatisticHelper.reportCloudProductClick(CloudInternationalChooseProductActivity.this);
                                        startActivity(new Intent(CloudInternationalChooseProductActivity.this, CloudInternationalSubscriptionManagerActivity.class));
                                    }

                                }, subscribedPrompt.length(), subscribedPrompt.length() + clickPrompt.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                TextView subscribedPromptText = findView(R.id.subscribedPromptText);
                                subscribedPromptText.setText(promptSpannableString);
                                subscribedPromptText.setVisibility(View.VISIBLE);
                                // Needed so the clickable span receives taps.
                                subscribedPromptText.setMovementMethod(LinkMovementMethod.getInstance());
                                // Stops after the first qualifying order, so the prompt is set at
                                // most once per query.
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Adds the ic_cloud_pay icon to the left of the text with 10 dp of padding; it is called for
     * the trial and coupon titles only when the trial is offered.
     */
    private void showRadio(TextView textView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cloud_pay, 0, 0, 0);
        textView.setCompoundDrawablePadding(DensityUtil.dip2px(10f));
    }

    /**
     * Handles clicks for page views and for views inside the trial, coupon and charge-card popups,
     * all of which register this activity as their listener.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.freeTrailLabel:
                freeTrailText.setSelected(true);
                couponText.setSelected(false);
                break;
            case R.id.couponLabel:
                showOrDismissCouponPopupWindow();
                break;
            case R.id.btnNext:
                // Proceeds only when the agreement image is selected; otherwise a warning toast is
                // shown and nothing else happens.
                if (serviceAgreementImage.isSelected()) {
                    startJump();
                } else {
                    getHelper().showWarningToast(R.string.cloud_international_servcer_not_agree_toast);
                }
                break;
            case R.id.llCloudIconContainer:
            // Both icon containers open the same region-specific introduction page in
            // CloudInternationalWebActivity, passing the URL as "path" and INTENT_FROM as 1.
            case R.id.llCloudIconContainer2: {
                StatisticHelper.onClickCloudIntroduceEvent(this);
                String url;
                if (CommonParams.isRussia()) {
                    url = "https://activity.camera-vendor.example/valueAddedServicePrivilegeInt.html";
                } else if (CommonParams.isEurope()) {
                    url = "https://activity.camera-vendor.example/CloudServiceIntroduction-eu.html";
                } else {
                    url = "https://activity.camera-vendor.example/CloudServiceIntroduction.html";
                }
                Intent intent = new Intent(this, CloudInternationalWebActivity.class);
                intent.putExtra("path", url);
                intent.putExtra("INTENT_FROM", 1);
                startActivity(intent);
            }
            break;
            case R.id.closePopWindow:
                popupWindow.dismiss();
                break;
            case R.id.btnCloudTrial:
                if (trialPopupWindow != null) trialPopupWindow.dismiss();
                StatisticHelper.reportFreeTrialClick(this);
                break;
            case R.id.managerLater:
                if (chargeCardPopupWindow != null) chargeCardPopupWindow.dismiss();
                // Both manager buttons close this screen after the charge-card popup; "now" first
                // opens subscription management.
                finish();
                StatisticHelper.reportManagerDeviceClick(this, false);
                break;
            case R.id.managerNow:
                if (chargeCardPopupWindow != null) chargeCardPopupWindow.dismiss();
                StatisticHelper.reportManagerDeviceClick(this, true);
                startActivity(new Intent(this, CloudInternationalSubscriptionManagerActivity.class));
                finish();
                break;
            case R.id.serviceCodeChannelBtn:
                startActivateChargeCard();
                break;
            case R.id.serviceDescriptionLink:
                String serviceDescriptionUrl;
                // Chooses the service description page by region, checking Russia first, then
                // Europe, otherwise the default.
                if (CommonParams.isRussia()) {
                    serviceDescriptionUrl = "";
                } else if (CommonParams.isEurope()) {
                    serviceDescriptionUrl = "https://api.camera-vendor.example/homecamera/cloud_service_eu.html";
                } else {
                    serviceDescriptionUrl = "https://api.camera-vendor.example/homecamera/cloud_service_en.html";
                }
                WebViewActivity.launch(this, "", serviceDescriptionUrl);
                break;
            case R.id.closeManagerPopWindow:
                if (chargeCardPopupWindow != null) chargeCardPopupWindow.dismiss();
                break;
            case R.id.servicePriceTable:
                // A URL from PriceUrlProvider takes priority; the regional branch below is used
                // only when it is empty or null.
                String servicePriceUrl = PriceUrlProvider.getServicePriceUrl();
                if (TextUtils.isEmpty(servicePriceUrl)) {
                    if (CommonParams.isUsa()) {
                        servicePriceUrl = "";
                    } else {
                        servicePriceUrl = "";
                    }
                }
                WebViewActivity.launch(this, "", servicePriceUrl);
                break;
            case R.id.serviceAgreementImage:
                // Toggles agreement, which the Next button checks.
                serviceAgreementImage.setSelected(!serviceAgreementImage.isSelected());
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-runs the order query each time the screen comes back, so the subscribed prompt
        // reflects changes made in other screens.
        queryInternationalCloudUserOrderInfos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports pageDuration, a value kept outside this class, whenever the page is paused.
        StatisticHelper.reportCloudPageTime(this, pageDuration);
    }

    /**
     * Shows the free-trial popup centred over a half-dimmed window, at most once per user account:
     * the preference key adds the account to a fixed prefix.
     */
    private void showTrialPopupWindow() {
        User userInfo = AccountManager.getInstance().getUser();
        boolean hasShownTrialPrompt = PreferenceHelper.getInstance().getBoolean("CLOUD_INTERNATIONAL_TRIAL_PROMPT" + userInfo.getUserAccount(), false);
        // Both conditions are needed: the trial must be allowed and this account must not have
        // seen the prompt.
        if (isFreeUse && !hasShownTrialPrompt) {
            if (trialPopupWindow == null) {
                View introView = getLayoutInflater().inflate(R.layout.pop_cloud_international_trial, null);
                introView.findViewById(R.id.btnCloudTrial).setOnClickListener(this);
                trialPopupWindow = new PopupWindow(introView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                trialPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        // Restores full window brightness however the popup is closed.
                        getHelper().setWindowAlpha(1f, true);
                    }
                });
                // The shown flag is written when the popup is built, before the user interacts, so
                // leaving without pressing the trial button still counts as shown.
                PreferenceHelper.getInstance().putBoolean("CLOUD_INTERNATIONAL_TRIAL_PROMPT" + userInfo.getUserAccount(), true);
            }
            trialPopupWindow.setFocusable(true);
            trialPopupWindow.showAtLocation(
                    getWindow().getDecorView(),
                    Gravity.CENTER,
                    0,
                    0);
            getHelper().setWindowAlpha(0.5f, true);
        }
    }

    /**
     * Built on first use and reused. It is shown after a service code is activated, and its close,
     * later and now buttons are handled in onClick.
     */
    private void showChargeCardPopupWindow() {
        if (chargeCardPopupWindow == null) {
            View introView = getLayoutInflater().inflate(R.layout.pop_cloud_charge_card_success, null);
            introView.findViewById(R.id.closeManagerPopWindow).setOnClickListener(this);
            introView.findViewById(R.id.managerLater).setOnClickListener(this);
            introView.findViewById(R.id.managerNow).setOnClickListener(this);
            chargeCardPopupWindow = new PopupWindow(introView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            chargeCardPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    getHelper().setWindowAlpha(1f, true);
                }
            });
        }
        chargeCardPopupWindow.setFocusable(true);
        chargeCardPopupWindow.showAtLocation(
                getWindow().getDecorView(),
                Gravity.CENTER,
                0,
                0);
        getHelper().setWindowAlpha(0.5f, true);
    }

    /**
     * Toggles the coupon sheet at the bottom of the screen; the first call builds it with a
     * CouponAdapter over userCouponInfoList.
     */
    private void showOrDismissCouponPopupWindow() {
        if (popupWindow == null) {
            View introView = getLayoutInflater().inflate(R.layout.pop_use_coupon, null);
            introView.findViewById(R.id.closePopWindow).setOnClickListener(this);
            couponAdapter = new CouponAdapter(this, true, userCouponInfoList);
            ListView popCouponListView = (ListView) introView.findViewById(R.id.popCouponListView);
            popCouponListView.setOnItemClickListener(this);
            popCouponListView.setAdapter(couponAdapter);
            popupWindow = new PopupWindow(introView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.popAlarmAnimation);
            // Together with the non-null background drawable, lets a touch outside the sheet
            // dismiss it.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {

                    // When the sheet closes, a selected coupon other than the -1 no-coupon entry
                    // switches the choice from trial to coupon. Otherwise the current trial or
                    // coupon choice is kept.
                    for (UserCouponInfo couponInfo : userCouponInfoList) {
                        if (couponInfo.isSelect && couponInfo.couponType != -1) {
                            freeTrailText.setSelected(false);
                            couponText.setSelected(true);
                            break;
                        }
                    }
                    getHelper().setWindowAlpha(1f, false);
                }
            });

        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // The coupon list is requested each time the sheet opens; the sheet is shown at once
            // and fills when the callback refreshes the adapter.
            queryCloudCoupon();
            getHelper().setWindowAlpha(0.5f, true);
            popupWindow.setFocusable(true);
            popupWindow.showAtLocation(
                    getWindow().getDecorView(),
                    Gravity.BOTTOM,
                    0,
                    0);
        }
    }

    /**
     * Runs the service code dialog in two steps that share one confirm button. While the password
     * field is visible, confirm checks the code. Once the code is valid, the field is hidden and
     * the details are shown, and the next confirm activates it.
     */
    private void startActivateChargeCard() {
        StatisticHelper.reportChargeCard(this);
        View customView = getLayoutInflater().inflate(R.layout.dialog_service_code, null);
        final EditText passwordEdit = (EditText) customView.findViewById(R.id.serviceCodeEditPassword);
        final View codeLayout = customView.findViewById(R.id.serviceCodeLayout);
        getHelper().showViewDialog(customView, false, new DialogButtonListener() {

            @Override
            public void onCancel(final SimpleDialogFragment fragment) {
                fragment.dismiss();
                // Cancelling reports a declined confirmation only in the second step, after the
                // code details were shown.
                if (passwordEdit.getVisibility() != View.VISIBLE) {
                    StatisticHelper.reportChargeCardConfirm(CloudInternationalChooseProductActivity.this, false);
                }
            }

            @Override
            public void onConfirm(final SimpleDialogFragment fragment) {
                if (passwordEdit.getVisibility() == View.VISIBLE) {
                    password = passwordEdit.getText().toString().trim();
                    // An empty code after trimming keeps the dialog open with a toast and sends no
                    // request.
                    if (TextUtils.isEmpty(password)) {
                        getHelper().showToast(R.string.cloud_service_choose_service_code_password_empty);
                        return;
                    }
                    showLoading();
                    CloudApi.queryServiceCode("", password, new CloudApi.ResultCallback<ServiceCodeInfo>() {
                        @Override
                        public void onResult(boolean success, int errorCode, ServiceCodeInfo serviceCodeInfo) {
                            dismissLoading();
                            // Error code 51018 gets its own invalid-password toast and returns
                            // before success is checked.
                            if (errorCode == 51018) {
                                getHelper().showToast(R.string.cloud_service_choose_password_invalid);
                                return;
                            }
                            if (success && serviceCodeInfo != null) {
                                // Checks in order: expired (reported as 1), already used when
                                // useState is 1 (reported as 0), otherwise valid. A failed query
                                // is reported as 2.
                                if (serviceCodeInfo.expireTime < System.currentTimeMillis()) {
                                    getHelper().showToast(R.string.cloud_service_choose_service_code_expired);
                                    StatisticHelper.reportChargeCardCheckFailure(CloudInternationalChooseProductActivity.this, 1);
                                } else if (serviceCodeInfo.useState == 1) {
                                    getHelper().showToast(R.string.cloud_service_choose_service_code_used);
                                    StatisticHelper.reportChargeCardCheckFailure(CloudInternationalChooseProductActivity.this, 0);
                                } else {
                                    String product = CloudApi.getProductName(CloudInternationalChooseProductActivity.this, serviceCodeInfo.productType, serviceCodeInfo.productDuration, serviceCodeInfo.productOption);
                                    String date = TimeUtil.formatTimeRange(serviceCodeInfo.startTime, serviceCodeInfo.endTime);
                                    // Hiding the password field is what moves the dialog to the
                                    // activation step on the next confirm.
                                    passwordEdit.setVisibility(View.GONE);
                                    codeLayout.setVisibility(View.VISIBLE);
                                    TextView serviceCodeTitle = (TextView) customView.findViewById(R.id.serviceCodeTitle);
                                    TextView serviceCodeTypeText = (TextView) customView.findViewById(R.id.serviceCodeTypeText);
                                    TextView serviceCodeTimeText = (TextView) customView.findViewById(R.id.serviceCodeTimeText);
                                    serviceCodeTitle.setText(R.string.cloud_service_choose_service_code_use);
                                    serviceCodeTypeText.setText(getString(R.string.cloud_service_choose_service_code_content) + product);
                                    serviceCodeTimeText.setText(getString(R.string.cloud_payment_order_service_date) + date);
                                }

                            } else {
                                getHelper().showToast(R.string.cloud_service_choose_service_code_fail);
                                StatisticHelper.reportChargeCardCheckFailure(CloudInternationalChooseProductActivity.this, 2);
                            }
                        }
                    });
                } else {
                    StatisticHelper.reportChargeCardConfirm(CloudInternationalChooseProductActivity.this, true);
                    showLoading();
                    // Activation sends the password stored in the first step; on success the
                    // dialog closes and the charge-card popup appears, and on failure the dialog
                    // stays open with a toast.
                    CloudApi.activateServiceCode("", "", CloudApi.getRegion(), "", password, "", new CloudApi.ResultCallback<Map<String, Object>>() {

                        @Override
                        public void onResult(boolean success, int state, Map<String, Object> map) {
                            dismissLoading();
                            if (success) {
                                fragment.dismiss();
                                StatisticHelper.reportChargeCardActivateSuccess(CloudInternationalChooseProductActivity.this);
                                showChargeCardPopupWindow();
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
     * Shows the selected product's price with exactly two decimals, e.g. 12.5 becomes "12.50"
     * after the currency symbol, unlike the trimmed list labels; the reduced-price view is always
     * hidden here.
     */
    private void updatePrice() {
        CloudStorageInfo cloudProductInfo = infoList.get(selectServiceType).get(selectServiceTime).get(selectUploadType).get(0);
        String price = "";
        tvCloudPriceReduced.setVisibility(View.GONE);
        price = CloudApi.getCurrencySymbol() + String.format("%.2f", cloudProductInfo.productPrice);
        tvCloudPrice.setText(price);
    }

    /**
     * Makes the tapped coupon the only selected one. The -1 entry means no coupon and resets
     * couponCode and couponTime; any other entry copies its time and code and shows couponTime in
     * the description.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (UserCouponInfo couponInfo : userCouponInfoList) {
            couponInfo.isSelect = false;
        }
        UserCouponInfo couponInfo = userCouponInfoList.get(position);
        couponInfo.isSelect = true;
        if (couponInfo.couponType == -1) {
            couponCode = "";
            couponTime = 0;
            couponDescription.setText(R.string.coupon_not_use_coupons);
        } else {
            couponTime = couponInfo.couponTime;
            couponCode = couponInfo.CouponCode;
            couponDescription.setText(String.format(getString(R.string.coupon_gift_cloud), couponInfo.couponTime));
        }
        // The popup stays open after a tap; its dismiss listener later checks the selection to
        // switch to coupon use.
        couponAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the coupon list for the product currently selected.
     */
    private void queryCloudCoupon() {
        showLoading();
        CloudApi.queryCoupons(new CloudApi.ResultCallback<List<UserCouponInfo>>() {

            @Override
            public void onResult(boolean success, int state, List<UserCouponInfo> userCouponInfos) {
                dismissLoading();
                // The list is cleared before success is checked, so a failed request leaves only
                // the no-coupon entry.
                userCouponInfoList.clear();
                if (success) {
                    CloudStorageInfo cloudProductInfo = infoList.get(selectServiceType).get(selectServiceTime).get(selectUploadType).get(0);
                    for (UserCouponInfo couponInfo : userCouponInfos) {
                        // Used or expired coupons are dropped; couponType 0 coupons are kept for
                        // any product.
                        if (couponInfo.isUsed || couponInfo.isExpired) {
                            continue;
                        } else if (couponInfo.couponType != 0) {
                            // Product-specific coupons only apply to the matching product
                            if (couponInfo.isSupportAllDay == cloudProductInfo.isSupportAllDay && couponInfo.recordDays == cloudProductInfo.recordDays) {
                                userCouponInfoList.add(couponInfo);
                            }
                        } else {
                            userCouponInfoList.add(couponInfo);
                        }
                    }
                }
                // The entry built from -1 is appended last on every call, matching the couponType
                // value that onItemClick and the dismiss listener treat as no coupon.
                UserCouponInfo couponInfo = new UserCouponInfo(-1);
                userCouponInfoList.add(couponInfo);
                couponAdapter.notifyDataSetChanged();
            }

        });
    }

    /**
     * Reports the time since enterTime once per activity, then the subscribe confirmation on every
     * press.
     */
    private void startJump() {
        if (!isSendContinueTime) {
            isSendContinueTime = true;
            StatisticHelper.reportContinueTime(this, System.currentTimeMillis() - enterTime);
        }
        StatisticHelper.reportConfirmSubscribe(this);
        // Without a uid, no device needs checking, so the payment screen opens directly.
        if (TextUtils.isEmpty(uid)) {
            confirmSubscribe();
        } else {
            showLoading();
            CloudApi.checkDeviceSubscribed(uid, new CloudApi.ResultCallback<String>() {
                @Override
                public void onResult(boolean success, int errorCode, String nickName) {
                    dismissLoading();
                    if (success) {
                        // An empty nickname means the device is free to subscribe; a non-empty one
                        // shows a dialog naming that device and does not continue to payment.
                        if (TextUtils.isEmpty(nickName)) {
                            confirmSubscribe();
                        } else {
                            final String content = String.format(getString(R.string.cloud_international_subscription_device_active_prompt), nickName);
                            getHelper().showMessageDialog(content, R.string.ok, null);
                        }
                    } else {
                        getHelper().showToast(R.string.request_load_fail);
                    }
                }
            });
        }
    }

    /**
     * Sends the selected product entry, the coupon code and time, and the trial and coupon
     * selection states to the payment screen, started for a result under request code 4006.
     */
    private void confirmSubscribe() {
        CloudStorageInfo cloudProductInfo = infoList.get(selectServiceType).get(selectServiceTime).get(selectUploadType).get(0);
        Intent paymentIntent = new Intent(getApplicationContext(), CloudInternationalChoosePaymentActivity.class);
        paymentIntent.putExtra("uid", uid);
        paymentIntent.putExtra("cloudCouponTime", couponTime);
        paymentIntent.putExtra("cloudCouponCode", couponCode);
        paymentIntent.putExtra("is_free_use", freeTrailText.isSelected());
        paymentIntent.putExtra("is_coupon_use", couponText.isSelected());
        paymentIntent.putExtra("INTENT_PRODUCT_STORAGE", cloudProductInfo);
        startActivityForResult(paymentIntent, 4006);
    }
}
