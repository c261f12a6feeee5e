/*
 * Feeds the home-page RecyclerView from a list of DeviceRecyclerItem entries. Each entry's integer
 * type picks both the layout inflated in onCreateViewHolder and the bind routine called from
 * onBindViewData, and its data object (DeviceInfo, banner info, invitation, ring, product list and
 * others) fills the row. Camera rows combine local device state, cached cloud and alert data, and
 * server polls to choose badges, covers and click targets, and many taps leave the list by
 * starting activities on the held MainActivity. Live previews are SinglePlayerView instances kept
 * per device uid, moved between rows by needPlayLive and generatePlayerLayout, and paused by
 * onPause and refreshPlayState. Drag reordering swaps rows in onMove, and onMoved saves the new
 * order when the drag ends.
 */
package com.dorvania.yicamera.adapter;

import app.image.AdTitleManager;
import app.image.DeviceTypeUtils;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.guide.GuideVideoHelper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.activity.WebViewActivity;
import com.dorvania.yicamera.activity.camera.connection.AddDeviceCategoryActivity;
import com.dorvania.yicamera.activity.camera.connection.ChoiceModeActivity;
import com.dorvania.yicamera.activity.camera.setting.Camera4GTrafficNewActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraPincodeSettingActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraSettingActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraSharedSettingActivity;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmNotifyActivity;
import com.dorvania.yicamera.activity.camera.share.DeviceShareActivity;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.alert.AlertRepo;
import com.dorvania.yicamera.auth.CameraPairedSuccessActivity;
import com.dorvania.yicamera.auth.EmailAuthActivity;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.ConnectionGuide;
import com.dorvania.yicamera.base.DeviceShareManager;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.CompanionCatInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.DeviceRecyclerItem;
import com.dorvania.yicamera.bean.RingInfo;
import com.dorvania.yicamera.bean.SimInfo;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.bean.deviceshare.InvitationInfoInvitee;
import com.dorvania.yicamera.db.AdsManager;
import com.dorvania.yicamera.db.DeviceShareDbManager;
import com.dorvania.yicamera.db.DevicesDbManager;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.dialog.CompanionCatRenameDialog;
import com.dorvania.yicamera.dialog.FallActivateDialog;
import com.dorvania.yicamera.falldetection.FDLegalTermsActivity;
import com.dorvania.yicamera.falldetection.FallDetectionRepository;
import com.dorvania.yicamera.falldetection.TutorialPickALocationActivity;
import com.dorvania.yicamera.flutter.activity.NewPageFlutterActivity;
import com.dorvania.yicamera.fragment.DeviceMenuDialogFragment;
import com.dorvania.yicamera.fragment.NoDataFragment;
import com.dorvania.yicamera.manager.FakeManager;
import com.dorvania.yicamera.notice.NoticeView;
import com.dorvania.yicamera.share.activity.SharingActivity;
import com.dorvania.yicamera.share.activity.SharingInviteActivity;
import com.dorvania.yicamera.share.activity.SharingPendingInviteActivity;
import com.dorvania.yicamera.share.bean.SharingInviteeList;
import com.dorvania.yicamera.ui.fenratia.MonitoringManager;
import com.dorvania.yicamera.ui.fenratia.FenraTiaUpsellBottomSheetDialogFragment;
import com.dorvania.yicamera.ui.fenratia.invitee.AcceptInvitationActivity;
import com.dorvania.yicamera.ui.fenratia.setup.camerasetup.IntroductionActivity;
import com.dorvania.yicamera.util.DialogUtil;
import com.dorvania.yicamera.util.ToastUtil;
import com.dorvania.yicamera.util.GlideUtils;
import com.dorvania.yicamera.util.PlatformUtils;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.util.ScreenUtil;
import com.dorvania.yicamera.view.AlarmSliderView;
import com.dorvania.yicamera.view.BannerView;
import com.dorvania.yicamera.view.IntroView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilelor.Nebula;
import com.prilelor.dto.banner.NebulaBannerImageCardDto;
import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.bean.DeviceUpdateInfo;
import com.syvolin.base.h5.H5Activity;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.TopCenterCropTransformation;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.util.CustomerServiceUtils;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.base.view.ItemTouchCallBack;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.bean.NearlysevendayBean;
import com.syvolin.cloud.newCloud.bean.ProductConfig;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.manager.RepurchaseManager;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.ui.MultiPlayerFragment2;
import com.syvolin.yiplayer.ui.MutiPlayerActivity2;
import com.syvolin.yiplayer.view.SinglePlayerView;

import app.config.AppConfig2;
import app.config.CountryManager;
import app.config.GlobalFlags;

import app.config2.DeviceVersions;
import app.config2.ServerUrls;

import app.deviceshare.DeviceShareUtil;

import app.alert.AlertImageLoader;

import app.api.ApiRequests;

import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;

import app.decision.DialogListener;

import app.event.DeviceChangeEvent;
import app.event.DeviceStatusChangedEvent;
import app.event.EnabledState;
import app.event.PlayerStopEvent;

import app.log.LogKt;

import app.rx.CommonObserver;
import app.rx.DeviceInfo2;

import ads.NativeAdManager;

import api.yi.ApiCallback;
import api.yi.HttpClientFactory;

import eventbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import threads.ThreadUtils;

import payment.util.PayUpgradeConditionUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.json.JSONObject;

/**
 * Implements the drag callbacks of ItemTouchCallBack.OnItemTouchListener: onMove reorders rows
 * during a drag and onMoved persists the order when it ends. getItemCount, getItemViewType and
 * getItemData all read deviceRecyclerItemList, so any structural change to the rows must go
 * through that list and be followed by a notify call.
 */
public class DeviceListAdapter extends BaseRecyclerAdapter implements ItemTouchCallBack.OnItemTouchListener {

    /**
     * Log tag for this adapter; the static getTag helper lets code outside the instance read it.
     */
    private String TAG = "DeviceListAdapter";
    /**
     * Request code for the introduction screen started from setupProSecurityView. It is passed to
     * mDeviceListFragment.startActivityForResult, so the result reaches that fragment, not
     * MainActivity, and the fragment must compare against 10010.
     */
    private int REQUEST_CODE_PRO_SECURITY_INTRO = 10010;

    /** Whether live preview may play inside the home page list */
    private boolean homepageLive = true;
    /** Live player views by device uid */
    private HashMap<String, SinglePlayerView> liveLayout = new HashMap<>();
    /** Main data */
    private List<DeviceRecyclerItem> deviceRecyclerItemList = new ArrayList<>();
    /**
     * Host activity, used as the Context for resources, NoticeView creation, dialogs and activity
     * launches. Bind methods read resources from it directly, so the adapter must be built with a
     * live MainActivity before any row is bound.
     */
    public MainActivity mMainActivity;
    /** Whether the device list is currently scrolling */
    private boolean isScroll = false;

    /**
     * Whether the app runs on a tablet
     */
    private boolean isPad = false;

    /**
     * Makes the Q79 banner-view event fire at most once per adapter instance, even though
     * loadKamiDiscoverBva runs again on each rebind of that row. It is public, so a caller can
     * clear it to log the view again.
     */
    public boolean hasLogBvaPv = false;

    /**
     * Records, by device uid, that the user dismissed the baby header on a camera row. The map
     * lives in memory, so the dismissal lasts as long as this adapter; a uid with no entry counts
     * as not dismissed.
     */
    private HashMap<String, Boolean> babyHeaderCloseMap = new HashMap<>();

    /**
     * Hands R.layout.jm to BaseRecyclerAdapter as its layout. The live-preview switch and the
     * tablet check are read here. homepageLive is read again on each setDeviceRecyclerItemList,
     * while isPad keeps the value computed now.
     */
    public DeviceListAdapter(MainActivity activity) {
        super(R.layout.jm);
        mMainActivity = activity;
        homepageLive = AppConfig2.isFeatureEnabled();
        isPad = DeviceTypeUtils.isTablet(mMainActivity);
    }

    /**
     * Same setup as the other constructor, except that the caller chooses the layout id passed to
     * the base class.
     */
    public DeviceListAdapter(MainActivity activity, int cameraListId) {
        super(cameraListId);
        mMainActivity = activity;
        homepageLive = AppConfig2.isFeatureEnabled();
        isPad = DeviceTypeUtils.isTablet(mMainActivity);
    }

    /**
     * Replaces the rows by clearing the adapter's own list and copying the given items into it.
     * Later adds or removals on the caller's list therefore do not reach the adapter, although the
     * item objects themselves are shared. No notify call is made here, so the caller must refresh
     * the RecyclerView afterwards. The ad manager is then attached and, on the China server, the
     * stored banner JSON is handed to NativeAdManager.
     */
    public void setDeviceRecyclerItemList(List<DeviceRecyclerItem> deviceRecyclerItems) {
        homepageLive = AppConfig2.isFeatureEnabled();
        deviceRecyclerItemList.clear();
        deviceRecyclerItemList.addAll(deviceRecyclerItems);
        NativeAdManager.attachToAdapter(this);
        try {
            // A missing preference gives Gson a null string, which it turns into a null list.
            // Malformed JSON throws and lands in the catch below. In both cases the rows copied
            // above stay in place.
            if (CountryManager.isChinaServer()) {
                String bannerInfoData = SecurePreferences.getDefault().getString("KEY_DEVICE_LIST_BANNER_SCREEN_DATA");
                List<BannerDetailInfo.BannerDetailBean> bannerList = new Gson().fromJson(bannerInfoData, new TypeToken<ArrayList<BannerDetailInfo.BannerDetailBean>>() {
                }.getType());
                NativeAdManager.updateBanners(bannerList, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the type stored on the item at position. Both onBindViewData and the grid span
     * lookup call this. A position outside the list, an empty list or a null item yields 0, which
     * binds as the empty-state row.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            if (position >= 0 && deviceRecyclerItemList != null && !deviceRecyclerItemList.isEmpty() && position < deviceRecyclerItemList.size()) {
                if (deviceRecyclerItemList.get(position) != null) {
                    return deviceRecyclerItemList.get(position).getType();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Routes each row to the binder for its type. Types with no case here (23 to 26, 28, anything
     * above 31, and negatives) reach default and are left as inflated. Type 11 has no dedicated
     * binder; it chooses between two discovery cards inline.
     */
    @Override
    public void onBindViewData(AntsViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0: {
                bindEmptyView(holder, position);
                break;
            }
            case 1: {
                bindBannerView(holder, position);
                break;
            }
            case 2: {
                bindDeviceView(holder, position);
                break;
            }
            case 3: {
                bindCloudView(holder, position);
                break;
            }
            case 4: {
                bindInviteView(holder, position);
                break;
            }
            case 5: {
                bindSpotHeaderView(holder, position);
                break;
            }
            case 6: {
                bindSpotView(holder, position);
                break;
            }
            case 7: {
                bindDeviceHeaderView(holder, position);
                break;
            }
            case 8: {
                bindDeviceGridView(holder, position);
                break;
            }
            case 9: {
                bindInviteGridView(holder, position);
                break;
            }
            case 10: {
                bindNoticeView(holder, position);
                break;
            }
            case 11: {
                // The plain discovery card is used when the AI banner is off or a promotion is
                // active. Otherwise the Bva card, with its own click counter, is bound.
                if (!AppConfig2.shouldShowAiBanner() || AppConfig2.isPromoActive()) {
                    loadKamiDiscover(holder.itemView);
                } else {
                    loadKamiDiscoverBva(holder.itemView);
                }
                break;
            }
            case 12: {
                bindBottomContentCards(holder, position);
                break;
            }
            case 13: {
                bindSharingView(holder, position);
                break;
            }
            case 14: {
                bindNativeAdvertisingView(holder, position);
                break;
            }
            case 15: {
                bindFeederView(holder, position);
                break;
            }
            case 16: {
                bindFeederGridView(holder, position);
                break;
            }
            case 17: {
                bindListAdvertisingView(holder, position);
                break;
            }
            case 18: {
                bindRingHeaderView(holder, position);
                break;
            }
            case 19: {
                bindRingListView(holder, position);
                break;
            }
            case 20: {
                bindFeederHeaderView(holder, position);
                break;
            }
            case 21: {
                bindProductView(holder, position);
                break;
            }
            case 22: {
                bindVipDeviceView(holder, position);
                break;
            }
            case 27: {
                bindPhoneCamera(holder, position);
                break;
            }
            case 29: {
                bindCatHeaderView(holder, position);
                break;
            }
            case 30: {
                bindCatListView(holder, position);
                break;
            }
            case 31: {
                bindCatGuideBannerView(holder, position);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Inflates one layout per type with attachToRoot false, so that the RecyclerView attaches the
     * view itself. Types 1 and 3 share the Cl layout, and type 10 is a NoticeView built in code
     * rather than inflated. Type 2, the full-width camera row, and any unmatched type are handed
     * to the base class.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.Vn, parent, false);
            return new AntsViewHolder(view);
        }
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.Cl, parent, false);
            return new AntsViewHolder(view);
        }
        if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.Cl, parent, false);
            return new AntsViewHolder(view);
        }
        if (viewType == 4) {
            return new AntsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wq, parent, false));
        }
        if (viewType == 6) {
            return new AntsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.uq, parent, false));
        }
        if (viewType == 5) {
            return new AntsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vq, parent, false));
        }
        if (viewType == 7) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.Lm, parent, false);
            // Logs the new header view so its creation can be matched with the bind log written in
            // bindDeviceHeaderView.
            LogKt.debugTagged(TAG, "header view " + view);
            return new AntsViewHolder(view);
        }
        if (viewType == 9) {
            return new AntsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.xq, parent, false));
        }
        if (viewType == 8) {
            return new AntsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.km, parent, false));
        }
        if (viewType == 10) {
            return new AntsViewHolder(new NoticeView(mMainActivity));
        }
        if (viewType == 11) {
            return new AntsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.in, parent, false));
        }
        if (viewType == 12) {
            return new AntsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.Zl, parent, false));
        }
        if (viewType == 13) {
            return new AntsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.Lq, parent, false));
        }
        // The native-ad row uses the Nq layout outside the China country setting and the Mq layout
        // inside it. bindNativeAdvertisingView then looks up K80 in whichever layout was inflated.
        if (viewType == 14) {
            if (!CountryManager.isChinaCountry()) {
                return new AntsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.Nq, parent, false));
            }
            return new AntsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.Mq, parent, false));
        }
        if (viewType == 15) {
            return new AntsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cn, parent, false));
        }
        if (viewType == 16) {
            return new AntsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dn, parent, false));
        }
        if (viewType == 17) {
            return new AntsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.Cq, parent, false));
        }
        if (viewType == 18) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.co, parent, false);
            return new AntsViewHolder(view);
        }
        if (viewType == 19) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bo, parent, false);
            return new AntsViewHolder(view);
        }
        if (viewType == 29) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pm, parent, false);
            return new AntsViewHolder(view);
        }
        if (viewType == 30) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nm, parent, false);
            return new AntsViewHolder(view);
        }
        if (viewType == 31) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.om, parent, false);
            return new AntsViewHolder(view);
        }
        if (viewType == 20) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bn, parent, false);
            return new AntsViewHolder(view);
        }
        if (viewType == 21) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.Zp, parent, false);
            return new AntsViewHolder(view);
        }
        if (viewType == 22) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bq, parent, false);
            return new AntsViewHolder(view);
        }
        if (viewType == 27) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.Sn, parent, false);
            return new AntsViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Fills the empty-state row. The intro entry opens a web page titled with string eq0. It is
     * shown just on the China server, where it is also resized by
     * setIntroducePlayerVideoLayoutParam; elsewhere it is set GONE so that a reused holder does
     * not keep it. Each view is null-checked because the layout may lack it.
     */
    public void bindEmptyView(AntsViewHolder holder, int position) {
        View introView = holder.getView(R.id.zk0);
        if (introView != null) {
            introView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.launch(mMainActivity, mMainActivity.getString(R.string.eq0), ServerUrls.INTRO_PAGE_URL);
                }
            });
        }
        if (CountryManager.isChinaServer()) {
            if (introView != null) {
                introView.setVisibility(View.VISIBLE);
                setIntroducePlayerVideoLayoutParam(introView);
            }
            TextView title = holder.getTextView(R.id.UL0);
            if (title != null) {
                // The font is loaded from the app assets on each bind of this row, so the asset
                // path must exist in the package, or createFromAsset throws.
                title.setTypeface(Typeface.createFromAsset(mMainActivity.getAssets(), "fonts/alibaba_puhuiyi_bold.otf"));
            }
        } else if (introView != null) {
            introView.setVisibility(View.GONE);
        }
        View addDevice = holder.getView(R.id.mP);
        if (addDevice != null) {
            addDevice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the bind flow first. Then, on the China server only, it reports the
                    // exposure of the binding-method page together with an entrance value.
                    mMainActivity.goToBindActivity();
                    if (CountryManager.isChinaServer()) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("entrance", "\u9996\u9875\u5217\u8868");
                        StatisticHelper.trackEvent(v.getContext(), "chooseBindingMethodPageExposure", map);
                    }
                }
            });
        }
    }

    /**
     * Binds a banner carousel from a BannerDetailInfo. The pages are built from getTopBanner,
     * while a click is resolved against getBottomBanner at the corrected index. Rows whose data is
     * not a BannerDetailInfo are left untouched.
     */
    private void bindCloudView(AntsViewHolder holder, int position) {
        if (getItemData(position) != null && getItemData(position) instanceof BannerDetailInfo) {
            BannerDetailInfo bannerInfoData = (BannerDetailInfo) getItemData(position);
            BannerView bannerView = (BannerView) holder.getView(R.id.uG0);
            List<BannerView.BannerInfo> bannerList = AdsManager.getInstance().toBannerViewItems(
                    bannerInfoData.getTopBanner());
            bannerView.initBannerInfo(bannerList);
            bannerView.setOnPagerItemClickListener(new BannerView.OnPagerItemClickListener() {
                @Override
                public void onItemClick(View view, int position, BannerView.BannerInfo info) {
                    try {
                        // BannerView reports a shifted page index whenever more than one banner is
                        // shown, so one is subtracted. With three banners, a reported position 2
                        // selects index 1; a single banner keeps position 0. An index outside the
                        // bottom list throws, and the catch prints it.
                        if (bannerList.size() != 1) {
                            position = position - 1;
                        }
                        if (bannerInfoData != null && bannerInfoData.getBottomBanner() != null && bannerInfoData.getBottomBanner().size() != 0) {
                            AdsManager.handleBannerClick(mMainActivity, bannerInfoData.getBottomBanner().get(position));
                            StatisticHelper.trackEvent(mMainActivity, "cloudChannel_bannerPromtion", new HashMap<>());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * The cat guide banner row has no data to bind; it shows the om layout as inflated.
     */
    public void bindCatGuideBannerView(AntsViewHolder holder, int position) {
    }

    /**
     * Draws the cat section header: the gB drawable when expanded and fB when collapsed, an
     * optional device count, and a supplies button driven by the item's data.
     */
    public void bindCatHeaderView(AntsViewHolder holder, int position) {
        DeviceRecyclerItem item = deviceRecyclerItemList.get(position);
        boolean isExpanded = item.isCatExpanded();
        if (isExpanded) {
            holder.getTextView(R.id.PN0).setCompoundDrawablesWithIntrinsicBounds(R.drawable.gB, 0, 0, 0);
        } else {
            holder.getTextView(R.id.PN0).setCompoundDrawablesWithIntrinsicBounds(R.drawable.fB, 0, 0, 0);
        }
        TextView amountCat = holder.getTextView(R.id.MN0);
        if (FakeManager.INSTANCE.isKanmiApp()) {
            // The same sorted device count fills both sides of the text, so three devices show
            // "(3/3)". When isKanmiApp is false, the count view is hidden instead.
            int deviceSize = DevicesManager.getInstance().getSortedDevices().size();
            amountCat.setText("(" + deviceSize + "/" + deviceSize + ")");
            amountCat.setVisibility(View.VISIBLE);
        } else {
            amountCat.setVisibility(View.GONE);
        }

        // On simulated platforms the header's cj0 background is removed; other platforms keep the
        // background from the layout.
        if (PlatformUtils.isSimulated()) {
            // set no background for header view
            holder.getRelativeLayout(R.id.cj0).setBackground(null);
        }

        TextView getDogSupplies = holder.getTextView(R.id.ON0);
        // Boolean.TRUE.equals treats null or any non-Boolean data as false, which hides the
        // button. The listener is then set to null, so a recycled header does not keep a click
        // handler from an earlier bind.
        boolean shouldShowGetDogSuppliesWebView = Boolean.TRUE.equals(item.getData());
        getDogSupplies.setVisibility(shouldShowGetDogSuppliesWebView ? View.VISIBLE : View.GONE);
        getDogSupplies.setOnClickListener(!shouldShowGetDogSuppliesWebView ? null : v ->
                GuideVideoHelper.playVideo(mMainActivity, "https://adcdn.example/mimo/20261028-135220.mp4"));

    }

    /**
     * Binds one companion-cat row. Under isKanmiApp, the name falls back to a fixed label when
     * deviceName is null or empty, the arrow is shown, and tapping opens the rename dialog with
     * the serial number and current name. Otherwise renaming is switched off.
     */
    public void bindCatListView(AntsViewHolder holder, int position) {
        if (getItemData(position) != null && getItemData(position) instanceof CompanionCatInfo) {
            CompanionCatInfo catInfo = (CompanionCatInfo) getItemData(position);
            ImageView arrowImage = holder.getImageView(R.id.KE);
            View renameClickView = holder.getView(R.id.tR);
            if (FakeManager.INSTANCE.isKanmiApp()) {
                holder.getTextView(R.id.Sc).setText(catInfo.deviceName == null || TextUtils.isEmpty(catInfo.deviceName)? "MIMO": catInfo.deviceName);
                arrowImage.setVisibility(View.VISIBLE);
                renameClickView.setOnClickListener(v -> CompanionCatRenameDialog.newInstance(catInfo.serialNumber, catInfo.deviceName).showWithTag(mMainActivity));
            } else {
                // Clearing the listener and marking the view non-clickable removes any rename
                // handler left on this recycled holder by a previous bind.
                arrowImage.setVisibility(View.GONE);
                renameClickView.setOnClickListener(null);
                renameClickView.setClickable(false);
            }
            
            LinearLayout catDeviceInfo = (LinearLayout) holder.getView(R.id.HU);
            // Opens the Flutter page device_settings_main, passing the cat's serialNumber as its
            // one parameter.
            catDeviceInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (catInfo != null) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("serialNumber", catInfo.serialNumber);
                        NewPageFlutterActivity.Companion.startActivity(mMainActivity, "device_settings_main", map);
                    }
                }
            });
        }
    }

    /**
     * Sets the spot section header's arrow from the item's isSpotExpanded flag: gB when expanded,
     * fB when collapsed.
     */
    private void bindSpotHeaderView(AntsViewHolder holder, int position) {
        boolean isExpanded = deviceRecyclerItemList.get(position).isSpotExpanded();
        if (isExpanded) {
            holder.getTextView(R.id.sS0).setCompoundDrawablesWithIntrinsicBounds(R.drawable.gB, 0, 0, 0);
        } else {
            holder.getTextView(R.id.sS0).setCompoundDrawablesWithIntrinsicBounds(R.drawable.fB, 0, 0, 0);
        }
    }

    /**
     * Binds a spot row from its DeviceInfo: the SSID line, the firmware-update line, the settings
     * button and the last snapshot.
     */
    private void bindSpotView(AntsViewHolder holder, int position) {
        if (getItemData(position) != null && getItemData(position) instanceof DeviceInfo) {

            DeviceInfo device = (DeviceInfo) getItemData(position);
            TextView tvAddSpotSSID = holder.getTextView(R.id.JZ0);
            // The SSID line is hidden when apSsid is empty, so a recycled row does not show
            // another device's SSID.
            if (device != null && !TextUtils.isEmpty(device.apSsid)) {
                tvAddSpotSSID.setText("SSID:" + device.apSsid);
                tvAddSpotSSID.setVisibility(View.VISIBLE);
            } else {
                tvAddSpotSSID.setVisibility(View.GONE);
            }

            TextView tvAddSpotVersion = holder.getTextView(R.id.lU0);
            // The version text is cleared first so that stale text is not left behind. It is
            // filled just when showDid is longer than five characters and the update info carries
            // a non-empty new version; the version is joined to a separator and formatted into
            // string UG0.
            tvAddSpotVersion.setText("");
            if (device != null && !TextUtils.isEmpty(device.showDid)) {
                if (device.showDid.length() > 5) {
                    device.showDid.substring(3, 5);
                    DeviceUpdateInfo deviceUpdateInfo = device.getDeviceUpdateInfo();
                    if (deviceUpdateInfo != null && !TextUtils.isEmpty(deviceUpdateInfo.mNewVersion)) {
                        String add_spot_firmware = mMainActivity.getString(R.string.UG0);
                        String spaceVersion = "\uff1a" + deviceUpdateInfo.mNewVersion;
                        tvAddSpotVersion.setText(StringFormatUtils.format2(add_spot_firmware, spaceVersion));
                    }
                }
            }

            // The settings icon forwards the device to onSettingsClick; with no listener set, the
            // tap does nothing.
            holder.getImageView(R.id.LP0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDeviceListener != null) {
                        mOnDeviceListener.onSettingsClick(device);
                    }
                }
            });

            // Glide loads the snapshot at half the view size and bypasses both the memory and disk
            // caches, so a snapshot rewritten at the same path is read afresh. Mix-ball cameras
            // are cropped from the top centre and others centre-cropped. A missing file or a load
            // error shows f80.
            String picturePath = device.getLastDeviceSnapPath();
            File imageFile = new File(picturePath);
            if (imageFile.exists()) {
                RequestOptions options = new RequestOptions();
                options = options.sizeMultiplierOf(0.5f).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).error(R.drawable.f80);
                if (device.isMixBallCamera()) {
                    options.transform(new TopCenterCropTransformation());
                } else {
                    options.centerCrop();
                }
                GlideUtils.displayWithOptions(mMainActivity, picturePath, holder.getImageView(R.id.uF), options, null);
            } else {
                holder.getImageView(R.id.uF).setImageResource(R.drawable.f80);
            }
        }
    }

    /**
     * Binds the camera section header: the online summary text, the expand arrow, the menu button,
     * the add-device and multi-view buttons, and the list/grid icon.
     */
    public void bindDeviceHeaderView(AntsViewHolder holder, int position) {
        DeviceRecyclerItem deviceRecyclerItem = deviceRecyclerItemList.get(position);

        LogKt.debugTagged(TAG, "header  type = " + deviceRecyclerItem.type + " position = " + position);

        LogKt.debugTagged(TAG, "item view "+holder.itemView);
        holder.getTextView(R.id.nP0).setText(DevicesManager.getInstance().getOnlineSummary());
        boolean isExpanded = deviceRecyclerItem.isDeviceExpanded();
        if (isExpanded) {
            holder.getTextView(R.id.bN0).setCompoundDrawablesWithIntrinsicBounds(R.drawable.gB, 0, 0, 0);
        } else {
            holder.getTextView(R.id.bN0).setCompoundDrawablesWithIntrinsicBounds(R.drawable.fB, 0, 0, 0);
        }

        // The menu image passes the clicked view to onMenuClick; with no listener set, the tap
        // does nothing.
        holder.getImageView(R.id.TK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDeviceListener != null) {
                    mOnDeviceListener.onMenuClick(v);
                }
            }
        });

        // RC and zH are hidden on the China server and shown elsewhere. Their click handlers below
        // are attached in both cases.
        if (CountryManager.isChinaServer()) {
            holder.getImageView(R.id.RC).setVisibility(View.GONE);
            holder.getImageView(R.id.zH).setVisibility(View.GONE);
        } else {
            holder.getImageView(R.id.RC).setVisibility(View.VISIBLE);
            holder.getImageView(R.id.zH).setVisibility(View.VISIBLE);
        }

        holder.getImageView(R.id.RC).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears DeviceVersions.initialized and resets ConnectionGuide before either
                // add-device activity starts. Privileged platforms, and simulated platforms when
                // isKanmiApp is false, go to ChoiceModeActivity; other cases go to
                // AddDeviceCategoryActivity.
                DeviceVersions.initialized = false;
                ConnectionGuide.getInstance().reset();
                if (PlatformUtils.isPrivileged() || (PlatformUtils.isSimulated() && !FakeManager.INSTANCE.isKanmiApp())) {
                    mMainActivity.toActivity(ChoiceModeActivity.class);
                } else {
                    mMainActivity.toActivity(AddDeviceCategoryActivity.class);
                }
            }
        });

        holder.getImageView(R.id.zH).setOnClickListener((view) -> {
            // Opens the multi-camera player with the multi-cloud-player extra set to true, then
            // records the large-screen click event.
            Intent it = new Intent(mMainActivity, MutiPlayerActivity2.class);
            it.putExtra(MultiPlayerFragment2.Companion.getShowMultiCloudPlayerKey(), true);
            mMainActivity.startActivity(it);
            StatisticHelper.trackEvent(mMainActivity, "yiiot_homepage_LargerScreen_click", new HashMap<>());
        });


        // The TK icon reflects the current layout: T10 while grid style is on, S10 for the list.
        if (deviceRecyclerItem.isGridStyle()) {
            holder.getImageView(R.id.TK).setImageResource(R.drawable.T10);
        } else {
            holder.getImageView(R.id.TK).setImageResource(R.drawable.S10);
        }
    }

    /**
     * Binds a full-width camera row. The steps run in a fixed order, and several later blocks
     * overwrite views set by earlier ones. The AP-mode block overrides the cover and status text.
     * The call-only block overrides the lN0 button, the cover image, and the cloud and alert
     * buttons. Place a new step with this order in mind, or a later block will undo it.
     */
    public void bindDeviceView(AntsViewHolder holder, int position) {
        if (getItemData(position) != null && getItemData(position) instanceof DeviceInfo) {
            DeviceInfo device = (DeviceInfo) getItemData(position);
            try {
                // A webPairStatus of 0 or 3 needs no pairing prompt, so Ub shows and the yx badge
                // hides without a request. Any other value asks the server for the current status
                // on this bind, and the callbacks below update the holder captured now.
                if (device.getWebPairStatus() == Integer.parseInt("0")
                        || device.getWebPairStatus() == Integer.parseInt("3")) {
                    holder.getView(R.id.Ub).setVisibility(View.VISIBLE);
                    holder.getImageView(R.id.yx).setVisibility(View.GONE);
                } else {
                    User user = AccountManager.getInstance().getUser();
                    CloudApi3 cloudApi3 = new CloudApi3(user.getUserToken(), user.getUserTokenSecret());
                    cloudApi3.getPairStatus(user.getUserAccount(), device.getUid(), new JsonResponseHandler() {
                        @Override
                        public void handleResponse(int statusCode, String response) {
                            AntsLog.d(TAG, "getPollingResult success:" + response);
                            ToastUtil.showShortToast(R.string.qV1);
                            holder.getView(R.id.Ub).setVisibility(View.VISIBLE);
                            holder.getImageView(R.id.yx).setVisibility(View.GONE);
                        }

                        @Override
                        public void handleJsonResponse(int statusCode, JSONObject response) {
                            AntsLog.d(TAG, "getPollingResult success:" + response);
                            int code = response.optInt("code", -1);
                            // Only code 20000 changes the row. Status 0 or 3 restores the plain
                            // state, 2 makes yx open CameraPairedSuccessActivity, and 1 makes it
                            // open EmailAuthActivity. Any other status shows the toast and
                            // restores the plain state. Other response codes leave the views as
                            // they were.
                            if (code == 20000) {
                                String pairStatus = response.optJSONObject("data").optString("webPairStatus");
                                if (pairStatus.equalsIgnoreCase("0") || pairStatus.equalsIgnoreCase("3")) {
                                    holder.getView(R.id.Ub).setVisibility(View.VISIBLE);
                                    holder.getImageView(R.id.yx).setVisibility(View.GONE);
                                } else if (pairStatus.equalsIgnoreCase("2")) {
                                    holder.getView(R.id.Ub).setVisibility(View.GONE);
                                    holder.getImageView(R.id.yx).setVisibility(View.VISIBLE);
                                    holder.getImageView(R.id.yx).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(mMainActivity, CameraPairedSuccessActivity.class);
                                            intent.putExtra("uid", device.getUid());
                                            mMainActivity.startActivity(intent);
                                        }
                                    });
                                } else if (pairStatus.equalsIgnoreCase("1")) {
                                    holder.getView(R.id.Ub).setVisibility(View.GONE);
                                    holder.getImageView(R.id.yx).setVisibility(View.VISIBLE);
                                    holder.getImageView(R.id.yx).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(mMainActivity, EmailAuthActivity.class);
                                            intent.putExtra("uid", device.getUid());
                                            mMainActivity.startActivity(intent);
                                        }
                                    });
                                } else {
                                    ToastUtil.showShortToast(R.string.qV1);
                                    holder.getView(R.id.Ub).setVisibility(View.VISIBLE);
                                    holder.getImageView(R.id.yx).setVisibility(View.GONE);
                                }
                            }
                        }

                    });
                }
            } catch (Throwable e) {
                e.printStackTrace();
                holder.getView(R.id.Ub).setVisibility(View.VISIBLE);
                holder.getImageView(R.id.yx).setVisibility(View.GONE);
            }

            holder.getTextView(R.id.bN0).setText(device.nickName);

            // The repurchase paywall badge applies when three things hold: the repurchase tag is
            // enabled, the device can buy overseas cloud service, and it does not support a SIM
            // card. Such devices follow the days-left branch below instead of the regional one.
            boolean shouldViewCloudUpsellPaywall = AppConfig2.isRepurchaseTagEnabled() &&
                    device.canBuyCloudServiceOversea() &&
                    !device.isSupportFeature(DeviceFeature.simcardSupport);
            if (!CountryManager.isChinaOrSea()) {
                holder.getView(R.id.bl0).setVisibility(View.VISIBLE);
            }
            // Each camera row starts with Lj0 hidden and the NM0 cloud button labelled and
            // visible. The branches below pick NM0's top icon and the OM0 badge.
            holder.getView(R.id.Lj0).setVisibility(View.GONE);
            holder.getTextView(R.id.NM0).setText(R.string.uC2);
            holder.getTextView(R.id.NM0).setVisibility(View.VISIBLE);
            DeviceCloudInfo cloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(device.UID);
            if (shouldViewCloudUpsellPaywall) {
                if (cloudInfo != null && cloudInfo.hasBind()) {
                    holder.getTextView(R.id.NM0).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.GO, 0, 0);
                    // calcDeviceRemainingDays drives the badge. A value of 0 hides it. A value of
                    // -1 shows the renewal text jZ0 with the EO icon. A positive count shows the
                    // number plus a unit string: YA2 for one day and ZC2 otherwise, so 1 gives "1"
                    // + YA2 and 4 gives "4" + ZC2.
                    int daysLeft = RepurchaseManager.getInstance().calcDeviceRemainingDays(cloudInfo);
                    if (daysLeft == 0) {
                        holder.getTextView(R.id.OM0).setText("");
                        holder.getTextView(R.id.OM0).setVisibility(View.INVISIBLE);
                    } else if (daysLeft == -1) {
                        holder.getTextView(R.id.NM0).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.EO, 0, 0);
                        holder.getTextView(R.id.OM0).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.OM0).setText(R.string.jZ0);
                        // The isLogUvRepurchaseCloud flag on the activity makes the badge-view
                        // event fire once. The first row that shows a badge clears the flag, and
                        // later rows and rebinds skip the event until the activity sets it again.
                        if (mMainActivity != null && mMainActivity.isLogUvRepurchaseCloud) {
                            mMainActivity.isLogUvRepurchaseCloud = false;
                            StatisticHelper.trackEvent(mMainActivity, "uv_zhibocard_cloud", new HashMap<>());
                        }
                    } else if (daysLeft > 0) {
                        holder.getTextView(R.id.OM0).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.OM0).setText(daysLeft + (daysLeft == 1 ? mMainActivity.getString(R.string.YA2) : mMainActivity.getString(R.string.ZC2)));
                        if (mMainActivity != null && mMainActivity.isLogUvRepurchaseCloud) {
                            mMainActivity.isLogUvRepurchaseCloud = false;
                            StatisticHelper.trackEvent(mMainActivity, "uv_zhibocard_cloud", new HashMap<>());
                        }
                    }
                } else {
                    // Without a bound cloud service, the EO icon is used. The badge shows the
                    // free-trial text Io when canShowFreeTrailBtn allows it; otherwise it is
                    // emptied and made INVISIBLE, which still reserves its space in the layout.
                    holder.getTextView(R.id.NM0).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.EO, 0, 0);
                    if (canShowFreeTrailBtn(device)) {
                        holder.getTextView(R.id.OM0).setText(R.string.Io);
                        holder.getTextView(R.id.OM0).setVisibility(View.VISIBLE);
                    } else {
                        holder.getTextView(R.id.OM0).setText("");
                        holder.getTextView(R.id.OM0).setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                // Regional path for devices outside the paywall rule; the badge gets the yH
                // background here.
                holder.getTextView(R.id.OM0).setBackgroundResource(R.drawable.yH);
                if (cloudInfo != null && cloudInfo.hasBind()) {
                    if (cloudInfo.isInService()) {
                        if (CountryManager.isChinaCountry() || device.canBuyCloudServiceOversea()) {
                            holder.getTextView(R.id.NM0).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.GO, 0, 0);
                            // The expiry countdown Z81 shows when days remain and either the
                            // service is not the seven-day free SKU, or it is that SKU on a device
                            // that supports running without an SD card.
                            if (cloudInfo.getWillExpireDays() > 0 && (!cloudInfo.isSevenFreeSkuService() || (device.isSupportNoSdCard() && cloudInfo.isSevenFreeSkuService()))) {
                                holder.getTextView(R.id.OM0).setText(mMainActivity.getString(R.string.Z81, String.valueOf(cloudInfo.getWillExpireDays())));
                                holder.getTextView(R.id.OM0).setVisibility(View.VISIBLE);
                            } else {
                                holder.getTextView(R.id.OM0).setText("");
                                holder.getTextView(R.id.OM0).setVisibility(View.INVISIBLE);
                            }
                        } else {
                            // When the service is in use but the device is neither in China nor
                            // able to buy overseas, only the EO icon is set and the badge keeps
                            // whatever it held before.
                            holder.getTextView(R.id.NM0).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.EO, 0, 0);
                        }
                    } else {
                        holder.getTextView(R.id.NM0).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.EO, 0, 0);
                        if (CountryManager.isChinaServer()) {
                            // Counts whole days since the service ended. A service that ended 3
                            // days 5 hours ago gives 277,200,000 ms; divided by 86,400,000 that is
                            // 3, so the renewal text shows. Seven or more days after the end, or
                            // for a seven-day free SKU, the text is hidden. Outside the China
                            // server, an expired service shows the renewal text with no day limit.
                            long endTime = cloudInfo.getEndTime();
                            long currentTime = System.currentTimeMillis();
                            long diff = Math.abs(endTime - currentTime);
                            int days = (int) (diff / (24 * 60 * 60 * 1000));
                            if (days >= 0 && days < 7 && endTime < currentTime && !cloudInfo.isSevenFreeSkuService()) {
                                holder.getTextView(R.id.OM0).setVisibility(View.VISIBLE);
                                holder.getTextView(R.id.OM0).setText(R.string.jZ0);
                            } else {
                                holder.getTextView(R.id.OM0).setText("");
                                holder.getTextView(R.id.OM0).setVisibility(View.INVISIBLE);
                            }
                        } else {
                            holder.getTextView(R.id.OM0).setVisibility(View.VISIBLE);
                            holder.getTextView(R.id.OM0).setText(R.string.jZ0);
                        }
                    }
                } else {
                    holder.getTextView(R.id.NM0).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.EO, 0, 0);
                    // On the China server, for the user's own devices, the badge takes the home
                    // subtitle from the current ad title. It is hidden when there is no title or
                    // the subtitle is empty. Other cases fall back to the free-trial check.
                    if (CountryManager.isChinaServer() && !device.isOthers()) {
                        if (AdTitleManager.getInstance().getCurrentAdTitle() != null) {
                            String cloudSubtitle = AdTitleManager.getInstance().getCurrentAdTitle().getHome();
                            if (!TextUtils.isEmpty(cloudSubtitle)) {
                                holder.getTextView(R.id.OM0).setVisibility(View.VISIBLE);
                                holder.getTextView(R.id.OM0).setText(cloudSubtitle);
                            } else {
                                holder.getTextView(R.id.OM0).setText("");
                                holder.getTextView(R.id.OM0).setVisibility(View.INVISIBLE);
                            }
                        } else {
                            holder.getTextView(R.id.OM0).setText("");
                            holder.getTextView(R.id.OM0).setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (canShowFreeTrailBtn(device)) {
                            holder.getTextView(R.id.OM0).setText(R.string.Io);
                            holder.getTextView(R.id.OM0).setVisibility(View.VISIBLE);
                        } else {
                            holder.getTextView(R.id.OM0).setText("");
                            holder.getTextView(R.id.OM0).setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }

            // Devices shared by others hide the v10 share button, vJ and C61, and show in nN0 the
            // Pp2 text filled with fromUser.
            if (device.shareType == DeviceInfo.OTHERS) {
                holder.getView(R.id.v10).setVisibility(View.GONE);
                holder.getImageView(R.id.vJ).setVisibility(View.GONE);
                holder.getTextView(R.id.C61).setVisibility(View.GONE);
                holder.getTextView(R.id.nN0).setText(mMainActivity.getString(R.string.Pp2, device.fromUser));
                holder.getTextView(R.id.nN0).setVisibility(View.VISIBLE);
                holder.getView(R.id.uk0).setVisibility(View.VISIBLE);
            } else {
                // Own devices other than H18 or M20Mi show uk0. Group-live devices hide C61 and
                // vJ; the rest show vJ, and show C61 only in the China country setting. The Zg0
                // red dot follows shouldShowMainPageRedDot, and the L256 event is sent on each
                // bind that shows the dot.
                if (!device.isH18OrM20Mi()) {
                    holder.getView(R.id.uk0).setVisibility(View.VISIBLE);
                    if (device.isSupportGroupLive()) {
                        holder.getTextView(R.id.C61).setVisibility(View.GONE);
                        holder.getImageView(R.id.vJ).setVisibility(View.GONE);
                    } else {
                        holder.getTextView(R.id.C61).setVisibility(CountryManager.isChinaCountry() ? View.VISIBLE : View.GONE);
                        holder.getImageView(R.id.vJ).setVisibility(View.VISIBLE);
                    }

                    holder.getTextView(R.id.nN0).setVisibility(View.GONE);
                    holder.getView(R.id.v10).setVisibility(View.VISIBLE);
                    boolean shouldShowMenuDot = DeviceShareUtil.INSTANCE.shouldShowMainPageRedDot(device);
                    holder.getView(R.id.Zg0).setVisibility(shouldShowMenuDot ? View.VISIBLE : View.GONE);
                    if (shouldShowMenuDot) {
                        StatisticHelper.trackEvent(mMainActivity, "L256", new HashMap<>());
                    }
                } else if (device.isDeviceH18()) {
                    holder.getView(R.id.uk0).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.C61).setVisibility(View.GONE);
                    holder.getImageView(R.id.vJ).setVisibility(View.GONE);
                    holder.getTextView(R.id.nN0).setVisibility(View.GONE);
                    holder.getTextView(R.id.NM0).setVisibility(View.VISIBLE);
                    holder.getView(R.id.v10).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.uk0).setVisibility(View.GONE);
                }

                // For own devices nN0 is hidden after the branches above, so the shared-by text
                // appears just for devices shared by others.
                holder.getTextView(R.id.nN0).setVisibility(View.GONE);//hide
            }

            // The pro-security views are set up after the share section and before the alert
            // button.
            setupProSecurityView(holder, device);

            AntsLog.d(TAG, "test onBindViewData:" + device.model);
            // Group-live devices hide the alert button. For other devices, the unread-alert query
            // runs on a worker thread and the icon (PO when unread, MO otherwise) is applied back
            // on the main thread, where Android requires view changes to happen.
            if (device.isSupportGroupLive()) {
                holder.getTextView(R.id.aN0).setVisibility(View.GONE);
            } else {
                holder.getTextView(R.id.aN0).setVisibility(View.VISIBLE);
                ThreadUtils.instance.execute(() -> {
                    boolean alertPusher = AlertRepo.Companion.hasUnreadAlert(device.UID);
                    ThreadUtils.instance.postToMain(() -> {
                        if (alertPusher) {
                            holder.getTextView(R.id.aN0).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.PO, 0, 0);
                        } else {
                            holder.getTextView(R.id.aN0).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.MO, 0, 0);
                        }
                    });
                });
            }

            holder.getTextView(R.id.aN0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoAlerts(device);
                }
            });

            // On the China server, devices without 4G turn lN0 into the interests entry: W50 when
            // interestsGetState is 1, U50 otherwise. Tapping it opens the cloud web page with the
            // device's upgrade eligibility. Other devices get the settings entry. setBounds is
            // required because setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws
            // with the drawable's current bounds.
            if (CountryManager.isChinaServer() && !device.isSupport4G()) {
                Drawable drawable = mMainActivity.getResources().getDrawable(
                        device.interestsGetState == 1 ? R.drawable.W50 : R.drawable.U50);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.getTextView(R.id.lN0).setCompoundDrawables(null, drawable, null, null);
                holder.getTextView(R.id.lN0).setText(R.string.lK0);
                holder.getTextView(R.id.lN0).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CloudManager.getDefaultInstance().openWebViewPage(device.getUid(), PayUpgradeConditionUtil.INSTANCE.isUpgradeEligible(device.getUid()));
                        AntsLog.e("===", "=uid=" + device.getUid());
                        StatisticHelper.trackEvent(mMainActivity, "YiPage_right_click", new HashMap<>());
                    }
                });
            } else {
                Drawable drawable = mMainActivity.getResources().getDrawable(R.drawable.RO);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.getTextView(R.id.lN0).setCompoundDrawables(null, drawable, null, null);
                holder.getTextView(R.id.lN0).setText(R.string.WB2);
                holder.getTextView(R.id.lN0).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoSettings(device);
                    }
                });
            }

            holder.getTextView(R.id.NM0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The click event is logged only when the repurchase tag is on and the
                        // badge is visible at tap time; visibility is read from the view rather
                        // than recomputed. onTvCameraCloudClick then decides where to go.
                        if (AppConfig2.isRepurchaseTagEnabled() && holder.getTextView(R.id.OM0).getVisibility() == View.VISIBLE) {
                            StatisticHelper.trackEvent(mMainActivity, "uv_zhibocard_cloud_click", new HashMap<>());
                        }
                        onTvCameraCloudClick(device);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            holder.getView(R.id.v10).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareCamera(device);
                }
            });
            // DevicesManager.currentIndex marks one row for an entrance animation. It is reset to
            // -1 before animating, so the bounce plays once. The row slides from one measured
            // height above its place down to 0 over 1000 ms with a BounceInterpolator; a row not
            // yet measured has height 0 and shows no movement.
            if (DevicesManager.getInstance().currentIndex != -1 && DevicesManager.getInstance().currentIndex == position) {
                DevicesManager.getInstance().currentIndex = -1;
                ObjectAnimator animator = ObjectAnimator.ofFloat(holder.itemView,
                        "translationY", -holder.itemView.getMeasuredHeight(), 0);
                animator.setDuration(1000);
                animator.setInterpolator(new BounceInterpolator());
                animator.start();
            }
            // Cover image rules. Call-only devices shared by others skip this step; the call-only
            // block later sets Va. A device with a pincode shows its blurred snapshot, or a80 if
            // that file is absent. Other devices load the normal cover and clear any stored
            // pincode lock state through cleanCameraPinCode.
            if (!device.isMyDevice() && device.isCallOnly()) {
                // ignore pincode for Call Only device
                LogKt.debugTagged(TAG, "ignore pincode");
            } else if (device.isSetPincode == 1) {
                String lastBlurDeviceSnapPath = device.getLastBlurDeviceSnapPath();
                File file = new File(lastBlurDeviceSnapPath);
                if (file.exists()) {
                    RequestOptions options =
                            new RequestOptions().placeholder(R.drawable.a80).error(R.drawable.a80).centerCrop();
                    GlideUtils.displayWithOptions(mMainActivity, lastBlurDeviceSnapPath, holder.getImageView(R.id.AE), options, null);
                } else {
                    holder.getImageView(R.id.AE).setImageResource(R.drawable.a80);
                }
            } else {
                loadCoverImage(device, holder.getImageView(R.id.AE));
                cleanCameraPinCode(device.UID);
            }

            // Overlay rules. Online with a pincode: a light cover (alpha 0x19 of 0xFF), the e80
            // icon, HQ0 text and no play button. Online without a pincode: the cover is removed
            // and a live preview may start or be offered. Offline: a darker cover (alpha 0x80,
            // about half opacity), the vi0 icon and an offline text.
            if (device.online) {
                if (device.isSetPincode == 1) {
                    holder.getView(R.id.va1).setBackgroundColor(0x19000000);
                    holder.getView(R.id.va1).setVisibility(View.VISIBLE);
                    holder.getImageView(R.id.EE).setImageResource(R.drawable.e80);//pincode
                    holder.getTextView(R.id.vN0).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.vN0).setText(R.string.HQ0);
                    holder.getView(R.id.oI).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.va1).setVisibility(View.GONE);//cover
                    // Live preview in the list requires homepageLive and a non-tablet screen.
                    // Call-only devices shared by others hide oI and get no preview.
                    if (homepageLive && !isPad) {
                        // If camera is call only status and device is not mine
                        if (device.isCallOnly() && !device.isMyDevice()) {
                            holder.getView(R.id.oI).setVisibility(View.GONE);
                        } else {
                            needPlayLive(holder, device);
                        }
                    } else {
                        holder.getView(R.id.oI).setVisibility(View.GONE);
                    }
                }
            } else {
                holder.getView(R.id.oI).setVisibility(View.GONE);
                holder.getView(R.id.va1).setBackgroundColor(0x80000000);
                holder.getView(R.id.va1).setVisibility(View.VISIBLE);//cover
                holder.getImageView(R.id.EE).setImageResource(R.drawable.vi0);
                holder.getTextView(R.id.vN0).setVisibility(View.VISIBLE);
                // A lastOnlineTime of -1, and H18 or M20Mi devices, get the generic WQ0 text
                // instead of a timestamp.
                if (!device.isH18OrM20Mi() && device.lastOnlineTime != -1) {
                    String time = AppDateUtil.formatDateMinute(device.getOfflineTime());
                    // Puts a space before an uppercase AM or PM marker, so "10:05PM" becomes
                    // "10:05 PM", and then prefixes the PK0 string.
                    time = time.replace("pm", " PM").replace("am", " AM").replace("PM", " PM").replace("AM", " AM");
                    holder.getTextView(R.id.vN0).setText(mMainActivity.getString(R.string.PK0) + " " + time);
                } else {
                    holder.getTextView(R.id.vN0).setText(R.string.WQ0);
                }
            }

            // This block runs after the online/offline one, so an AP-mode device gets the dark
            // cover, the UA icon and a status text whatever its online state. Of the two setText
            // calls, the later one, RF1, is what shows.
            if (device.isApMode) {
                holder.getView(R.id.va1).setBackgroundColor(0x80000000);
                holder.getView(R.id.va1).setVisibility(View.VISIBLE);  //cover
                holder.getImageView(R.id.EE).setImageResource(R.drawable.UA);
                holder.getTextView(R.id.vN0).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.vN0).setText(R.string.WQ0);
                holder.getTextView(R.id.vN0).setText(R.string.RF1);
            }

            // Customer-service entry for devices that support it. On the China server a chat URL
            // is built in the app; elsewhere the link is first requested from the server.
            if (device.isSupportHomeCustomer()) {
                holder.getView(R.id.zP0).setVisibility(View.VISIBLE);
                holder.getView(R.id.zP0).setOnClickListener(view -> {
                    if (CountryManager.isChinaServer()) {
                        try {
                            // TreeMap sorts its keys, so the parameters are numbered in a fixed
                            // order: uid gets 1, userAgent 2 and userId 3. Each is appended as a
                            // numbered extra parameter whose value is key_value.
                            StringBuilder builder = new StringBuilder("https://wpa1.qq.com/WPA_ACCOUNT_ID?_type=wpa&qidian=true");
                            TreeMap<String, String> params = new TreeMap<>();
                            params.put("uid", device.UID);
                            params.put("userAgent", CustomerServiceUtils.getUserAgent(mMainActivity));
                            params.put("userId", SecurePreferences.getDefault().getString("USER_NAME"));
                            // A one-element array holds the counter because the lambda cannot
                            // reassign a captured local variable.
                            int[] index = {1};
                            // the user agent is appended as is, other values are URL-encoded
                            params.forEach((key, value) -> {
                                if ("userAgent".equals(key)) {
                                    builder.append("&qidian_ex").append(index[0]).append("=").append(key).append("_").append(value);
                                } else {
                                    builder.append("&qidian_ex").append(index[0]).append("=").append(key).append("_").append(Uri.encode(value));
                                }
                                index[0]++;
                            });
                            // The item-id parameter is added after the numbered extras, and the
                            // finished URL opens in H5Activity.
                            builder.append("&wpaShowItemId=Android");
                            H5Activity.launch(mMainActivity, builder.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            // A loading indicator covers the request. Both onNext and onError
                            // dismiss it, and an error shows message oa2. A missing data object or
                            // url is caught around the launch.
                            mMainActivity.showLoading();
                            ApiRequests.getCustomerServiceLink(device.showDid).subscribe(new CommonObserver<JSONObject>() {
                                @Override
                                public void onNext(JSONObject jsonObject) {
                                    mMainActivity.dismissLoading();
                                    try {
                                        H5Activity.launch(mMainActivity, jsonObject.optJSONObject("data").optString("url"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    mMainActivity.dismissLoading();
                                    mMainActivity.getHelper().showMessage(R.string.oa2);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                holder.getView(R.id.zP0).setVisibility(View.GONE);
            }

            if (device.isSupport4G()) {
                SimInfo simInfo = device.getSimInfo();
                try {
                    View viewNoData = holder.getView(R.id.Fq);
                    // The no-data warning Fq shows when no upgrade is offered, outside the China
                    // server, and when less than 1024 units of flow remain. With flowSize 2048 and
                    // usedFlowSize 1500, 548 / 1024.0 is about 0.54, so it shows. A null SimInfo
                    // hides it.
                    if (!CloudManager.getDefaultInstance().shouldShowUpgrade() && !CountryManager.isChinaServer()) {
                        if (simInfo != null && (simInfo.flowSize - simInfo.usedFlowSize) / 1024.0 < 1) {
                            viewNoData.setVisibility(View.VISIBLE);
                            viewNoData.setOnClickListener(view -> {
                                try {
                                    NoDataFragment noDataFragment = new NoDataFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("uid", device.UID);
                                    noDataFragment.setArguments(bundle);
                                    noDataFragment.show(mMainActivity.getSupportFragmentManager(), "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                        } else {
                            viewNoData.setVisibility(View.GONE);
                        }
                    } else {
                        viewNoData.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // SimInfo is captured at bind time. When it was null, the tap fetches it through
                // get4GCardNewContent instead of opening the purchase flow. A later tap sees the
                // fetched value only after the row is rebound.
                holder.getView(R.id.SN0).setOnClickListener(v -> {
                    if (simInfo == null) {
                        get4GCardNewContent(device);
                        return;
                    }
                    CloudManager.getDefaultInstance().openSimPurchase(simInfo, mMainActivity, device);
                });
                holder.getView(R.id.SN0).setVisibility(View.VISIBLE);
                holder.getView(R.id.FE0).setVisibility(View.VISIBLE);//fourgLayout
                holder.getView(R.id.hj0).setVisibility(View.GONE);//sim layout
            } else {
                holder.getView(R.id.SN0).setVisibility(View.GONE);
                holder.getView(R.id.FE0).setVisibility(View.GONE);//fourgLayout
                // Non-4G devices show the hj0 SIM layout only when GlobalFlags.defaultFlag is set.
                if (GlobalFlags.defaultFlag) {
                    holder.getView(R.id.hj0).setVisibility(View.VISIBLE);//sim layout
                } else {
                    holder.getView(R.id.hj0).setVisibility(View.GONE);//sim layout
                }
            }

            // For call-only devices shared by others, this block overrides earlier ones. lN0 opens
            // CameraSharedSettingActivity instead, the alert and cloud buttons are hidden, and the
            // cover becomes Va. While the device is online the call mark shows and the cover
            // overlay is removed.
            if (!device.isMyDevice() && device.isCallOnly()) {
                Drawable drawable = mMainActivity.getResources().getDrawable(R.drawable.RO);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.getTextView(R.id.lN0).setCompoundDrawables(null, drawable, null, null);
                holder.getTextView(R.id.lN0).setText(R.string.WB2);
                holder.getTextView(R.id.lN0).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("uid", device.UID);
                        intent.setClass(mMainActivity, CameraSharedSettingActivity.class);
                        mMainActivity.startActivity(intent);
                    }
                });
                holder.getTextView(R.id.aN0).setVisibility(View.GONE);
                holder.getTextView(R.id.NM0).setVisibility(View.GONE);
                holder.getImageView(R.id.AE).setImageResource(R.drawable.Va);
                if (device.online) {
                    holder.getView(R.id.va1).setVisibility(View.GONE);//cover
                    holder.getImageView(R.id.qE).setVisibility(View.VISIBLE);//callmarkLayout
                } else {
                    holder.getView(R.id.va1).setVisibility(View.VISIBLE);//cover
                    holder.getImageView(R.id.qE).setVisibility(View.GONE);//callmarkLayout
                }
            } else {
                holder.getImageView(R.id.qE).setVisibility(View.GONE);//callmarkLayout
            }

            TextView tvFallTip = holder.getTextView(R.id.gR0);
            // The fall tip applies to online devices owned by the user that support fall detection
            // and nothing else. Binding connects a camera object for the device so that the fall
            // mode can be sent or read below.
            if (device.isOnline() && device.isMyDevice() && device.isOnlySupportFall()) {
                tvFallTip.setOnClickListener(view -> showFallActivateDialog(device));

                final AntsCamera camera = CameraFactory.getAntsCameraForDevice(device.toP2PDevice());
                if (camera != null) {
                    camera.connect();
                }

                FallDetectionRepository fdRepository = FallDetectionRepository.instance;
                // A pending activation is stored under needOpenFall plus the UID. It is acted on
                // when the device is bound to the fall cloud, it is fall-verified, and the
                // contact's senior check has passed. The flag is cleared before setFallMode(1) is
                // sent without a callback, so the command goes out once whether or not it
                // succeeds.
                if (SecurePreferences.getDefault().getBooleanWithDefault("needOpenFall" + device.UID, false) && device.isBindToFallCloud() && device.isFallVerified() && fdRepository.getContactInfo() != null && fdRepository.getContactInfo().isSeniorVerified()) {
                    SecurePreferences.getDefault().putBoolean("needOpenFall" + device.UID, false);
                    if (camera != null && camera.getCommandHelper() != null) {
                        camera.getCommandHelper().setFallMode(1, (CameraCommandHelper.OnCommandResponse) null);
                    }
                } else {
                    if (camera != null && camera.getCommandHelper() != null) {
                        camera.getCommandHelper().getFallMode(new CameraCommandHelper.OnCommandResponse<Integer>() {
                            @Override
                            public void onResult(Integer mode) {
                                // Any mode other than 1 shows the tip; a null mode or 1 hides it.
                                // An error is only logged and leaves the tip as it was.
                                if (mode != null && mode != 1) {
                                    tvFallTip.setVisibility(View.VISIBLE);
                                } else {
                                    tvFallTip.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onError(int errCode) {
                                AntsLog.E("getFallMode errorCode:" + errCode);
                            }
                        });
                    }
                }
            } else {
                tvFallTip.setVisibility(View.GONE);
            }

            // A uid missing from the map counts as not closed; for a present entry, unboxing gives
            // the stored value.
            boolean isCloseBabyHeader = babyHeaderCloseMap.get(device.getUid()) != null ? babyHeaderCloseMap.get(device.getUid()) : false;
            // The baby header shows for phone devices the user owns that need no IPC update and
            // whose header was not closed in this adapter.
            holder.getView(R.id.Q4).setVisibility(device.isPhone() && device.isMyDevice() && !device.isIpcNeedUpdate() && !isCloseBabyHeader ? View.VISIBLE : View.GONE);
            holder.getView(R.id.tQ).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CloudManager.getDefaultInstance().openFeaturePage(device.getUid());
                }
            });
            holder.getView(R.id.RD).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing hides the header at once and records the uid, so later binds of the
                    // same device keep it hidden.
                    holder.getView(R.id.Q4).setVisibility(View.GONE);
                    babyHeaderCloseMap.put(device.getUid(), true);
                }
            });
        }
    }

    /**
     * Binds the phone-camera promotion row. The close button removes the row and remembers that
     * for this account; tapping the row launches the phone camera.
     */
    private void bindPhoneCamera(AntsViewHolder holder, int position) {
        try {
            View close = holder.getView(R.id.SE);
            close.setOnClickListener(v -> {
                // position is the value captured at bind time, so the check guards against a list
                // that has shrunk since. After removal, later rows are renumbered: with 6 rows and
                // position 2, the list drops to 5 and rows 2 to 4 are refreshed by
                // notifyItemRangeChanged(2, 3).
                if (position >= 0 && position < deviceRecyclerItemList.size()) {
                    deviceRecyclerItemList.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, deviceRecyclerItemList.size() - position);
                }
                // The close flag is stored per account by appending the account name to the key.
                // It is written even when the range check failed.
                SecurePreferences.getDefault().putBoolean("KEY_CLOSE_HOME_PHONE_CAMERA_ADD" + AccountManager.getInstance().getUser().geAccount(), true);
                // After closing, a tip dialog still lets the user open the phone camera with the
                // left button; the right button does nothing.
                DialogUtil.Companion.showCloseTipDialog(mMainActivity, new DialogClickListener() {
                    @Override
                    public void onRightClick(@NonNull SimpleDialogFragment dialogFragment) {
                    }

                    @Override
                    public void onLeftClick(@NonNull SimpleDialogFragment dialogFragment) {
                        DialogUtil.Companion.launchPhoneCamera(mMainActivity, "homepage_entry_click");
                    }
                });
            });
            holder.itemView.setOnClickListener(v -> DialogUtil.Companion.launchPhoneCamera(mMainActivity, "homepage_entry_click"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindVipDeviceView(AntsViewHolder holder, int position) {
        try {
            // The whole row opens the VIP device web page and sends the click event with null
            // parameters.
            holder.itemView.setOnClickListener(v -> {
                CloudManager.getDefaultInstance().openVipDeviceWebView();
                StatisticHelper.trackEvent(mMainActivity, "app_vip_freedevice_click_uv", null);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds a device item shown in grid style.
     */
    public void bindDeviceGridView(AntsViewHolder holder, int position) {
        // Grid cells take half of the short screen side after subtracting two left and two right
        // paddings, at a 163:120 aspect. If screenShortSide is 1080, K6 is 30 and q7 is 24, the
        // width is (1080 - 60 - 48) / 2 = 486 and the height is 486 * 120 / 163 = 357 with integer
        // division. The size is set before the data check, so a cell with no DeviceInfo is sized
        // too.
        int listPaddingLeft = mMainActivity.getResources().getDimensionPixelSize(R.dimen.K6);
        int listPaddingRight = mMainActivity.getResources().getDimensionPixelSize(R.dimen.q7);
        ViewGroup.LayoutParams layoutParams = holder.getView(R.id.ui).getLayoutParams();
        layoutParams.width = (ScreenUtil.screenShortSide - listPaddingLeft * 2 - listPaddingRight * 2) / 2;
        layoutParams.height = layoutParams.width * 120 / 163;
        holder.getView(R.id.ui).setLayoutParams(layoutParams);
        if (getItemData(position) != null && getItemData(position) instanceof DeviceInfo) {

            DeviceInfo device = (DeviceInfo) getItemData(position);

            // The e81 view is hidden for devices shared by others and shown for the user's own
            // devices.
            if (device.shareType == DeviceInfo.OTHERS) {
                holder.getView(R.id.e81).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.e81).setVisibility(View.VISIBLE);
            }

            // Same pairing check as the list row, applied to the grid cell's eu and zx views.
            try {
                if (device.getWebPairStatus() == Integer.parseInt("0")
                        || device.getWebPairStatus() == Integer.parseInt("3")) {
                    holder.getView(R.id.eu).setVisibility(View.VISIBLE);
                    holder.getImageView(R.id.zx).setVisibility(View.GONE);
                } else {
                    User user = AccountManager.getInstance().getUser();
                    CloudApi3 cloudApi3 = new CloudApi3(user.getUserToken(), user.getUserTokenSecret());
                    cloudApi3.getPairStatus(user.getUserAccount(), device.getUid(), new JsonResponseHandler() {
                        @Override
                        public void handleResponse(int statusCode, String response) {
                            AntsLog.d(TAG, "getPollingResult success:" + response);
                            ToastUtil.showShortToast(R.string.qV1);
                            holder.getView(R.id.eu).setVisibility(View.VISIBLE);
                            holder.getImageView(R.id.zx).setVisibility(View.GONE);
                        }

                        @Override
                        public void handleJsonResponse(int statusCode, JSONObject response) {
                            AntsLog.d(TAG, "getPollingResult success:" + response);
                            int code = response.optInt("code", -1);
                            if (code == 20000) {
                                String pairStatus = response.optJSONObject("data").optString("webPairStatus");
                                if (pairStatus.equalsIgnoreCase("0") || pairStatus.equalsIgnoreCase("3")) {
                                    holder.getView(R.id.eu).setVisibility(View.VISIBLE);
                                    holder.getImageView(R.id.zx).setVisibility(View.GONE);
                                } else if (pairStatus.equalsIgnoreCase("2")) {
                                    holder.getView(R.id.eu).setVisibility(View.GONE);
                                    holder.getImageView(R.id.zx).setVisibility(View.VISIBLE);
                                    holder.getImageView(R.id.zx).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(mMainActivity, CameraPairedSuccessActivity.class);
                                            intent.putExtra("uid", device.getUid());
                                            mMainActivity.startActivity(intent);
                                        }
                                    });
                                } else if (pairStatus.equalsIgnoreCase("1")) {
                                    holder.getView(R.id.eu).setVisibility(View.GONE);
                                    holder.getImageView(R.id.zx).setVisibility(View.VISIBLE);
                                    holder.getImageView(R.id.zx).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(mMainActivity, EmailAuthActivity.class);
                                            intent.putExtra("uid", device.getUid());
                                            mMainActivity.startActivity(intent);
                                        }
                                    });
                                } else {
                                    ToastUtil.showShortToast(R.string.qV1);
                                    holder.getView(R.id.eu).setVisibility(View.VISIBLE);
                                    holder.getImageView(R.id.zx).setVisibility(View.GONE);
                                }
                            }
                        }

                    });
                }
            } catch (Throwable e) {
                e.printStackTrace();
                holder.getView(R.id.eu).setVisibility(View.VISIBLE);
                holder.getImageView(R.id.zx).setVisibility(View.GONE);
            }
            holder.getTextView(R.id.bN0).setText(device.nickName);

            // The sH menu opens DeviceMenuDialogFragment with the uid and the SimInfo read at tap
            // time, stored under SimInfo's simple class name. The SimInfo may be null for devices
            // that have none.
            holder.getView(R.id.sH).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SimInfo simInfo = device.getSimInfo();
                    DeviceMenuDialogFragment dialogFragment = new DeviceMenuDialogFragment();
                    Bundle args = new Bundle();
                    args.putString("uid", device.getUid());
                    args.putSerializable(SimInfo.class.getSimpleName(), simInfo);
                    dialogFragment.setArguments(args);
                    dialogFragment.show(mMainActivity);
                }
            });
            // The menu's selected state flags news: either a bound, in-service plan with fewer
            // than 7 whole days left, or an unread alert. A plan ending in 2.5 days gives
            // 216,000,000 / 86,400,000 = 2, which counts. Unlike the list row, the alert query
            // here runs on the calling thread.
            DeviceCloudInfo cloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(device.UID);
            boolean hasMessage = false;
            if (cloudInfo != null && cloudInfo.isInService() && cloudInfo.hasBind()) {
                int remainingDays = (int) ((cloudInfo.getEndTime() - System.currentTimeMillis()) / (24 * 60 * 60 * 1000));
                if (remainingDays >= 0 && remainingDays < 7) {
                    hasMessage = true;
                }
            }
            if (!hasMessage && AlertRepo.Companion.hasUnreadAlert(device.UID)) {
                hasMessage = true;
            }
            holder.getView(R.id.sH).setSelected(hasMessage);

            if (device.shareType == DeviceInfo.OTHERS) {
                holder.getTextView(R.id.nN0).setText(mMainActivity.getString(R.string.Pp2, device.fromUser));
                holder.getTextView(R.id.nN0).setVisibility(View.VISIBLE);
            } else {
                holder.getTextView(R.id.nN0).setVisibility(View.GONE);
            }

            // Same cover rules as the list row, except that call-only devices shared by others get
            // the Va image at once.
            if (!device.isMyDevice() && device.isCallOnly()) {
                // ignore pincode for Call Only device
                LogKt.debugTagged(TAG, "ignore  call only device");
                holder.getImageView(R.id.AE).setImageResource(R.drawable.Va);
            } else if (device.isSetPincode == 1) {
                String lastBlurDeviceSnapPath = device.getLastBlurDeviceSnapPath();
                File file = new File(lastBlurDeviceSnapPath);
                if (file.exists()) {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.a80)
                            .error(R.drawable.a80)
                            .centerCrop();
                    GlideUtils.displayWithOptions(mMainActivity, lastBlurDeviceSnapPath, holder.getImageView(R.id.AE), options, null);
                } else {
                    holder.getImageView(R.id.AE).setImageResource(R.drawable.a80);
                }
            } else {
                loadCoverImage(device, holder.getImageView(R.id.AE));
                cleanCameraPinCode(device.UID);
            }

            setupProSecurityView(holder, device);

            // Same overlay colours as the list row, but without the status text, which the grid
            // cell does not set.
            if (device.online) {
                if (device.isSetPincode == 1) {
                    int coverColor = 0x19000000;
                    holder.getView(R.id.va1).setBackgroundColor(coverColor);
                    holder.getView(R.id.va1).setVisibility(View.VISIBLE);
                    holder.getImageView(R.id.EE).setImageResource(R.drawable.e80);
                } else {
                    holder.getView(R.id.va1).setVisibility(View.GONE);
                }
            } else {
                holder.getView(R.id.va1).setBackgroundColor(0x80000000);
                holder.getView(R.id.va1).setVisibility(View.VISIBLE);
                holder.getImageView(R.id.EE).setImageResource(R.drawable.vi0);
            }
            // AP mode runs after the online/offline overlay, so its dark cover and UA icon take
            // precedence.
            if (device.isApMode) {
                holder.getView(R.id.va1).setBackgroundColor(0x80000000);
                holder.getView(R.id.va1).setVisibility(View.VISIBLE);  //cover
                holder.getImageView(R.id.EE).setImageResource(R.drawable.UA);
            }

            // FE0 is reset to GONE before the 4G check, so a recycled cell does not keep the
            // badge.
            holder.getView(R.id.FE0).setVisibility(View.GONE);
            if (device.isSupport4G()) {
                SimInfo simInfo = device.getSimInfo();
                holder.getView(R.id.FE0).setVisibility(View.VISIBLE);
            }

            // Call-only devices shared by others lose the menu and show the call mark while
            // online. Other devices get the menu back, undoing any previous bind.
            if (device.isCallOnly() && !device.isMyDevice()) {
                holder.getImageView(R.id.AE).setImageResource(R.drawable.Va);
                holder.getView(R.id.sH).setVisibility(View.GONE);
                if (device.isOnline()) {
                    holder.getImageView(R.id.qE).setVisibility(View.VISIBLE);//callmarkLayout
                } else {
                    holder.getImageView(R.id.qE).setVisibility(View.GONE);//callmarkLayout
                }
            } else {
                holder.getImageView(R.id.qE).setVisibility(View.GONE);//callmarkLayout
                holder.getView(R.id.sH).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Feeder section header: the arrow comes from isFeederExpanded and the summary text from
     * DevicesManager.
     */
    public void bindFeederHeaderView(AntsViewHolder holder, int position) {
        boolean isExpanded = deviceRecyclerItemList.get(position).isFeederExpanded();
        if (isExpanded) {
            holder.getTextView(R.id.pR0).setCompoundDrawablesWithIntrinsicBounds(R.drawable.gB, 0, 0, 0);
        } else {
            holder.getTextView(R.id.pR0).setCompoundDrawablesWithIntrinsicBounds(R.drawable.fB, 0, 0, 0);
        }
        holder.getTextView(R.id.oR0).setText(DevicesManager.getInstance().getFeedSummary());
    }

    /**
     * @return Returns all data this adapter have
     * @see #deviceRecyclerItemList
     */
    public List<DeviceRecyclerItem> getDeviceRecyclerItemList() {
        // Returns the adapter's own list rather than a copy. Changes made through it show up on
        // the next bind and need a matching notify call.
        return deviceRecyclerItemList;
    }

    /**
     * The row count is the size of the backing list. The field is initialised at declaration and
     * never reassigned in this class, so it is not null here.
     */
    @Override
    public int getItemCount() {
        return deviceRecyclerItemList.size();
    }

    /**
     * Returns the data object of the row, or null for an out-of-range position. The bind methods
     * pair this with an instanceof check, so a row whose data has the wrong class binds nothing.
     */
    @Override
    public Object getItemData(int position) {
        try {
            if (position >= 0 && deviceRecyclerItemList != null && !deviceRecyclerItemList.isEmpty() && position < deviceRecyclerItemList.size()) {
                return deviceRecyclerItemList.get(position).getData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * On a GridLayoutManager, grid camera cells (8), grid invitations (9) and grid feeders (16)
     * take one span, and other types take two. With a span count of 2, headers, banners and list
     * rows therefore fill the whole width. Other layout managers are left alone.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) == 9 ||
                            getItemViewType(position) == 8
                            || getItemViewType(position) == 16) {
                        return 1;
                    }
                    return 2;
                }
            });
        }
    }

    /**
     * Runs when a drag ends. It walks the list in its new order and numbers the DeviceInfo rows
     * from 2 upward, writing the number to the matching device in DevicesManager. Other rows are
     * skipped without using a number: for [header, camera A, banner, camera B], A gets 2 and B
     * gets 3. Devices unknown to DevicesManager are skipped.
     */
    @Override
    public void onMoved() {
        int index = 1;
        for (DeviceRecyclerItem recyclerItem : deviceRecyclerItemList) {
            if (recyclerItem.getData() != null && recyclerItem.getData() instanceof DeviceInfo) {
                DeviceInfo moved = (DeviceInfo) recyclerItem.getData();
                DeviceInfo device = DevicesManager.getInstance().findByUid(moved.getUid());
                if (device != null) {
                    device.stickPosition = ++index;
                }
            }
        }
        // The sorted visible devices are then saved and a DeviceStatusChangedEvent is posted. The
        // database write happens on the calling thread.
        DevicesDbManager.getInstance().insertDevices(DevicesManager.getInstance().getSortedVisibleDevices());
        RxBus.getInstance().post(new DeviceStatusChangedEvent());
    }

    /**
     * Moves a row by swapping neighbours one step at a time, which keeps the relative order of the
     * rows in between. Moving from 1 to 3 swaps (1,2) and then (2,3), so the item ends at 3 and
     * the rows formerly at 2 and 3 move up by one. Negative indices are ignored; the upper bound
     * is not checked here.
     */
    @Override
    public void onMove(int fromPosition, int toPosition) {
        if (fromPosition < 0 || toPosition < 0) {
            return;
        }
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(deviceRecyclerItemList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(deviceRecyclerItemList, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Attaches a live preview to a camera row. A player already playing for this uid is detached
     * from its old container and added to this row's lB0. When the list is idle, the player is
     * paused, its GL surface and layout are reset, and play restarts; during a scroll it is only
     * moved. Without a playing player, the oI button is shown.
     */
    private void needPlayLive(AntsViewHolder holder, DeviceInfo device) {
        SinglePlayerView playerView = liveLayout.get(device.getUid());
        if (playerView != null && playerView.isPlaying()) {
            if (!isScroll) {
                playerView.pausePlay();
            }
            if (playerView.getParent() != null) {
                ((ViewGroup) playerView.getParent()).removeAllViews();
            }
            if (!isScroll) {
                playerView.resetGlSurface();
                playerView.resetLayoutParams();
                playerView.startPlay();
            }

            ((FrameLayout) holder.getView(R.id.lB0)).addView(playerView);

        } else {
            holder.getView(R.id.oI).setVisibility(View.VISIBLE);
            // With play-skip enabled, the button is shown but not clickable. Otherwise, tapping it
            // builds a player in lB0 and hides the button, provided live preview is still allowed
            // at tap time.
            if (AppConfig2.isPlaySkipEnabled()) {
                holder.getView(R.id.oI).setClickable(false);
            } else {
                holder.getView(R.id.oI).setClickable(true);
                holder.getView(R.id.oI).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (homepageLive && !isPad) {
                            ViewGroup contentView = (ViewGroup) holder.getView(R.id.lB0);
                            generatePlayerLayout(contentView, device);
                            holder.getView(R.id.oI).setVisibility(View.GONE);

                            holder.getView(R.id.lB0).invalidate();
                        }
                    }
                });

            }
        }
    }

    /**
     * Binds the plain discovery card: title g52, ri shown and eT hidden. The stored payment-banner
     * flag picks between a web dashboard banner (value 1) and the cloud card.
     */
    private void loadKamiDiscover(View view) {
        TextView tvTitle = view.findViewById(R.id.tN);
        tvTitle.setText(R.string.g52);

        view.findViewById(R.id.ri).setVisibility(View.VISIBLE);
        view.findViewById(R.id.eT).setVisibility(View.GONE);

        // With the flag at 1, the view event fires on each bind, and a tap requests a one-day auth
        // token to open the dashboard.
        if (SecurePreferences.getDefault().getIntWithDefault("PREF_KEY_SHOW_WEB_PAYMENT_BANNER_FLAG", 0) == 1) {
            view.findViewById(R.id.Ej0).setVisibility(View.GONE);
            view.findViewById(R.id.y00).setVisibility(View.VISIBLE);
            StatisticHelper.trackEvent(mMainActivity.getApplicationContext(), "Q60_banner_view", new HashMap<String, String>());
            view.findViewById(R.id.y00).setOnClickListener(v -> {
                StatisticHelper.trackEvent(mMainActivity.getApplicationContext(), "Q61_banner_click", new HashMap<String, String>());
                generateAuthToken();
            });
        } else {
            view.findViewById(R.id.Ej0).setVisibility(View.VISIBLE);
            view.findViewById(R.id.y00).setVisibility(View.GONE);
            TextView aiTitle = view.findViewById(R.id.tQ0);
            // The label and the tap follow the same rule. If the free-trial button is enabled, the
            // free-trial text and page are used. Otherwise, if an upgrade is offered, the VIP
            // purchase opens. Failing both, the cloud introduction route opens with cloud id a118.
            aiTitle.setText(AppConfig2.isFreeTrialButtonShown() ? R.string.Io : R.string.oE1);

            view.findViewById(R.id.Ej0).setOnClickListener(v -> {
                StatisticHelper.trackEvent(mMainActivity.getApplicationContext(), "yiiot_homepage_cloud_click", new HashMap<>());
                if (AppConfig2.isFreeTrialButtonShown()) {
                    CloudManager.getDefaultInstance().openFreeTrialBuy("a118");
                } else if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                    CloudManager.getDefaultInstance().openCloudVipBuy("a118");
                } else {
                    ARouter.getInstance().build("/system/cloud_introduction").withBoolean("CAN_BACK", true).withBoolean("need_go_strip", true).withString("cloud_id", "a118").navigation();
                }
            });
        }
    }

    /**
     * Binds the Bva discovery card, which shows eT instead of ri. The payment-banner flag is read
     * once here and captured by the gT click handler, so a change to the preference takes effect
     * only at the next bind.
     */
    private void loadKamiDiscoverBva(View view) {
        TextView tvTitle = view.findViewById(R.id.tN);
        tvTitle.setText(R.string.CD1);
        view.findViewById(R.id.ri).setVisibility(View.GONE);
        view.findViewById(R.id.eT).setVisibility(View.VISIBLE);
        int showPaymentBannerFlag = SecurePreferences.getDefault().getIntWithDefault("PREF_KEY_SHOW_WEB_PAYMENT_BANNER_FLAG", 0);
        if (showPaymentBannerFlag == 1) {
            StatisticHelper.trackEvent(mMainActivity.getApplicationContext(), "Q60_banner_view", new HashMap<>());
            // With the flag at 1, the gT area gets the ub background and white texts, and OF is
            // hidden. Otherwise it gets the vb background with blue and grey texts, and OF is
            // visible.
            view.findViewById(R.id.gT).setBackgroundResource(R.drawable.ub);
            ((TextView) view.findViewById(R.id.sQ0)).setText(R.string.eu1);
            ((TextView) view.findViewById(R.id.sQ0)).setTextColor(0xffffffff);
            ((TextView) view.findViewById(R.id.rQ0)).setText(R.string.du1);
            ((TextView) view.findViewById(R.id.rQ0)).setTextColor(0xffffffff);
            ((TextView) view.findViewById(R.id.qQ0)).setText(R.string.cu1);
            view.findViewById(R.id.OF).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.gT).setBackgroundResource(R.drawable.vb);
            ((TextView) view.findViewById(R.id.sQ0)).setText(R.string.nE1);
            ((TextView) view.findViewById(R.id.sQ0)).setTextColor(Color.parseColor("#228FFC"));
            ((TextView) view.findViewById(R.id.rQ0)).setText(R.string.qE1);
            ((TextView) view.findViewById(R.id.rQ0)).setTextColor(Color.parseColor("#5F6A81"));
            ((TextView) view.findViewById(R.id.qQ0)).setText(AppConfig2.isFreeTrialButtonShown() ? R.string.Io : R.string.oE1);
            view.findViewById(R.id.OF).setVisibility(View.VISIBLE);
        }
        // Because hasLogBvaPv is an instance field, rebinding this card does not send the view
        // event again.
        if (!hasLogBvaPv) {
            hasLogBvaPv = true;
            StatisticHelper.trackEvent(mMainActivity.getApplicationContext(), "Q79_home_page_alert_banner_view", new HashMap<>());
        }
        view.findViewById(R.id.fT).setOnClickListener(v -> {
            StatisticHelper.trackEvent(mMainActivity.getApplicationContext(), "Q80_home_page_alert_banner_click", new HashMap<>());
            // Counts taps on fT in a preference. The first five taps (stored values 0 to 4)
            // increment the counter and open the new buy page. From the sixth tap on, with 5
            // stored, goToBuyNewCloud is used and the counter stops growing.
            int shouldGoBuyNewCloud = SecurePreferences.getDefault().getIntWithDefault("PREF_KEY_HOME_CLICK_BUY_BVA_TIME", 0);
            if (shouldGoBuyNewCloud < 5) {
                shouldGoBuyNewCloud += 1;
                SecurePreferences.getDefault().putInt("PREF_KEY_HOME_CLICK_BUY_BVA_TIME", shouldGoBuyNewCloud);
                CloudManager.getDefaultInstance().openNewBuyPage("a158", "");
            } else {
                CloudManager.getDefaultInstance().goToBuyNewCloud("a158", "");
            }
        });
        view.findViewById(R.id.gT).setOnClickListener(v -> {
            if (showPaymentBannerFlag == 1) {
                StatisticHelper.trackEvent(mMainActivity.getApplicationContext(), "Q61_banner_click", new HashMap<>());
                generateAuthToken();
            } else {
                StatisticHelper.trackEvent(mMainActivity.getApplicationContext(), "yiiot_homepage_cloud_click", new HashMap<>());
                if (AppConfig2.isFreeTrialButtonShown()) {
                    CloudManager.getDefaultInstance().openFreeTrialBuy("a118");
                } else if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                    CloudManager.getDefaultInstance().openCloudVipBuy("a118");
                } else {
                    ARouter.getInstance().build("/system/cloud_introduction").withBoolean("CAN_BACK", true).withBoolean("need_go_strip", true).withString("cloud_id", "a118").navigation();
                }
            }
        });
    }

    /**
     * Binds the sharing entry from a list of invitee records. The click filters them with
     * predicates: shared state 1, and among those, share types 3 and 4.
     */
    private void bindSharingView(AntsViewHolder holder, int position) {
        if (getItemData(position) != null && getItemData(position) instanceof ArrayList) {
            ArrayList<SharingInviteeList> sharingList = (ArrayList<SharingInviteeList>) getItemData(position);
            holder.getView(R.id.bl0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Predicate<SharingInviteeList> isShared = (sharingInviteeList) -> sharingInviteeList.getSharedState() == 1;
                    Predicate<SharingInviteeList> isShareTypeThree = (sharingInviteeList) -> isShared.test(sharingInviteeList) && sharingInviteeList.getShareType() == 3;
                    Predicate<SharingInviteeList> isShareTypeFour = (sharingInviteeList) -> isShared.test(sharingInviteeList) && sharingInviteeList.getShareType() == 4;

                    List<SharingInviteeList> shareList = sharingList.stream().filter(isShared).collect(Collectors.toList());
                    List<SharingInviteeList> receivedInviteList = sharingList.stream().filter(isShareTypeThree).collect(Collectors.toList());
                    List<SharingInviteeList> acceptInviteList = sharingList.stream().filter(isShareTypeFour).collect(Collectors.toList());

                    // More than one shared record opens the pending list for a result, with
                    // request code 100. Otherwise, a single type-3 record opens
                    // SharingInviteActivity with the record as JSON, and a single type-4 record
                    // opens AcceptInvitationActivity with it as a Serializable. Any other
                    // combination falls back to the pending list.
                    if (shareList.size() > 1) {
                        Intent intent = new Intent(mMainActivity, SharingPendingInviteActivity.class);
                        mMainActivity.startActivityForResult(intent, 100);
                    } else if (receivedInviteList.size() == 1) {
                        Intent intent = new Intent(mMainActivity, SharingInviteActivity.class);
                        intent.putExtra("INTENT_KEY_SHARED_INVITEE_INFO", new Gson().toJson(receivedInviteList.get(0)));
                        mMainActivity.startActivityForResult(intent, 100);
                    } else if (acceptInviteList.size() == 1) {
                        Intent intent = new Intent(mMainActivity, AcceptInvitationActivity.class);
                        intent.putExtra("INTENT_KEY_SHARED_INVITEE_INFO", (Serializable) acceptInviteList.get(0));
                        mMainActivity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mMainActivity, SharingPendingInviteActivity.class);
                        mMainActivity.startActivityForResult(intent, 100);
                    }
                }
            });
        }
    }

    /**
     * Binds an invitation row. The displayed name prefers nickName and falls back to shareBy when
     * the nickname is empty.
     */
    private void bindInviteView(AntsViewHolder holder, int position) {
        if (getItemData(position) != null && getItemData(position) instanceof InvitationInfoInvitee) {
            InvitationInfoInvitee invitationInfoInvitee = (InvitationInfoInvitee) getItemData(position);

            holder.getTextView(R.id.aQ0).setText(invitationInfoInvitee.ei_name);
            String name = TextUtils.isEmpty(invitationInfoInvitee.nickName) ? invitationInfoInvitee.shareBy : invitationInfoInvitee.nickName;
            holder.getTextView(R.id.YY0).setText(name + " " + mMainActivity.getString(R.string.Pq2));

            holder.getTextView(R.id.JP0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // JP0 passes false and cK0 passes true to acceptInvitation, which on success
                    // records message state 4 or 2 respectively.
                    acceptInvitation(invitationInfoInvitee, false);
                }
            });
            holder.getTextView(R.id.cK0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    acceptInvitation(invitationInfoInvitee, true);
                }
            });
        }
    }

    /**
     * Grid version of the invitation cell, sized with the same half-width, 163:120 rule as
     * bindDeviceGridView, but only when the data is an invitation.
     */
    public void bindInviteGridView(AntsViewHolder holder, int position) {
        if (getItemData(position) != null && getItemData(position) instanceof InvitationInfoInvitee) {
            ViewGroup.LayoutParams layoutParams = holder.getView(R.id.ui).getLayoutParams();
            int listPaddingLeft = mMainActivity.getResources().getDimensionPixelSize(R.dimen.K6);
            int listPaddingRight = mMainActivity.getResources().getDimensionPixelSize(R.dimen.q7);
            layoutParams.width = (ScreenUtil.screenShortSide - listPaddingLeft * 2 - listPaddingRight * 2) / 2;
            layoutParams.height = layoutParams.width * 120 / 163;
            holder.getView(R.id.ui).setLayoutParams(layoutParams);
            InvitationInfoInvitee invitationInfoInvitee = (InvitationInfoInvitee) getItemData(position);
            String name = TextUtils.isEmpty(invitationInfoInvitee.nickName) ? invitationInfoInvitee.shareBy : invitationInfoInvitee.nickName;
            holder.getTextView(R.id.YY0).setText(mMainActivity.getString(R.string.Lp2, name));

            holder.getTextView(R.id.JP0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    acceptInvitation(invitationInfoInvitee, false);
                }
            });
            holder.getTextView(R.id.cK0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    acceptInvitation(invitationInfoInvitee, true);
                }
            });
        }
    }

    /**
     * Binds the top banner carousel. The width is the screen width minus two L6 margins, and the
     * height is 0.29 of that: a 1080-pixel screen with L6 at 40 gives 1000 by 290. The layout
     * params are FrameLayout params, so uG0's parent must be a FrameLayout.
     */
    private void bindBannerView(AntsViewHolder holder, int position) {
        if (getItemData(position) != null && getItemData(position) instanceof BannerDetailInfo) {
            BannerDetailInfo bannerInfo = (BannerDetailInfo) getItemData(position);
            BannerView bannerView = (BannerView) holder.getView(R.id.uG0);
            int width = ScreenUtil.getScreenWidth(mMainActivity) - mMainActivity.getResources().getDimensionPixelSize(R.dimen.L6) * 2;
            bannerView.setLayoutParams(new FrameLayout.LayoutParams(width, (int) (width * 0.29)));

            List<BannerDetailInfo.BannerDetailBean> topBanner = new ArrayList<>();
            try {
                // When the item has top banners and the user is not flagged as ad-free, stored
                // user banners from KEY_TOP_BANNER_INFO_DATA are placed before the item's own. If
                // the item's list is empty, topBanner stays empty even when stored banners exist.
                // Parse errors are caught, and the banners gathered so far are kept.
                if (bannerInfo.getTopBanner() != null && !bannerInfo.getTopBanner().isEmpty()) {
                    if (!SecurePreferences.getDefault().getBooleanWithDefault("KEY_IS_AD_FREE_USER", false)) {
                        String topBannerData = SecurePreferences.getDefault().getString("KEY_TOP_BANNER_INFO_DATA");
                        if (topBannerData != null && !topBannerData.isEmpty()) {
                            List<BannerDetailInfo.BannerDetailBean> userTopBanner = new Gson().fromJson(topBannerData, new TypeToken<ArrayList<BannerDetailInfo.BannerDetailBean>>() {
                            }.getType());
                            if (userTopBanner != null && !userTopBanner.isEmpty()) {
                                topBanner.addAll(userTopBanner);
                            }
                        }
                    }
                    topBanner.addAll(bannerInfo.getTopBanner());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            List<BannerView.BannerInfo> bannerList = AdsManager.getInstance().toBannerViewItems(
                    topBanner);
            bannerView.initBannerInfo(bannerList);
            bannerView.setOnPagerItemClickListener(new BannerView.OnPagerItemClickListener() {
                @Override
                public void onItemClick(View view, int position, BannerView.BannerInfo info) {
                    try {
                        if (topBanner.size() != 0) {
                            // Applies the same index shift as the cloud banner: with several
                            // banners, the reported position is reduced by one before indexing
                            // topBanner. A Nebula DTO using the banner's name as step id and its
                            // subtitle as campaign id is then sent for page index_home, form top.
                            int index = bannerList.size() != 1 ? position - 1 : position;
                            AdsManager.handleBannerClick(mMainActivity, topBanner.get(index));
                            StatisticHelper.trackEvent(mMainActivity, "cloudChannel_bannerPromtion", new HashMap<>());

                            NebulaBannerImageCardDto nebulaBannerImageCardDto = new NebulaBannerImageCardDto.Builder().withStepId(info.name).withCampaignId(info.subtitle).build();
                            nebulaBannerImageCardDto.setOwnerPage("index_home");
                            nebulaBannerImageCardDto.setForm("top");
                            Nebula.Companion.getInstance().notifyBannerShown(nebulaBannerImageCardDto);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            bannerView.setOnPagerItemSelectListener(new BannerView.OnPagerItemSelectListener() {
                @Override
                public void onItemSelected(int position, BannerView.BannerInfo info) {
                    try {
                        // Each page selection also sends a DTO built the same way, for the same
                        // page and form.
                        NebulaBannerImageCardDto nebulaBannerImageCardDto = new NebulaBannerImageCardDto.Builder().withStepId(info.name).withCampaignId(info.subtitle).build();
                        nebulaBannerImageCardDto.setOwnerPage("index_home");
                        nebulaBannerImageCardDto.setForm("top");
                        Nebula.Companion.getInstance().notifyBannerClicked(nebulaBannerImageCardDto);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Hands the OO frame to NativeAdManager to fill with a feed ad; the row keeps no state of its
     * own.
     */
    private void bindListAdvertisingView(AntsViewHolder holder, int position) {
        FrameLayout bannerLayout = holder.itemView.findViewById(R.id.OO);
        NativeAdManager.showFeed(bannerLayout);
    }

    /**
     * Hands the K80 frame to NativeAdManager to fill with a banner ad.
     */
    private void bindNativeAdvertisingView(AntsViewHolder holder, int position) {
        FrameLayout bannerLayout = holder.itemView.findViewById(R.id.K80);
        NativeAdManager.showBanner(bannerLayout);
    }

    /**
     * The row view is itself the NoticeView built for type 10 in onCreateViewHolder, so it is cast
     * rather than looked up. Its close callback is forwarded to onNoticeClose when a listener is
     * set.
     */
    private void bindNoticeView(AntsViewHolder holder, int position) {
        if (getItemData(position) != null && getItemData(position) instanceof NearlysevendayBean) {
            View view = holder.itemView;
            if (view != null && view instanceof NoticeView) {
                NoticeView noticeView = (NoticeView) view;
                NearlysevendayBean nearlysevendayBean = (NearlysevendayBean) getItemData(position);
                noticeView.setData(nearlysevendayBean);
                noticeView.setCloseNoticeListener(new NoticeView.CloseNoticeListener() {
                    @Override
                    public void close() {
                        if (mOnDeviceListener != null) {
                            mOnDeviceListener.onNoticeClose();
                        }
                    }
                });
            }
        }
    }

    /**
     * A new horizontal adapter for the content cards is created on each bind, replacing the nested
     * RecyclerView's previous one.
     */
    private void bindBottomContentCards(AntsViewHolder holder, int position) {
        if (getItemData(position) != null && getItemData(position) instanceof ArrayList) {
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.vd0);
            ArrayList nebulaContentCardBeanList = (ArrayList) getItemData(position);
            NebulaContentCardRecyclerAdapter last_seven_day_adapter = new NebulaContentCardRecyclerAdapter(mMainActivity, nebulaContentCardBeanList);
            recyclerView.setLayoutManager(new LinearLayoutManager(mMainActivity, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(last_seven_day_adapter);
        }
    }

    /**
     * Feeder rows show the portions, next feeding time and desiccant expiry from feedInfo, with
     * "-" in each field when feedInfo is null.
     */
    public void bindFeederView(AntsViewHolder holder, int position) {
        if (getItemData(position) != null && getItemData(position) instanceof DeviceInfo) {
            DeviceInfo device = (DeviceInfo) getItemData(position);
            holder.getTextView(R.id.cU0).setText(device.nickName);
            if (device.feedInfo != null) {
                String portion = device.feedInfo.getFeedPortions();
                String nextFeedingTime = device.feedInfo.getFeedTime();
                String desiccantExpirationDate = device.feedInfo.getFeedDesiccant();
                holder.getTextView(R.id.mR0).setText(portion);
                holder.getTextView(R.id.HQ0).setText(nextFeedingTime);
                holder.getTextView(R.id.UP0).setText(desiccantExpirationDate);
            } else {
                holder.getTextView(R.id.mR0).setText("-");
                holder.getTextView(R.id.HQ0).setText("-");
                holder.getTextView(R.id.UP0).setText("-");
            }
        }
    }

    /**
     * Grid feeder cell, sized on vi with the half-width, 163:120 rule; it shows only the device
     * name.
     */
    public void bindFeederGridView(AntsViewHolder holder, int position) {
        int listPaddingLeft = mMainActivity.getResources().getDimensionPixelSize(R.dimen.K6);
        int listPaddingRight = mMainActivity.getResources().getDimensionPixelSize(R.dimen.q7);
        ViewGroup.LayoutParams layoutParams = holder.getView(R.id.vi).getLayoutParams();
        layoutParams.width = (ScreenUtil.screenShortSide - listPaddingLeft * 2 - listPaddingRight * 2) / 2;
        layoutParams.height = layoutParams.width * 120 / 163;
        holder.getView(R.id.vi).setLayoutParams(layoutParams);
        if (getItemData(position) != null && getItemData(position) instanceof DeviceInfo) {
            DeviceInfo device = (DeviceInfo) getItemData(position);
            holder.getTextView(R.id.cU0).setText(device.nickName);
        }
    }

    /**
     * Ring section header: the arrow comes from isRingExpanded, and the background is removed on
     * simulated platforms.
     */
    public void bindRingHeaderView(AntsViewHolder holder, int position) {
        boolean isExpanded = deviceRecyclerItemList.get(position).isRingExpanded();
        if (isExpanded) {
            holder.getTextView(R.id.xX0).setCompoundDrawablesWithIntrinsicBounds(R.drawable.gB, 0, 0, 0);
        } else {
            holder.getTextView(R.id.xX0).setCompoundDrawablesWithIntrinsicBounds(R.drawable.fB, 0, 0, 0);
        }

        if (PlatformUtils.isSimulated()) {
            // set no background for header view
            holder.getRelativeLayout(R.id.Ok0).setBackground(null);
        }
    }

    /**
     * Binds a ring row. Tapping opens the Flutter tab page for the ring's type, passing its MAC
     * address.
     */
    public void bindRingListView(AntsViewHolder holder, int position) {
        if (getItemData(position) != null && getItemData(position) instanceof RingInfo) {
            RingInfo ring = (RingInfo) getItemData(position);
            LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.IU);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ring != null) {
                        HashMap<String, String> hashMap = new HashMap<String, String>();
                        hashMap.put("deviceMac", ring.getMac());
                        NewPageFlutterActivity.Companion.startActivity(mMainActivity, "tab", ring.getType(), hashMap, true);
                    }
                }
            });
            try {
                ImageView ringColor = (ImageView) holder.getView(R.id.ii0);
                TextView ringName = (TextView) holder.getView(R.id.ji0);
                TextView ringTime = (TextView) holder.getView(R.id.fi0);
                TextView ringPower = (TextView) holder.getView(R.id.hi0);
                if (ring != null) {
                    // Colour code 0 maps to qW, 3 to rW, and any other value to pW.
                    if (ring.getColor() == 0) {
                        ringColor.setImageResource(R.drawable.qW);
                    } else if (ring.getColor() == 3) {
                        ringColor.setImageResource(R.drawable.rW);
                    } else {
                        ringColor.setImageResource(R.drawable.pW);
                    }
                    ringName.setText(ring.getName());
                    // A zero reading or a zero time shows "--" instead of a value; otherwise the
                    // time is formatted as a weekday date.
                    ringPower.setText(ring.getHv() == 0 ? "--" : ring.getHv() + "");
                    ringTime.setText(ring.getHvTime() == 0 ? "--" : AppDateUtil.formatWeekdayDate(ring.getHvTime()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds the product card from a list of ProductConfig. Both product areas start hidden and are
     * shown when their image arrives. One product uses the single layout; two or more use the
     * two-up layout with the first two entries. An exception, such as one from an empty list, is
     * printed and leaves the areas hidden.
     */
    public void bindProductView(AntsViewHolder holder, int position) {
        try {
            List<ProductConfig> productList = (List<ProductConfig>) deviceRecyclerItemList.get(position).getData();
            holder.getView(R.id.Zd).setVisibility(View.GONE);
            holder.getView(R.id.ge).setVisibility(View.GONE);
            if (productList.size() == 1) {
                Glide.with(mMainActivity)
                        .asBitmap()
                        .load(productList.get(0).getImageUrl())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                try {
                                    ImageView imageView = holder.getImageView(R.id.uF);
                                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                                    // Keeps the bitmap's aspect ratio at the view's current width:
                                    // an 800x600 bitmap in a 400-pixel-wide view gets a height of
                                    // 600 * 400 / 800 = 300.
                                    layoutParams.height = resource.getHeight() * imageView.getWidth() / resource.getWidth();
                                    imageView.setLayoutParams(layoutParams);
                                    imageView.setImageBitmap(resource);
                                    holder.getView(R.id.Zd).setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                holder.getTextView(R.id.zW0).setText(productList.get(0).getProductName());
                holder.getTextView(R.id.AW0).setText(productList.get(0).getProductDesc());
                holder.getTextView(R.id.mW0).setText(productList.get(0).getPrice());
                TextView textView = holder.getTextView(R.id.nW0);
                // The strike-through flag is set on the paint, so the old price is drawn crossed
                // out. Anti-aliasing is turned back on because setFlags replaces the paint's whole
                // flag set.
                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                textView.getPaint().setAntiAlias(true);
                textView.setText(productList.get(0).getStrikeThroughPrice());

                holder.getView(R.id.Zd).setOnClickListener(v -> {
                    try {
                        // External browser first. When the activity is null or openUrl returns
                        // false, the in-app web view opens the link instead.
                        if (null == mMainActivity || !mMainActivity.getHelper().openUrl(productList.get(0).getTemuLink())) {
                            WebViewActivity.launch(mMainActivity, "", productList.get(0).getTemuLink());
                        } else {
                            LogKt.debugTagged(TAG, "open web broswer");
                        }
                        //点击量统计
                        HashMap<String, String> params = new HashMap<>();
                        params.put("url", productList.get(0).getTemuLink());
                        StatisticHelper.trackEvent(mMainActivity, "app_hardwareclick", params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } else {
                // In the two-up layout, the first image goes into ZG at once and the second into
                // QI 100 ms later through the activity's handler. ge is made visible once the
                // second image is ready.
                Glide.with(mMainActivity)
                        .asBitmap()
                        .load(productList.get(0).getImageUrl())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                try {
                                    ImageView imageView = holder.getImageView(R.id.ZG);
                                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                                    layoutParams.height = resource.getHeight() * imageView.getWidth() / resource.getWidth();
                                    imageView.setLayoutParams(layoutParams);
                                    imageView.setImageBitmap(resource);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                mMainActivity.getHandler().postDelayed(() -> {
                    try {
                        Glide.with(mMainActivity)
                                .asBitmap()
                                .load(productList.get(1).getImageUrl())
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        try {
                                            ImageView imageView = holder.getImageView(R.id.QI);
                                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                                            layoutParams.height = resource.getHeight() * imageView.getWidth() / resource.getWidth();
                                            imageView.setLayoutParams(layoutParams);
                                            imageView.setImageBitmap(resource);
                                            holder.getView(R.id.ge).setVisibility(View.VISIBLE);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, 100);

                holder.getTextView(R.id.cT0).setText(productList.get(0).getProductName());
                holder.getTextView(R.id.wX0).setText(productList.get(1).getProductName());
                holder.getTextView(R.id.qW0).setText(productList.get(0).getPrice());
                holder.getTextView(R.id.rW0).setText(productList.get(1).getPrice());
                TextView textView1 = holder.getTextView(R.id.oW0);
                textView1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                textView1.getPaint().setAntiAlias(true);
                textView1.setText(productList.get(0).getStrikeThroughPrice());

                TextView textView2 = holder.getTextView(R.id.pW0);
                textView2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                textView2.getPaint().setAntiAlias(true);
                textView2.setText(productList.get(1).getStrikeThroughPrice());

                // Each image opens its own product's link in the external browser, falling back to
                // the in-app web view when openUrl returns false, and reports the link as
                // app_hardwareclick.
                holder.getImageView(R.id.ZG).setOnClickListener(v -> {
                    try {
                        if (null == mMainActivity || !mMainActivity.getHelper().openUrl(productList.get(0).getTemuLink())) {
                            WebViewActivity.launch(mMainActivity, "", productList.get(0).getTemuLink());
                        } else {
                            LogKt.debugTagged(TAG, "open web broswer");
                        }

                        //点击量统计
                        HashMap<String, String> params = new HashMap<>();
                        params.put("url", productList.get(0).getTemuLink());
                        StatisticHelper.trackEvent(mMainActivity, "app_hardwareclick", params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                holder.getImageView(R.id.QI).setOnClickListener(v -> {
                    try {
                        if (null == mMainActivity || !mMainActivity.getHelper().openUrl(productList.get(1).getTemuLink())) {
                            WebViewActivity.launch(mMainActivity, "", productList.get(1).getTemuLink());
                        } else {
                            LogKt.debugTagged(TAG, "open web broswer");
                        }

                        //点击量统计
                        HashMap<String, String> params = new HashMap<>();
                        params.put("url", productList.get(1).getTemuLink());
                        StatisticHelper.trackEvent(mMainActivity, "app_hardwareclick", params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * For loading image to ImageView in mainActivity.
     *
     * @param device must not null.
     * @param target must not null.
     */
    public void loadCoverImage(DeviceInfo device, ImageView target) {
        // Loads the cover for a camera without a pincode. A local snapshot file is used first;
        // mix-ball cameras without one get f80. Other cameras fall back to the first alert
        // returned for this user and device up to now: its local thumbnail if present, otherwise a
        // download. With no alert at all, f80 is shown.
        String strLastDeviceSnapPath = device.showLastDeviceSnapPath();
        AntsLog.d(TAG, "---- strLastDeviceSnapPath = " + strLastDeviceSnapPath);
        File lastDeviceSnapFile = new File(strLastDeviceSnapPath);
        // Mix-ball cameras get a top-centre crop and skip the disk cache; other cameras are
        // centre-cropped. dontAnimate shows the image without a transition.
        RequestOptions options = new RequestOptions().error(R.drawable.f80).dontAnimate();
        if (device.isMixBallCamera()) {
            options.transform(new TopCenterCropTransformation()).diskCacheStrategy(DiskCacheStrategy.NONE);
        } else {
            options.centerCrop();
        }
        if (lastDeviceSnapFile.exists()) {
            GlideUtils.displayWithOptions(mMainActivity, strLastDeviceSnapPath, target, options, null);
        } else {
            if (device.isMixBallCamera()) {
                GlideUtils.displayCenterCrop(mMainActivity, R.drawable.f80, target);
            } else {
                AlertRepo alertRepo = AlertRepo.Companion.getInstance();
                String userAccount = AccountManager.getInstance().getUser().getUserAccount();
                List<Alert> alertList = alertRepo.queryAlerts(userAccount, device.getUid(), Alert.Companion.getAllAlertCategories(), System.currentTimeMillis());
                if (alertList != null && alertList.size() > 0) {
                    Alert alert = alertList.get(0);
                    String pictureLocalPath = alert.getVideoThumbnailLocalPath(mMainActivity);
                    if (!TextUtils.isEmpty(pictureLocalPath) && new File(pictureLocalPath).exists()) {
                        GlideUtils.displayWithOptions(mMainActivity, pictureLocalPath, target, options, null);
                    } else {
                        String image_url = null;
                        loadAlertImageFromServer(image_url, alert, target, device.isMixBallCamera());
                    }
                } else {
                    GlideUtils.displayCenterCrop(mMainActivity, R.drawable.f80, target);
                }
            }
        }
    }

    /**
     * Loads an alert thumbnail from the server. When the alert has no URL and password pair,
     * nothing is loaded. An expired alert is refreshed first and its new URL used; otherwise the
     * stored pair goes straight to AlertImageLoader. Both paths use f80 as the fallback and ignore
     * the load result.
     */
    private void loadAlertImageFromServer(String url, Alert alert, ImageView target, boolean isMixBallCamera) {
        Pair<String, String> pair = alert.getVideoThumbnailUrlPassword();
        if (pair != null) {
            String finalUrl = pair.first;
            String finalPassword = pair.second;
            String localPath = alert.getVideoThumbnailLocalPath(mMainActivity);
            if (alert.isExpire()) {
                Log.d("AlertViewHolder", " update alert: + " + alert.getMId());
                AlertRepo.Companion.refreshAlert(alert).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<Alert>() {
                    @Override
                    public void onNext(@NonNull Alert update) {
                        if (update != null) {
                            Pair<String, String> updatePair = update.getVideoThumbnailUrlPassword();
                            if (updatePair != null && target != null) {
                                String thumbnailUrl = updatePair.first;
                                String thumbnailPassword = updatePair.second;
                                String thumbnailLocalPath = alert.getVideoThumbnailLocalPath(mMainActivity);
                                AlertImageLoader loader = new AlertImageLoader(alert.getAlert_id());
                                loader.loadImage(mMainActivity, thumbnailUrl, thumbnailPassword, thumbnailLocalPath, target, update, R.drawable.f80, new AlertImageLoader.LoadCallback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onFailure() {

                                    }
                                }, isMixBallCamera);
                            }
                        }
                    }
                });
            } else {
                AlertImageLoader loader = new AlertImageLoader(alert.getAlert_id());
                loader.loadImage(mMainActivity, finalUrl, finalPassword, localPath, target, alert, R.drawable.f80, new AlertImageLoader.LoadCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure() {

                    }
                }, isMixBallCamera);
            }
        }
    }

    /**
     * Accepts (isAccept true) or declines an invitation by its share token, under a loading
     * indicator. On success it shows wj1 or xj1, sets the stored message state to 2 or 4, and
     * posts a DeviceChangeEvent.
     */
    private void acceptInvitation(InvitationInfoInvitee invitee, boolean isAccept) {
        mMainActivity.showLoading();
        DeviceShareManager.getInstance().acceptInvitation(invitee.shareToken, isAccept, new DeviceShareManager.ResultCallback<Boolean>() {
            @Override
            public void onResult(boolean isSuccess, int errCode, Boolean object) {
                mMainActivity.dismissLoading();
                if (isSuccess) {
                    if (isAccept) { // receive
                        mMainActivity.getHelper().showMessage(R.string.wj1);
                        DeviceShareDbManager.getInstance().updateMessageState(invitee.id, 2);
                    } else {
                        mMainActivity.getHelper().showMessage(R.string.xj1);
                        DeviceShareDbManager.getInstance().updateMessageState(invitee.id, 4);
                    }
                    RxBus.getInstance().post(new DeviceChangeEvent());
                    AntsLog.d(TAG, " acceptDeviceShareAccount success");
                } else {
                    String errorText = "";
                    if (isAccept) {
                        // Accept failures map known codes to texts and share-failure reports:
                        // 41401 expired token, 41402 limit exceeded, 41403 device already present,
                        // 41404 invalid code, 41409 shared to self. Other codes show vj1 without a
                        // report. A failed decline shows yj1.
                        switch (errCode) {
                            case 41401:
                                errorText = mMainActivity.getString(R.string.sj1);
                                StatisticHelper.reportShareFailure(mMainActivity, StatisticHelper.ShareDeviceEvent.TOKEN_EXPIRED);
                                break;
                            case 41402:
                                errorText = mMainActivity.getString(R.string.ok1);
                                StatisticHelper.reportShareFailure(mMainActivity, StatisticHelper.ShareDeviceEvent.EXCEED_MAX_COUNT);
                                break;
                            case 41403:
                                errorText = mMainActivity.getString(R.string.nk1);
                                StatisticHelper.reportShareFailure(mMainActivity, StatisticHelper.ShareDeviceEvent.DEVICE_EXISTED);
                                break;
                            case 41404:
                                errorText = mMainActivity.getString(R.string.oj1);
                                StatisticHelper.reportShareFailure(mMainActivity, StatisticHelper.ShareDeviceEvent.QRCODE_INVALID);
                                break;
                            case 41409:
                                errorText = mMainActivity.getString(R.string.sk1);
                                StatisticHelper.reportShareFailure(mMainActivity, StatisticHelper.ShareDeviceEvent.SHARED_TO_SELF);
                                break;
                            default:
                                errorText = mMainActivity.getString(R.string.vj1);

                        }
                        if (!TextUtils.isEmpty(errorText)) {
                            showFailure(errorText);
                        }
                    } else {
                        mMainActivity.getHelper().showMessage(R.string.yj1);
                    }
                    AntsLog.d(TAG, " acceptDeviceShareAccount failed");
                }
            }
        });
    }

    /**
     * Shows the error text in a dialog with a JT1 button; both buttons only close it.
     */
    private void showFailure(String errorText) {
        mMainActivity.getHelper().showMessageDialog(errorText, R.string.JT1, new DialogClickListener() {
            @Override
            public void onLeftClick(@NonNull SimpleDialogFragment dialogFragment) {
            }

            @Override
            public void onRightClick(@NonNull SimpleDialogFragment dialogFragment) {
            }
        });
    }

    /**
     * Entry point for the fall tip. A device already bound to the fall cloud first goes to the
     * pincode check if it has a pincode, or to verification if it is not yet verified. Only a
     * verified, bound device without a pincode, or an unbound device, reaches the activation
     * dialog.
     */
    private void showFallActivateDialog(DeviceInfo device) {
        try {
            if (device.isBindToFallCloud()) {
                if (device.isSetPincode == 1) {
                    Intent intent = new Intent(mMainActivity, CameraPincodeSettingActivity.class);
                    intent.putExtra("uid", device.UID);
                    intent.putExtra("pincodeType", "checkPincode");
                    mMainActivity.startActivityForResult(intent, 1001);
                    return;
                }
                if (!device.isFallVerified()) {
                    SecurePreferences.getDefault().putString("CurFallDetectionCamera", device.UID);
                    // Verification starts from the location tutorial when the legal terms were
                    // agreed, otherwise from the terms screen. Both paths reset the failure count
                    // to 0 and set the source to 2; the camera UID is stored beforehand.
                    if (SecurePreferences.getDefault().getBooleanWithDefault("FD_LEGALTERMSAGREE", false)) {
                        SecurePreferences.getDefault().putInt("INTENT_KEY_FD_VERIFY_FAIL_TIME", 0);
                        SecurePreferences.getDefault().putInt("INTENT_KEY_FD_VERIFY_FROM", 2);
                        Intent intent = new Intent(mMainActivity, TutorialPickALocationActivity.class);
                        mMainActivity.startActivity(intent);
                    } else {
                        SecurePreferences.getDefault().putInt("INTENT_KEY_FD_VERIFY_FAIL_TIME", 0);
                        SecurePreferences.getDefault().putInt("INTENT_KEY_FD_VERIFY_FROM", 2);
                        Intent intent = new Intent(mMainActivity, FDLegalTermsActivity.class);
                        mMainActivity.startActivity(intent);
                    }
                    return;
                }
            }
            FallActivateDialog activateDialog = new FallActivateDialog();
            activateDialog.setClickListener(new FallActivateDialog.ActivateClickListener() {
                @Override
                public void onClose() {

                }

                @Override
                public void onConfirm() {
                    try {
                        if (device.isBindToFallCloud()) {
                            if (device.isSetPincode == 1) {
                                Intent intent = new Intent(mMainActivity, CameraPincodeSettingActivity.class);
                                intent.putExtra("uid", device.UID);
                                intent.putExtra("pincodeType", "checkPincode");
                                mMainActivity.startActivityForResult(intent, 1001);
                            } else {
                                Intent intent = new Intent(mMainActivity, CameraAlarmNotifyActivity.class);
                                intent.putExtra("uid", device.UID);
                                mMainActivity.startActivity(intent);
                            }
                        } else {
                            if (CloudManager.getDefaultInstance().isTrialUsed2()) {
                                Intent intent = new Intent(mMainActivity, CloudManagementActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("INTENT_KEY_FROM_FALL_DEVICE", true);
                                mMainActivity.startActivity(intent);
                            } else {
                                CloudManager.getDefaultInstance().openUserSpace(device.UID);
                            }
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            activateDialog.show(mMainActivity.getSupportFragmentManager(), "showFallActivateDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the alert tab for one device. AP-mode devices get RF1 instead. Otherwise players are
     * told to stop, the device DID is stored under ALERT_MESSAGE_DEVICE_DID, and tab bg0 is
     * selected both visually and through onCheckedChanged.
     */
    public void gotoAlerts(DeviceInfo device) {
        if (mMainActivity != null) {
            StatisticHelper.onClick(mMainActivity, StatisticHelper.ClickEvent.CAMERA_LIST_MESSAGE);
            if (device.isApMode) {
                mMainActivity.getHelper().showMessage(R.string.RF1);
                return;
            }
            RxBus.getInstance().post(new PlayerStopEvent());
            MainActivity activity = mMainActivity;
            SecurePreferences.getDefault().putString("ALERT_MESSAGE_DEVICE_DID", device.DID);
            activity.checkTab(R.id.bg0);
            activity.onCheckedChanged(null, R.id.bg0);
            activity.showAlertMessageRedPoint();
        }
    }

    /**
     * Decision tree for the cloud button. AP mode shows RF1, and 4G devices show dialog KI0.
     * Devices that cannot buy overseas need view permission before the cloud page opens. The
     * remaining devices open the cloud page when their service is in use, and otherwise a help or
     * purchase path.
     */
    public void gotoCloudSettings(DeviceInfo device) {
        if (device.isApMode) {
            mMainActivity.getHelper().showMessage(R.string.RF1);
        } else if (device.isSupport4G()) {
            mMainActivity.getHelper().showMessageDialogById(R.string.KI0, null);
        } else if (!device.canBuyCloudServiceOversea()) {
            if (!device.hasViewPermission()) {
                mMainActivity.getHelper().showMessageDialogById(R.string.LI0, null);
            } else {
                MainActivity activity = mMainActivity;
                activity.setCloudDeviceInfo(device);
                activity.toCloud();
            }
        } else {
            DeviceCloudInfo cloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(device.UID);
            if (cloudInfo != null && cloudInfo.isInService() && cloudInfo.hasBind()) {
                MainActivity activity = mMainActivity;
                activity.setCloudDeviceInfo(device);
                activity.toCloud();
            } else {
                StatisticHelper.trackEvent(mMainActivity, YiEvent.cloudChannel_deviceCard.getValue(), new HashMap<String, String>());
                // Phone devices go to cloud help. Other devices with no available service log an
                // event and open a free trial, the default cloud page or a purchase, all with
                // source a2. With a service available, devices outside the China country setting
                // open VIP management or cloud management, and those inside it open the repurchase
                // page.
                if (device.isPhone()) {
                    CloudManager.getDefaultInstance().goToCloudHelp(device.UID, "");
                } else {
                    if (CloudManager.getDefaultInstance().findAvailableService2() == null) {
                        if (CloudManager.getDefaultInstance().needsPurchaseNotice()) {
                            StatisticHelper.trackEvent(mMainActivity, "cloudPurchase_visit", new HashMap<>());
                        } else {
                            StatisticHelper.trackEvent(mMainActivity, "YiPage_CloudList_click", new HashMap<>());
                        }
                        if (canShowFreeTrailBtn(device)) {
                            CloudManager.getDefaultInstance().openFreeTrialBuy("a2");
                        } else {
                            if (AppConfig2.isGooglePayGuideEnabled()) {
                                CloudManager.getDefaultInstance().openDefaultCloud("a2", device.getUid());
                            } else {
                                CloudManager.getDefaultInstance().launchPurchase("a2", device.getUid());
                            }
                        }
                    } else {
                        if (!CountryManager.isChinaCountry()) {
                            if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                                CloudManager.getDefaultInstance().openVipManage();
                            } else {
                                mMainActivity.toActivity(CloudManagementActivity.class);
                            }
                        } else {
                            CloudManager.getDefaultInstance().openRepurchase(device.UID);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches SIM info for a 4G device under a loading indicator. On success it stores the info on
     * the device, posts EnabledState and opens the purchase flow with it. On failure it opens the
     * 4G traffic screen for the uid.
     */
    private void get4GCardNewContent(DeviceInfo device) {
        mMainActivity.showLoading();
        HttpClientFactory.getClient(false).querySimInfo(AccountManager.getInstance().getUser().getUserAccount(), device.UID, new ApiCallback<SimInfo>() {
            @Override
            public void onSuccess(int requestId, SimInfo result) {
                mMainActivity.dismissLoading();
                AntsLog.E("get4GNewCardContent success " + requestId);
                device.setSimInfo(result);
                RxBus.getInstance().post(new EnabledState());
                CloudManager.getDefaultInstance().openSimPurchase(result, mMainActivity, device);
            }

            @Override
            public void onFailure(int errorCode, Bundle bundle) {
                mMainActivity.dismissLoading();
                Intent intent = new Intent(mMainActivity, Camera4GTrafficNewActivity.class);
                intent.putExtra("uid", device.getUid());
                mMainActivity.startActivity(intent);
            }
        });
    }

    /**
     * Requests an auth token, passing 1 as the day count. On code 20000 with a non-empty token, it
     * opens the dashboard URL built for the current country. The loading indicator is dismissed in
     * both callbacks; other replies lead to nothing further.
     */
    private void generateAuthToken() {
        mMainActivity.showLoading();
        User user = AccountManager.getInstance().getUser();
        CloudApi3 cloudApi3 = new CloudApi3(user.getUserToken(), user.getUserTokenSecret());
        cloudApi3.requestAuthTokenForDays(user.getUserAccount(), 1, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                if (mMainActivity != null) {
                    mMainActivity.dismissLoading();
                }
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                if (mMainActivity != null) {
                    mMainActivity.dismissLoading();
                    if (response != null) {
                        int code = response.optInt("code");
                        final JSONObject data = response.optJSONObject("data");
                        if (code == 20000 && data != null) {
                            String token = data.optString("token", "");
                            if (!TextUtils.isEmpty(token)) {
                                String webUrl = CloudManager.getDefaultInstance().buildDashboardUrl(token, CountryManager.getCountryCode(), 1);
                                mMainActivity.getHelper().openUrl(webUrl);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Cloud button handler that first checks pairing, as bindDeviceView does. Status 0 or 3, a
     * failed request, or a non-JSON reply continue to gotoCloudSettings. Status 2 opens the
     * paired-success screen and 1 the email-auth screen; other statuses show a toast and continue.
     * A non-20000 code does nothing.
     */
    private void onTvCameraCloudClick(DeviceInfo device) {

        try {
            if (device.getWebPairStatus() == Integer.parseInt("0")
                    || device.getWebPairStatus() == Integer.parseInt("3")) {
                gotoCloudSettings(device);
            } else {
                User user = AccountManager.getInstance().getUser();
                CloudApi3 cloudApi3 = new CloudApi3(user.getUserToken(), user.getUserTokenSecret());
                cloudApi3.getPairStatus(user.getUserAccount(), device.getUid(), new JsonResponseHandler() {
                    @Override
                    public void handleResponse(int statusCode, String response) {
                        AntsLog.d(TAG, "getPollingResult success:" + response);
                        ToastUtil.showShortToast(R.string.qV1);
                        gotoCloudSettings(device);
                    }

                    @Override
                    public void handleJsonResponse(int statusCode, JSONObject response) {
                        AntsLog.d(TAG, "getPollingResult success:" + response);
                        int code = response.optInt("code", -1);
                        if (code == 20000) {
                            String pairStatus = response.optJSONObject("data").optString("webPairStatus");
                            if (pairStatus.equalsIgnoreCase("0")
                                    || pairStatus.equalsIgnoreCase("3")) {
                                gotoCloudSettings(device);
                            } else if (pairStatus.equalsIgnoreCase("2")) {
                                Intent intent = new Intent(mMainActivity, CameraPairedSuccessActivity.class);
                                intent.putExtra("uid", device.getUid());
                                mMainActivity.startActivity(intent);
                            } else if (pairStatus.equalsIgnoreCase("1")) {
                                Intent intent = new Intent(mMainActivity, EmailAuthActivity.class);
                                intent.putExtra("uid", device.getUid());
                                mMainActivity.startActivity(intent);
                            } else {
                                ToastUtil.showShortToast(R.string.qV1);
                                gotoCloudSettings(device);
                            }
                        }
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
            gotoCloudSettings(device);
        }
    }

    /**
     * China and SEA open device-specific sharing; other regions open the general sharing screen.
     * Both log the share click, and also the first-share event when shareCount is 0.
     */
    public void shareCamera(DeviceInfo device) {
        if (CountryManager.isChinaOrSea()) {
            Intent intent = new Intent(mMainActivity, DeviceShareActivity.class);
            intent.putExtra("uid", device.UID);
            mMainActivity.startActivity(intent);
            StatisticHelper.onClick(mMainActivity, StatisticHelper.ClickEvent.CAMERA_LIST_SHARE);
            if (device.shareCount == 0) {
                StatisticHelper.onShareClickEvent(mMainActivity, StatisticHelper.ShareClickEvent.SHARE);
            }
        } else {
            Intent intent = new Intent(mMainActivity, SharingActivity.class);
            mMainActivity.startActivity(intent);
            StatisticHelper.onClick(mMainActivity, StatisticHelper.ClickEvent.CAMERA_LIST_SHARE);
            if (device.shareCount == 0) {
                StatisticHelper.onShareClickEvent(mMainActivity, StatisticHelper.ShareClickEvent.SHARE);
            }
        }
    }

    /**
     * Devices shared by others open the shared settings screen; own devices open full settings
     * with is_need_pin_code set. AP-mode devices get RF1 and no screen. The click is logged first
     * in every case.
     */
    public void gotoSettings(DeviceInfo device) {
        StatisticHelper.onClick(mMainActivity, StatisticHelper.ClickEvent.CAMERA_LIST_SETTING);
        if (device.isApMode) {
            mMainActivity.getHelper().showMessage(R.string.RF1);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("uid", device.UID);
        if (device.shareType == DeviceInfo.OTHERS) {
            intent.setClass(mMainActivity, CameraSharedSettingActivity.class);
        } else {
            intent.putExtra("is_need_pin_code", true);
            intent.setClass(mMainActivity, CameraSettingActivity.class);
        }
        mMainActivity.startActivity(intent);
    }

    public void setOnDeviceListener(OnDeviceListener listener) {
        this.mOnDeviceListener = listener;
    }

    /**
     * Set by the host through setOnDeviceListener; it stays null until then.
     */
    public OnDeviceListener mOnDeviceListener = null;

    /**
     * Callbacks for actions on the device list
     */
    public interface OnDeviceListener {
        /**
         * Receives the header's TK view when the menu icon is tapped.
         */
        void onMenuClick(View v);

        /**
         * Called when the notice row's close control fires.
         */
        void onNoticeClose();

        /**
         * Called from the spot row's settings icon with that row's device.
         */
        void onSettingsClick(DeviceInfo device);

        /**
         * Called on a player's full-screen request with the requested state and whether the player
         * should be paused.
         */
        void onAudioToggle(DeviceInfo device, boolean isFullScreen, boolean needPause);

        /**
         * Called when a player reports a dormancy tap for its device.
         */
        void onLivePlayerClick(DeviceInfo device);
    }

    /**
     * The height follows a 345:111 ratio of the screen width minus two L6 margins: a 1080-pixel
     * screen with L6 at 40 gives 1000 * 111 / 345 = 321. The width itself is MATCH_PARENT, and the
     * params are LinearLayout params, so the view's parent must be a LinearLayout.
     */
    public void setIntroducePlayerVideoLayoutParam(View rlPlayVideo) {
        int marginLeft = mMainActivity.getResources().getDimensionPixelSize(R.dimen.L6);
        int screenWidth = ScreenUtil.getScreenWidth(mMainActivity);
        int width = screenWidth - marginLeft * 2;
        int height = width * 111 / 345;
        rlPlayVideo.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    /**
     * Clears the pincode lock state stored per uid. It removes any stored fingerprint and resets
     * the freeze start to -1 and the try count to 1. The reset is written only when a value
     * differs from those defaults, for example 3 tries or a start of 0 or later.
     */
    private void cleanCameraPinCode(String uid) {
        int tryTime = 1;
        long startTime = -1;
        tryTime = SecurePreferences.getDefault().getIntWithDefault("freeze_try_times" + uid, tryTime);
        startTime = SecurePreferences.getDefault().getLongWithDefault("freeze_time_start" + uid, startTime);
        String fingerPrint = SecurePreferences.getDefault().getString("PINCODE_FINGERPRINT" + uid);
        if (!TextUtils.isEmpty(fingerPrint)) {
            SecurePreferences.getDefault().remove("PINCODE_FINGERPRINT" + uid);
        }
        if (startTime >= 0 || tryTime > 1) {
            SecurePreferences.getDefault().putLong("freeze_time_start" + uid, -1);
            SecurePreferences.getDefault().putInt("freeze_try_times" + uid, 1);
        }
    }

    /**
     * Forwards a 4G play request to the preview registered for that uid; if there is no player,
     * nothing happens.
     */
    public void play4G(DeviceInfo2 deviceInfo) {
        SinglePlayerView playerView = liveLayout.get(deviceInfo.getUid());
        if (playerView != null) {
            playerView.play4G();
        }
    }

    /**
     * Pauses all live players and detaches them from the list
     */
    public void onPause() {
        if (liveLayout != null) {
            // needNotify records whether any player was playing. In that case a full refresh
            // follows, so rows rebind without an attached player.
            boolean needNotify = false;
            for (SinglePlayerView singlePlayerView : liveLayout.values()) {
                if (!needNotify && singlePlayerView.isPlaying()) {
                    needNotify = true;
                }
                if (singlePlayerView.isPlaying()) {
                    singlePlayerView.stopListening();
                    singlePlayerView.pausePlay();
                }
                if (singlePlayerView.getParent() != null) {
                    ((ViewGroup) singlePlayerView.getParent()).removeAllViews();
                }
            }
            if (needNotify) {
                notifyDataSetChanged();
            }

        }
    }

    /**
     * Sets up the pro-security views, but only when the account should show the banner. FenraTia
     * devices with an inactive plan show the mf0 upsell. Otherwise, the armed device shows c2,
     * set-up devices on an active plan show qb and rb styled from the slider's state, and other
     * devices hide all three. Non-FenraTia devices hide everything. When shouldShowBanner is
     * false, nothing here is touched.
     */
    public void setupProSecurityView(AntsViewHolder holder, DeviceInfo device) {
        if (AccountManager.getInstance().shouldShowBanner()) {
            if (device.isFenraTiaSupport()) {
                if (MonitoringManager.getInstance().isPlanInactive()) {
                    holder.itemView.findViewById(R.id.mf0).setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(R.id.mf0).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                DialogListener listener = new DialogListener() {
                                    @Override
                                    public void onDialogCancel(@Nullable DialogFragment dialogFragment) {
                                    }

                                    @Override
                                    public void onDialogShow(DialogFragment dialogFragment) {
                                        // When the upsell appears it is dismissed at once, and the
                                        // five-page introduction screen opens for a result through
                                        // the fragment. Dismissing the upsell moves to the
                                        // security tab.
                                        dialogFragment.dismiss();
                                        ArrayList<IntroView.IntroDetail> proSecurityIntroList = new ArrayList<>();
                                        proSecurityIntroList.add(new IntroView.IntroDetail(mMainActivity.getString(R.string.uh2),
                                                mMainActivity.getString(R.string.th2),
                                                R.drawable.QU,
                                                mMainActivity.getString(R.string.ph2),
                                                R.color.S2,
                                                1));
                                        proSecurityIntroList.add(new IntroView.IntroDetail(mMainActivity.getString(R.string.yh2),
                                                mMainActivity.getString(R.string.xh2),
                                                R.drawable.RU,
                                                mMainActivity.getString(R.string.jh2),
                                                R.color.z,
                                                1));
                                        proSecurityIntroList.add(new IntroView.IntroDetail(
                                                mMainActivity.getString(R.string.Bh2),
                                                mMainActivity.getString(R.string.oh0),
                                                R.drawable.SU,
                                                mMainActivity.getString(R.string.Ah2),
                                                null,
                                                null));
                                        proSecurityIntroList.add(new IntroView.IntroDetail(
                                                mMainActivity.getString(R.string.Lh2),
                                                mMainActivity.getString(R.string.Jh2),
                                                R.drawable.TU,
                                                mMainActivity.getString(R.string.Kh2),
                                                null,
                                                null));
                                        proSecurityIntroList.add(new IntroView.IntroDetail(
                                                mMainActivity.getString(R.string.sh2),
                                                mMainActivity.getString(R.string.rh2),
                                                R.drawable.UU,
                                                mMainActivity.getString(R.string.nh2),
                                                null,
                                                null));

                                        Intent intent = new Intent(mMainActivity, IntroductionActivity.class);
                                        intent.putExtra("INTRO_TYPE", 5);
                                        intent.putExtra("INTRO_DETAIL", proSecurityIntroList);
                                        intent.putExtra("NAVIGATION_BACK_ICON", -1);
                                        intent.putExtra("TITLE", mMainActivity.getString(R.string.Dh2));
                                        intent.putExtra("NEED_CLOSE", false);
                                        mMainActivity.mDeviceListFragment.startActivityForResult(intent, REQUEST_CODE_PRO_SECURITY_INTRO);
                                    }

                                    @Override
                                    public void onDialogDismiss(DialogFragment dialogFragment) {
                                        dialogFragment.dismiss();
                                        mMainActivity.moveToSecurityTab();
                                    }
                                };
                                FenraTiaUpsellBottomSheetDialogFragment.Companion.create(listener).show(mMainActivity.mDeviceListFragment.getChildFragmentManager());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    holder.getImageView(R.id.mf0).setVisibility(View.GONE);
                    holder.getImageView(R.id.mf0).setOnClickListener(null);
                    String proArmedUid = MonitoringManager.getInstance().getAlarmUid();
                    if (device.getUid().equals(proArmedUid)) {
                        holder.getRelativeLayout(R.id.c2).setVisibility(View.VISIBLE);
                        holder.getRelativeLayout(R.id.qb).setVisibility(View.GONE);
                        holder.getRelativeLayout(R.id.rb).setVisibility(View.GONE);
                    } else if (MonitoringManager.getInstance().isPlanActive() && device.setupFenraTiaCamera()) {
                        holder.getRelativeLayout(R.id.qb).setVisibility(View.VISIBLE);
                        holder.getRelativeLayout(R.id.rb).setVisibility(View.VISIBLE);
                        holder.getRelativeLayout(R.id.c2).setVisibility(View.GONE);
                        AlarmSliderView sliderView = mMainActivity.mDeviceListFragment.armDisarmSliderView;
                        // When the slider is armed, armed devices get the dg background, the yU
                        // icon and JM0; other devices are reset. When the slider is not armed, the
                        // reset is applied only if it reports disarmed, so any other state leaves
                        // the views as they were.
                        if (sliderView != null && sliderView.getAlarmStatus() == AlarmSliderView.AlarmState.ALARM_ARMED) {
                            if (device.fenraTiaArmed()) {
                                holder.getRelativeLayout(R.id.qb).setBackgroundResource(R.drawable.dg);
                                holder.getImageView(R.id.tE).setImageResource(R.drawable.yU);
                                holder.getView(R.id.JM0).setVisibility(View.VISIBLE);
                            } else {
                                holder.getRelativeLayout(R.id.qb).setBackground(null);
                                holder.getImageView(R.id.tE).setImageResource(R.drawable.JU);
                                holder.getView(R.id.JM0).setVisibility(View.GONE);
                            }
                        } else {
                            AlarmSliderView disarmedSliderView = mMainActivity.mDeviceListFragment.armDisarmSliderView;
                            if (disarmedSliderView != null && disarmedSliderView.getAlarmStatus() == AlarmSliderView.AlarmState.ALARM_DISARMED) {
                                holder.getRelativeLayout(R.id.qb).setBackground(null);
                                holder.getImageView(R.id.tE).setImageResource(R.drawable.JU);
                                holder.getView(R.id.JM0).setVisibility(View.GONE);
                            }
                        }
                    } else {
                        holder.getRelativeLayout(R.id.qb).setVisibility(View.GONE);
                        holder.getRelativeLayout(R.id.rb).setVisibility(View.GONE);
                        holder.getRelativeLayout(R.id.c2).setVisibility(View.GONE);
                    }
                }
            } else {
                holder.getRelativeLayout(R.id.qb).setVisibility(View.GONE);
                holder.getRelativeLayout(R.id.rb).setVisibility(View.GONE);
                holder.getRelativeLayout(R.id.c2).setVisibility(View.GONE);
                holder.itemView.findViewById(R.id.mf0).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Free-trial button rule: the global switch is on, the device exists, it can buy overseas, and
     * it has no SIM card support.
     */
    private boolean canShowFreeTrailBtn(DeviceInfo device) {
        return AppConfig2.isFreeTrialButtonShown() && device != null && device.canBuyCloudServiceOversea() && !device.isSupportFeature(DeviceFeature.simcardSupport);
    }

    /** Used by the row click handlers and their web-pair poll callbacks. */
    static String getTag(DeviceListAdapter adapter) {
        // Static helpers for the row handlers and pair-poll callbacks; getTag reads the instance's
        // log tag.
        return adapter.TAG;
    }

    static FrameLayout generatePlayerLayoutFor(DeviceListAdapter adapter, ViewGroup contentView, DeviceInfo device) {
        // Exposes generatePlayerLayout to the same callers.
        return adapter.generatePlayerLayout(contentView, device);
    }

    /**
     * Places the device's preview in contentView. On first use a new player is created and
     * registered in liveLayout; a cached player is reinitialised instead. The player then starts,
     * is detached from any previous parent, and is added to fill contentView.
     */
    private FrameLayout generatePlayerLayout(ViewGroup contentView, DeviceInfo device) {
        contentView.removeAllViews();
        SinglePlayerView singlePlayerView = liveLayout.get(device.getUid());
        if (singlePlayerView == null) {
            singlePlayerView = new SinglePlayerView(mMainActivity);
            singlePlayerView.setOnAudioListener(new SinglePlayerView.AudioListener() {
                @Override
                public void onListeningChanged(SinglePlayerView current, boolean listening) {
                    // Keeps a single listener active. When a player starts listening, every other
                    // player stops; when one stops, all of them stop.
                    if (liveLayout != null) {
                        for (SinglePlayerView view : liveLayout.values()) {
                            if (view != current || !listening) {
                                view.stopListening();
                            }
                        }
                    }
                }

                @Override
                public void onFullScreenRequest(DeviceInfo2 deviceInfo, boolean open) {
                    if (deviceInfo != null) {
                        // isPlaying is read from the map, false when no player is registered, and
                        // passed inverted as the needPause argument.
                        boolean isPlaying = liveLayout.get(deviceInfo.getUid()) == null ? false : liveLayout.get(deviceInfo.getUid()).isPlaying();
                        mOnDeviceListener.onAudioToggle((DeviceInfo) deviceInfo, open, !isPlaying);
                    }
                }

                @Override
                public void onDormancyClick(DeviceInfo2 deviceInfo) {
                    if (mOnDeviceListener != null) {
                        mOnDeviceListener.onLivePlayerClick((DeviceInfo) deviceInfo);
                    }
                }
            });
            singlePlayerView.initCamera(device.getUid());
            liveLayout.put(device.getUid(), singlePlayerView);
        } else {
            singlePlayerView.initPlayer();
            singlePlayerView.resetLayoutParams();
        }
        singlePlayerView.startPlay();
        if (singlePlayerView.getParent() != null) {
            ((ViewGroup) singlePlayerView.getParent()).removeView(singlePlayerView);
        }
        contentView.addView(singlePlayerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        return singlePlayerView;
    }

    /**
     * Pauses and detaches playing players whose rows lie outside the fully visible range. With
     * first 2 and last 4, rows 0, 1 and 5 onward are checked. Players for rows inside the range
     * keep running.
     */
    public void refreshPlayState(int firstCompletelyVisibleItemPosition, int lastCompletelyVisibleItemPosition) {
        if (deviceRecyclerItemList != null) {
            for (int i = 0; i < deviceRecyclerItemList.size(); i++) {
                if (i < firstCompletelyVisibleItemPosition || i > lastCompletelyVisibleItemPosition) {
                    Object deviceInfo = deviceRecyclerItemList.get(i).getData();
                    if (deviceInfo != null && deviceInfo instanceof DeviceInfo) {
                        SinglePlayerView singlePlayerView = liveLayout.get(((DeviceInfo) deviceInfo).getUid());
                        if (singlePlayerView != null && singlePlayerView.isPlaying()) {
                            singlePlayerView.pausePlay();
                            if (singlePlayerView.getParent() != null) {
                                ((ViewGroup) singlePlayerView.getParent()).removeAllViews();
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Set by the host while the list scrolls. While it is true, needPlayLive moves an existing
     * player without pausing or restarting it.
     */
    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }
}
