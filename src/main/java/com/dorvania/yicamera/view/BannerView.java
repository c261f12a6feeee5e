/*
 * Shows banners in an auto-advancing, looping ViewPager with a row of indicator dots. Each banner
 * is either a rounded image or, outside China, a native ad slot. initBannerInfo pads the list with
 * a copy of the last item in front and a copy of the first at the end. onPageSelected jumps off
 * those copies without animation, so swiping appears endless. One Handler runnable advances a page
 * every three seconds, and attach, detach, visibility, focus and scroll-state changes start or
 * cancel it, while ads load into empty FrameLayout pages but never into the two copies.
 */
package com.dorvania.yicamera.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.util.GlideUtils;
import com.dorvania.yicamera.util.ScreenUtil;
import com.syvolin.base.view.RoundImageView2;
import com.syvolin.base.glide.RoundedCornersTransformation;
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;

import java.util.ArrayList;
import java.util.List;

import ads.NativeAdManager;

/**
 * 轮播图
 */

public class BannerView extends FrameLayout {

    public static final String TAG = "BannerView ";

    private static final int DELAY_MILLIS = 3000;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private LinearLayout indicatorLayout;
    private List<BannerInfo> bannerInfoList;//3,1,2,3,1
    /**
     * Key of the last list shown; initBannerInfo skips rebuilding when a new list produces the
     * same key.
     */
    private String lastBannerSignature = null;
    /**
     * One view per padded position, built up front and handed out by the adapter instead of being
     * recreated in instantiateItem.
     */
    private List<View> pageViews = new ArrayList<>();
    /**
     * One dot per real banner, so with several banners its size is the padded size minus two.
     */
    private List<ImageView> indicatorViews = new ArrayList<>();
    /**
     * Created on the constructing thread, normally the main thread, so the runnable runs where
     * views may be changed.
     */
    private final Handler mHandler = new Handler();
    private OnPagerItemClickListener onPagerItemClickListener;
    private OnPagerItemSelectListener onPagerItemSelectListener;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造方法
     *
     * @param context  context
     * @param attrs    attrs
     * @param defStyle defStyle
     */
    public BannerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        viewPager = new ViewPager(context, attrs);
        pagerAdapter = new BannerViewAdapter();
        viewPager.setAdapter(pagerAdapter);
        // The pager fills this frame, and the indicator row is added after it, so the dots draw on
        // top, 6 dp above the bottom edge.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(viewPager, layoutParams);
        indicatorLayout = new LinearLayout(context, attrs);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, ScreenUtil.dpToPx(10));
        indicatorParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        indicatorParams.bottomMargin = ScreenUtil.dpToPx(6);
        addView(indicatorLayout, indicatorParams);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        AntsLog.d(TAG, " onAttachedToWindow");
        // The listener is registered only while attached, which pairs with its removal on detach.
        viewPager.addOnPageChangeListener(onPageChangeListener);
        // A single banner is stored unpadded, so a size above one means at least two real banners
        // to rotate.
        if (bannerInfoList != null && bannerInfoList.size() > 1) {
            schedule();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AntsLog.d(TAG, " onDetachedFromWindow");
        viewPager.removeOnPageChangeListener(onPageChangeListener);
        unSchedule();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also requires every ancestor to be visible, so a banner inside a hidden parent
        // does not rotate.
        if (visibility == View.VISIBLE && isShown()) {
            if (bannerInfoList != null && bannerInfoList.size() > 1) {
                schedule();
            }
            // Gives the current ad page a chance to load if it became visible while still empty.
            ensureCurrentAdLoaded();
        } else {
            unSchedule();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        AntsLog.d(TAG, " onWindowFocusChanged");
        if (bannerInfoList != null && bannerInfoList.size() > 1) {
            if (hasWindowFocus) {
                schedule();
            } else {
                unSchedule();
            }
        }
    }

    /**
     * Builds a key from the country check plus each banner's url, screenPosition and category, for
     * example true|u1#p#2| for one banner. Other fields such as imageUrl or name do not change it.
     */
    private String buildBannerSignature(List<BannerInfo> bannerInfoList) {
        StringBuilder builder = new StringBuilder();
        builder.append(CountryManager.isChinaCountry()).append('|');
        for (BannerInfo info : bannerInfoList) {
            if (info == null) {
                builder.append("null");
            } else {
                builder.append(info.url)
                        .append('#')
                        .append(info.screenPosition)
                        .append('#')
                        .append(info.category);
            }
            builder.append('|');
        }
        return builder.toString();
    }

    public void initBannerInfo(List<BannerInfo> bannerInfoList) {
        if (bannerInfoList != null && !bannerInfoList.isEmpty()) {
            setVisibility(VISIBLE);
            String signature = buildBannerSignature(bannerInfoList);
            // The pageViews check forces a rebuild when no pages have been built yet, even if the
            // key matches.
            if (signature.equals(lastBannerSignature) && !pageViews.isEmpty()) {
                return;
            }
            lastBannerSignature = signature;
            // A new list is built, so the caller's list is not modified and later additions to it
            // are not seen here.
            this.bannerInfoList = new ArrayList<>();
            if (bannerInfoList.size() == 1) {
                this.bannerInfoList.addAll(bannerInfoList);
            } else {
                // For A, B, C this gives C, A, B, C, A: position 1 is the real first item, and
                // positions 0 and 4 are copies.
                this.bannerInfoList.add(bannerInfoList.get(bannerInfoList.size() - 1));
                this.bannerInfoList.addAll(bannerInfoList);
                this.bannerInfoList.add(bannerInfoList.get(0));
            }

            pageViews.clear();
            for (int i = 0; i < this.bannerInfoList.size(); i++) {
                // Ad pages start as empty containers with a placeholder background; the ad itself
                // is requested later by instantiateItem or the visibility and selection handlers.
                if (isAdBanner(this.bannerInfoList.get(i))) {
                    FrameLayout adContainer = new FrameLayout(getContext());
                    adContainer.setTag("ad_page_" + i);
                    adContainer.setBackgroundResource(R.drawable.h00);
                    pageViews.add(adContainer);
                } else {
                    RoundImageView2 roundImageView = new RoundImageView2(getContext());
                    pageViews.add(roundImageView);
                }
            }
            // Makes the pager call getItemPosition on its current pages; views from an older list
            // are no longer in pageViews and get removed.
            pagerAdapter.notifyDataSetChanged();

            indicatorLayout.removeAllViews();
            indicatorViews.clear();

            // Dots are counted from the caller's list, not the padded one, so three banners give
            // three dots.
            if (bannerInfoList.size() > 1) {
                for (int i = 0; i < bannerInfoList.size(); i++) {
                    ImageView imageView = new ImageView(getContext());
                    LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    imageParams.setMargins(10, 0, 10, 0);
                    imageView.setImageResource(R.drawable.Ep0);
                    if (i == 0) {
                        imageView.setSelected(true);
                    }
                    indicatorLayout.addView(imageView, imageParams);
                    indicatorViews.add(imageView);
                }
                schedule();
                // Starts on position 1, the real first banner, rather than the leading copy of the
                // last one.
                viewPager.setCurrentItem(1);
            } else {
                viewPager.setCurrentItem(0);
            }
        } else {
            // Clearing the key means the next non-empty list is always rebuilt.
            lastBannerSignature = null;
            setVisibility(GONE);
        }
    }

    /**
     * A banner is an ad only outside China and only when its screenPosition is non-empty.
     */
    private boolean isAdBanner(BannerInfo bannerInfo) {
        return bannerInfo != null && bannerInfo.screenPosition != null
                && !bannerInfo.screenPosition.isEmpty()
                && !CountryManager.isChinaCountry();
    }

    /**
     * Positions 0 and size - 1 are the padding copies when the list holds more than one item; a
     * single-item list has no copies.
     */
    private boolean isDuplicatePage(int position) {
        return bannerInfoList != null && bannerInfoList.size() > 1
                && (position == 0 || position == bannerInfoList.size() - 1);
    }

    /**
     * Requests an ad for the current page only while its container is still empty, so repeated
     * visibility changes do not ask again.
     */
    private void ensureCurrentAdLoaded() {
        if (viewPager == null || bannerInfoList == null || bannerInfoList.isEmpty()) return;
        int currentItem = viewPager.getCurrentItem();
        // Both lists are bounds-checked, so an out-of-range pager position returns instead of
        // throwing.
        if (currentItem < 0 || currentItem >= bannerInfoList.size() || currentItem >= pageViews.size()) {
            return;
        }
        if (isDuplicatePage(currentItem)) return;
        BannerInfo info = bannerInfoList.get(currentItem);
        if (!isAdBanner(info)) return;
        View view = pageViews.get(currentItem);
        if (!(view instanceof FrameLayout)) return;
        FrameLayout frame = (FrameLayout) view;
        if (frame.getChildCount() == 0) {
            loadOcsAd(frame, info);
        }
    }

    private void loadOcsAd(final FrameLayout frame, BannerInfo bannerInfo) {
        if (bannerInfo == null || bannerInfo.screenPosition == null || bannerInfo.screenPosition.isEmpty()) return;
        BannerDetailInfo.BannerDetailBean bannerBean =
                new BannerDetailInfo.BannerDetailBean();
        // The bean passes the slot's screenPosition, optional id and key, and category on to
        // NativeAdManager.
        bannerBean.setScreenPositionCold(bannerInfo.screenPosition);
        if (bannerInfo.screenId != null) {
            bannerBean.setScreenId(bannerInfo.screenId);
        }
        if (bannerInfo.screenKey != null) {
            bannerBean.setScreenKey(bannerInfo.screenKey);
        }
        bannerBean.setCategory(bannerInfo.category);
        // When the ad closes, the container gets its placeholder back and opens the purchase
        // screen on tap. When the ad loads, the placeholder and click handling are removed so taps
        // reach the ad.
        NativeAdManager.AdLoadListener listener = new NativeAdManager.AdLoadListener() {
            @Override
            public void onAdClosed() {
                frame.setBackgroundResource(R.drawable.h00);
                frame.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CloudManager.getDefaultInstance().openPurchase();
                    }
                });
            }

            @Override
            public void onAdLoaded() {
                frame.setBackground(null);
                frame.setOnClickListener(null);
                frame.setClickable(false);
            }
        };
        NativeAdManager.loadBanner(frame, bannerBean, listener);
    }

    /**
     * Unlike ensureCurrentAdLoaded, this clears any existing ad and requests a new one, so each
     * selection of a real ad page fetches again.
     */
    private void reloadAdForPosition(int position) {
        if (bannerInfoList == null || position < 0 || position >= bannerInfoList.size() || position >= pageViews.size()) return;
        if (isDuplicatePage(position)) return;
        BannerInfo info = bannerInfoList.get(position);
        if (!isAdBanner(info)) return;
        View view = pageViews.get(position);
        if (!(view instanceof FrameLayout)) return;
        FrameLayout frame = (FrameLayout) view;
        frame.removeAllViews();
        loadOcsAd(frame, info);
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // With padded size 5 (three banners), position 0 jumps to 3, the real last, and keeps
            // the last dot. Position 4 jumps to 1 and selects dot 0, and positions 1 to 3 select
            // dots 0 to 2.
            int pageViewSize = pageViews.size();
            int tem = pageViewSize - 1;
            int size = indicatorViews.size() - 1;
            if (position == 0) {
                // Jumping without animation makes each copy and its real page look like a single
                // page.
                viewPager.setCurrentItem(pageViewSize - 2, false);
            } else if (position == tem) {
                viewPager.setCurrentItem(1, false);
                size = 0;
            } else {
                size = position - 1;
                reloadAdForPosition(position);
            }
            setIndicator(size);
            // The listener receives the padded position and its entry, so position 1 is the first
            // real banner.
            if (bannerInfoList != null && !bannerInfoList.isEmpty() && position < bannerInfoList.size() && position < bannerInfoList.size()) {
                if (onPagerItemSelectListener != null) {
                    onPagerItemSelectListener.onItemSelected(position, bannerInfoList.get(position));
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Idle restarts the three-second countdown, and dragging or settling cancels it, so a
            // manual swipe resets the timer.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                schedule();
            } else {
                unSchedule();
            }
        }
    };

    private void setIndicator(int position) {
        // With one dot or none, nothing is marked; an out-of-range position leaves every dot
        // unselected.
        if (indicatorViews != null && indicatorViews.size() > 1) {
            for (int i = 0; i < indicatorViews.size(); i++) {
                indicatorViews.get(i).setSelected(false);
            }
            if (position >= 0 && position < indicatorViews.size()) {
                indicatorViews.get(position).setSelected(true);
            }
        }
    }

    public class BannerViewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Counts padded positions, for example 5 for three banners.
            return bannerInfoList == null ? 0 : bannerInfoList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager destroy views that are no longer in pageViews after
            // notifyDataSetChanged, and kept views report their current index.
            if (pageViews.indexOf(object) == -1) {
                return POSITION_NONE;
            } else {
                return pageViews.indexOf(object);
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // The same prebuilt view serves a position each time it is instantiated: it is added
            // to the container here and removed in destroyItem.
            if (bannerInfoList != null && !bannerInfoList.isEmpty() && position < bannerInfoList.size()) {
                if (position < pageViews.size()){
                    final BannerInfo bannerInfo = bannerInfoList.get(position);
                    View view = pageViews.get(position);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    if (isAdBanner(bannerInfo) && view instanceof FrameLayout) {
                        FrameLayout adContainer = (FrameLayout) view;
                        // Copy pages keep the placeholder and never request an ad, and an already
                        // filled container just drops its placeholder background.
                        if (adContainer.getChildCount() == 0) {
                            if (!isDuplicatePage(position)) {
                                loadOcsAd(adContainer, bannerInfo);
                            }
                        } else if (adContainer.getChildCount() > 0) {
                            adContainer.setBackground(null);
                        }
                        container.addView(adContainer, layoutParams);
                        return adContainer;
                    }
                    if (view instanceof ImageView) {
                        ImageView imageView = (ImageView) view;
                        if (bannerInfo != null) {
                            // The image is loaded from url, not imageUrl, center-cropped with
                            // 8-unit rounded corners, and f80 is passed as the default drawable.
                            GlideUtils.displayTransformedCenterCrop(getContext(), bannerInfo.url, imageView, R.drawable.f80, new RoundedCornersTransformation(8));
                        } else {
                            imageView.setImageResource(R.drawable.f80);
                        }
                        container.addView(imageView, layoutParams);
                        // The click reports the padded position, so with several banners the first
                        // real one arrives as 1.
                        imageView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onPagerItemClickListener != null && bannerInfo != null) {
                                    onPagerItemClickListener.onItemClick(v, position, bannerInfo);
                                }
                            }
                        });
                        return imageView;
                    }
                    container.addView(view, layoutParams);
                    return view;
                }
            }
            // Positions outside the lists fall back to the base PagerAdapter implementation.
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the object passed in, which may be a page from a previous list.
            container.removeView((View) object);
        }

    }

    /**
     * Holder filled by callers; this view reads only url, screenPosition, screenId, screenKey and
     * category.
     */
    public static class BannerInfo {
        public String url;
        public String action;
        public String imageUrl; //图片url
        public String name;
        public String screenPosition;
        public String screenId;
        public String screenKey;
        public String subtitle;
        public int category;

        public BannerInfo(String url, String action, String imageUrl) {
            this.url = url;
            this.action = action;
            this.imageUrl = imageUrl;
        }
    }


    /**
     * Returns the padded internal list, not the list passed to initBannerInfo, and null before any
     * non-empty list is set.
     */
    public List<BannerInfo> getBannerInfoList() {
        return bannerInfoList;
    }

    /**
     * Removing before posting keeps at most one pending switch, so repeated calls only restart the
     * delay.
     */
    public void schedule() {
        mHandler.removeCallbacks(autoSwitchRunnable);
        mHandler.postDelayed(autoSwitchRunnable, DELAY_MILLIS);
    }

    public void unSchedule() {
        mHandler.removeCallbacks(autoSwitchRunnable);
    }

    private Runnable autoSwitchRunnable = new Runnable() {
        @Override
        public void run() {
            // With fewer than two entries it does nothing and does not repost, which ends the
            // rotation.
            if (bannerInfoList != null && bannerInfoList.size() > 1) {
                int currentItem = viewPager.getCurrentItem();
                currentItem++;
                // Advances one page: with five padded pages, 3 goes to 4, the copy of the first,
                // which onPageSelected turns into 1. The modulo maps 5 back to 0 if the pager was
                // left on the last position.
                viewPager.setCurrentItem(currentItem % bannerInfoList.size());
                // Reposting here keeps the rotation running until unSchedule removes the callback.
                schedule();
            }
        }
    };

    public void setOnPagerItemClickListener(OnPagerItemClickListener onPagerItemClickListener) {
        this.onPagerItemClickListener = onPagerItemClickListener;
    }

    public interface OnPagerItemClickListener {
        void onItemClick(View view, int position, BannerInfo bannerInfo);
    }

    public void setOnPagerItemSelectListener(OnPagerItemSelectListener onPagerItemSelectListener) {
        this.onPagerItemSelectListener = onPagerItemSelectListener;
    }

    public interface OnPagerItemSelectListener {
        void onItemSelected(int position, BannerInfo bannerInfo);
    }

}
