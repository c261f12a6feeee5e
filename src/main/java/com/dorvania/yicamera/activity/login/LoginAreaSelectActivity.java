/*
 * Lets the user pick a country or region before login and hands the choice to the matching login
 * screen. The country list comes from CountryManager.localeList. It is sorted by Chinese collation
 * or by English first letter, depending on the device locale, and then a starting row is
 * preselected from a country code. That code comes from an IP lookup on global builds with no
 * saved choice, and from CountryManager otherwise. The list and its letter index bar fold open and
 * shut under a header, and the adapter reads the shared list, selected index and display type
 * straight from the activity. Continue applies the chosen code and server, then opens the CN or
 * the international login screen.
 */
package com.dorvania.yicamera.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.gson.LocaleInfo;
import com.dorvania.yicamera.login.LoginHomeActivity;
import com.dorvania.yicamera.util.IpInfoClient;
import com.dorvania.yicamera.util.PinyinUtil;
import com.dorvania.yicamera.util.PlatformUtils;
import com.dorvania.yicamera.view.QuickIndexBar;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.util.MathHelper;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;
import app.event.FinishEvent;
import eventbus.RxBus;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/************************************************
 * *
 * 登录注册页面的地区选择 *
 * *
 ** **********************************************/
public class LoginAreaSelectActivity extends SimpleBarRootActivity implements AdapterView.OnItemClickListener {

    /**
     * Values of type: TYPE_CHINA shows and sorts by the chinese field, TYPE_OTHER by the english
     * field.
     */
    private static final int TYPE_CHINA = 0;
    private static final int TYPE_OTHER = 1;
    private static final int COUNTRY_CHN = 0;
    private static final int COUNTRY_USA = 1;
    private static final int COUNTRY_ISR = 2;
    private static final int COUNTRY_KOR = 3;
    private static final int COUNTRY_TWN = 4;
    private static final int COUNTRY_EU = 5;
    private static final int COUNTRY_SEA = 6;
    private static final int COUNTRY_JPN = 7;
    /**
     * True while the list and index bar are expanded; the header click toggles it, and a row
     * click, a root click or a 5003 result clears it.
     */
    private boolean ishow;
    /**
     * Backing list of the adapter, cleared and refilled from CountryManager.localeList; positions
     * in it are the row positions used by nSelectedPos and the index bar.
     */
    private List<LocaleInfo> localeInfoList = new ArrayList<>();
    private LinearLayout ll_list;
    private QuickIndexBar bar;
    private TextView tvCurrentSelectArea;
    private View areaSelectView;
    private ImageView mIvDeploy;
    private View horizontalLineView;
    private TextView btnContinue;
    private ListView areaSelectList;
    private CountryAdapter areaSelectListAdapter;
    private View mRootView;
    /**
     * Row index of the chosen country, or -1 when none matched; it is 0 before the first load
     * while the list is still empty, which the bounds check in onClick covers.
     */
    private int nSelectedPos;

    private LinearLayout llAreaSelect;

    /**
     * Stays TYPE_CHINA until loadCountry sets it from isChina.
     */
    private int type = TYPE_CHINA;
    /**
     * Configuration locale cached by the first isChina call and reused after that.
     */
    private Locale locale;

    /**
     * The list is loaded and the label and button are updated on the main thread. AutoDispose
     * ties the subscription to this screen's scope provider.
     */
    private void initCountry(String locale) {
        // The emitted value is ignored and only triggers onNext; the emitter never completes, so
        // all work happens in onNext on the main thread.
        Observable.create((ObservableOnSubscribe<Object>) e -> {
            e.onNext("");
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(AutoDispose.autoDisposable(getScopeProvider()))
            .subscribe(new Observer<Object>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull Object o) {
                    // The list must be rebuilt before notifyDataSetChanged so the adapter counts
                    // and draws the new entries; dismissLoading ends the showLoading started in
                    // initView.
                    loadCountry(locale);
                    areaSelectListAdapter.notifyDataSetChanged();
                    dismissLoading();
                    //看自己在列表的什么地方
                    if (nSelectedPos == -1) {
                        // With no matching row, Continue stays disabled, so onClick can never
                        // apply an unset country.
                        btnContinue.setEnabled(false);
                        //如果没有和远程匹配上国家列表则位置显示这个
                        tvCurrentSelectArea.setText(R.string.Vn2);
                    } else {
                        // The label uses the same field as the rows, so it matches the highlighted
                        // entry.
                        tvCurrentSelectArea.setText(type == TYPE_CHINA ? localeInfoList.get(nSelectedPos).chinese : localeInfoList.get(nSelectedPos).english);
                        //已经选定了列表某个地区
                        btnContinue.setEnabled(true);
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
    }

    /**
     * Finds the views, wires the listeners and starts the country load; it runs from onCreate once
     * the layout is set, and the adapter is created here before any load can notify it.
     */
    private void initView() {
        ll_list = (LinearLayout) findView(R.id.f10);
        areaSelectListAdapter = new CountryAdapter(this);
        mRootView = findView(R.id.Tm0);
        tvCurrentSelectArea = findView(R.id.wP0);
        horizontalLineView = findView(R.id.Zu);
        llAreaSelect = findView(R.id.iQ);
        btnContinue = findView(R.id.tL0);
        areaSelectList = findViewById(R.id.f4);
        mIvDeploy = findView(R.id.AF);
        areaSelectList.setAdapter(areaSelectListAdapter);
        mIvDeploy.setImageResource(R.drawable.q50);
        ImageView bgIv = findView(R.id.mH);
        bgIv.setImageResource(MathHelper.INSTANCE.max(R.drawable.Pd0, R.drawable.vO));
        // Header, Continue and root taps all go to this activity's onClick, which tells them apart
        // by view id.
        llAreaSelect.setOnClickListener(this);
        btnContinue.setOnClickListener(this);
        areaSelectList.setOnItemClickListener(this);
        mRootView.setOnClickListener(this);
        bar = (QuickIndexBar) findView(R.id.r5);
        bar.setOnLetterUpdateListener(new QuickIndexBar.OnLetterUpdateListener() {

            @Override
            public void onLetterUpdate(String letter) {
                // Scans from the top for the first entry whose key starts with the touched letter
                // and scrolls to it; for example, letter "M" in English mode jumps to the first
                // name beginning with "M". Because the list is sorted by that initial, the first
                // match is the start of the letter's group.
                for (int i = 0; i < localeInfoList.size(); i++) {
                    LocaleInfo locale = localeInfoList.get(i);
                    if (type == TYPE_CHINA) {
                        if (locale != null && !TextUtils.isEmpty(locale.chinese)) {
                            AntsLog.e("==", "索引:" + locale.chinese);
                            try {
                                // In Chinese mode the key is the pinyin of the chinese name; a
                                // conversion that throws an Exception or Error is logged and that
                                // entry is skipped, so the scan goes on.
                                String quickIndex = PinyinUtil.toPinyin(locale.chinese);
                                AntsLog.e("==", "索引11:" + quickIndex);
                                if (!TextUtils.isEmpty(quickIndex)) {
                                    if (quickIndex.startsWith(letter)) {
                                        // 匹配成功, 跳到该条目
                                        areaSelectList.setSelection(i);
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                AntsLog.e("==", "索引222:" + e.toString());
                            } catch (Error e) {
                                AntsLog.e("==", "索引222:" + e.toString());
                            }
                        }
                    } else {
                        if (locale != null && !TextUtils.isEmpty(locale.english)) {
                            AntsLog.e("==", "索引英文:" + locale.english);
                            try {
                                if (locale.english.startsWith(letter)) {
                                    // 匹配成功, 跳到该条目
                                    areaSelectList.setSelection(i);
                                    break;
                                }
                            } catch (Exception e) {
                                AntsLog.e("==", "索引英文222:" + e.toString());
                            } catch (Error e) {
                                AntsLog.e("==", "索引英文222:" + e.toString());
                            }
                        }
                    }
                }
            }
        });
        // The loading indicator stays up until initCountry's onNext runs, on either the IP path or
        // the direct path.
        showLoading();
        String loginCountryCode = getHelper().getString("LoginSelectedCountry");
        // The IP lookup runs only on a global build whose current country isn't China and when no
        // "LoginSelectedCountry" value is stored; otherwise the current CountryManager code is
        // used directly.
        if (PlatformUtils.isGlobalBuild() && !CountryManager.isChinaCountry() && TextUtils.isEmpty(loginCountryCode)) {
            IpInfoClient lookUp = new IpInfoClient();
            lookUp.fetchCountryCode(new IpInfoClient.IpInfoCallback() {
                @Override
                public void onSuccess(final IpInfoClient.IPInfoResponse response) {
                    // The list and views are touched only on the main thread, where the adapter
                    // also reads the list.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String countryCode = CountryManager.getCountryCode();
                                // The looked-up code replaces the current one only if it exactly
                                // equals some LocaleInfo.code; for example, a code missing from
                                // localeList leaves CountryManager's code in place.
                                if (response != null) {
                                    localeInfoList.clear();
                                    localeInfoList.addAll(CountryManager.localeList);
                                    for (LocaleInfo localeInfo : localeInfoList) {
                                        if (response.getCountryCode().equals(localeInfo.code)) {
                                            countryCode = localeInfo.code;
                                            break;
                                        }
                                    }
                                }
                                initCountry(countryCode);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Exception e) {
                    // A failed lookup falls back to the current CountryManager code, so the screen
                    // still loads.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String countryCode = CountryManager.getCountryCode();
                            initCountry(countryCode);
                        }
                    });
                }
            });
        } else {
            initCountry(CountryManager.getCountryCode());
        }
    }

    /**
     * True when the country is "CN" or the language is Chinese, so a zh_TW device and an en_CN
     * device both get Chinese names, while en_US does not.
     */
    private boolean isChina() {
        if (locale == null) {
            // The locale is read once, so a configuration change seen by this same instance does
            // not switch the mode.
            locale = getResources().getConfiguration().locale;
            //大陆地区默认简体中文
            if ("CN".equals(locale.getCountry()) || locale.getLanguage().equals(new Locale("zh").getLanguage())) {
                return true;
            } else {
                return false;
            }
        } else {
            //大陆地区默认简体中文
            if ("CN".equals(locale.getCountry()) || locale.getLanguage().equals(new Locale("zh").getLanguage())) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Runs on the main thread. It rebuilds the list, sets type, which picks both the sort key and
     * the displayed name, and finds the row for the given code.
     */
    private void loadCountry(String locale) {
        try {
            localeInfoList.clear();
            localeInfoList.addAll(CountryManager.localeList);
            if (isChina()) {
                type = TYPE_CHINA;
                //根据拼音排序
                Collections.sort(localeInfoList, new Comparator<LocaleInfo>() {
                    @Override
                    public int compare(LocaleInfo o1, LocaleInfo o2) {
                        //国际化排序
                        return Collator.getInstance(Locale.CHINESE).compare(o1.chinese, o2.chinese);
                    }
                });
            } else {
                type = TYPE_OTHER;
                //根据英文首字母排序
                Collections.sort(localeInfoList, new Comparator<LocaleInfo>() {
                    @Override
                    public int compare(LocaleInfo o1, LocaleInfo o2) {
                        // Only the first character is compared, and Collections.sort is stable, so
                        // names sharing an initial keep their order from localeList.
                        return o1.english.substring(0, 1).compareTo(o2.english.substring(0, 1));
                    }
                });
            }
            if (TextUtils.isEmpty(locale)) {
                // An empty code falls back to the device's default country, for example "US" on an
                // en_US device.
                locale = Locale.getDefault().getCountry();
            }
            AntsLog.D("device country = " + locale);
            // Reset before the search so that a miss leaves -1, which initCountry turns into a
            // disabled Continue and the fallback label.
            nSelectedPos = -1;
            for (int i = 0; i < localeInfoList.size(); i++) {
                // The match is an exact, case-sensitive comparison with LocaleInfo.code; the first
                // match wins.
                if (localeInfoList.get(i).code.equals(locale)) {
                    nSelectedPos = i;
                    AntsLog.D("find paired country index = " + i + " server = " + localeInfoList.get(i).server);
                    break;
                }
            }
        } catch (Exception e) {
            AntsLog.E("load country failed " + e.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned "LoginAreaKey" code selects and scrolls to its row and updates the label; the
        // list collapses whenever the result is OK, even if no row matched.
        if (requestCode == 5003 && resultCode == RESULT_OK) {
            String code = data.getStringExtra("LoginAreaKey");
            for (int i = 0; i < localeInfoList.size(); i++) {
                if (code.equals(localeInfoList.get(i).code)) {
                    nSelectedPos = i;
                    areaSelectList.setSelection(i);
                    // Invalidating makes every row redraw, so the check mark moves to the new
                    // position.
                    areaSelectListAdapter.notifyDataSetInvalidated();
                    tvCurrentSelectArea.setText(type == TYPE_CHINA ? localeInfoList.get(i).chinese : localeInfoList.get(i).english);
                    break;
                }
            }
            ishow = false;
            ll_list.setVisibility(View.GONE);
            bar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The header toggles the list; while it is open the root view is enabled so a tap outside
        // closes it, and the arrow image shows the state.
        if(v.getId()==R.id.iQ){
            if (ishow) {
                ishow = false;
                ll_list.setVisibility(View.GONE);
                bar.setVisibility(View.GONE);
                mIvDeploy.setImageResource(R.drawable.q50);
            } else {
                ishow = true;
                bar.setVisibility(View.VISIBLE);
                ll_list.setVisibility(View.VISIBLE);
                mIvDeploy.setImageResource(R.drawable.s50);
                mRootView.setEnabled(true);
            }
        }else if(v.getId()==R.id.tL0){
                // The bounds check rejects -1 and the 0 left over from before the list loaded.
                if (nSelectedPos >= 0 && localeInfoList != null && nSelectedPos < localeInfoList.size()) {
                    String countryCode = localeInfoList.get(nSelectedPos).code;
                    CountryManager.applyCountry(countryCode, localeInfoList.get(nSelectedPos).server);
                    // Only "CN" goes to LoginHomeActivity; every other code posts a FinishEvent
                    // and then opens the international login, and both paths report the district
                    // and close this screen.
                    if (TextUtils.equals("CN", countryCode)) {
                        startActivity(new Intent(this, LoginHomeActivity.class));
                    } else {
                        RxBus.getInstance().post(new FinishEvent());
                        Intent intent = new Intent(this, LoginPlatformInternationalActivity.class);
                        startActivity(intent);
                    }
                    StatisticHelper.reportLoginDistrict(this, countryCode);
                    finish();
                }
        }else if(v.getId()==R.id.Tm0){
                // The root tap only collapses, and it disables the root again so later taps do
                // nothing until the list reopens.
                if (ishow) {
                    ll_list.setVisibility(View.GONE);
                    bar.setVisibility(View.GONE);
                    ishow = false;
                    mIvDeploy.setImageResource(R.drawable.q50);
                    mRootView.setEnabled(false);
                }
        }
    }

    /**
     * Handles a row tap by collapsing the list, storing the position, showing the name for the
     * current type and enabling Continue; the refresh redraws the check mark on the new row.
     */
    private void change(int position) {
        AntsLog.e("==", "=chane=");
        ishow = false;
        ll_list.setVisibility(View.GONE);
        bar.setVisibility(View.GONE);
        mIvDeploy.setImageResource(R.drawable.q50);
        nSelectedPos = position;
        AntsLog.e("==", "=chane=" + position);
        if (type != TYPE_CHINA) {
            AntsLog.e("==", "=chane=国外");
            tvCurrentSelectArea.setText(localeInfoList.get(nSelectedPos).english);
        } else {
            AntsLog.e("==", "=chane=国内");
            tvCurrentSelectArea.setText(localeInfoList.get(nSelectedPos).chinese);
        }
        btnContinue.setEnabled(true);
        areaSelectListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, which looks up views in it.
        setContentView(R.layout.O5);
        hideTitleBar(true);
        setBaseLineTitleBarColor(getResources().getColor(R.color.Ny));
        initView();

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        change(i);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Reads localeInfoList, nSelectedPos and type straight from the activity, so each notify shows
     * the activity's current state; row ids are simply positions.
     */
    public final class CountryAdapter extends BaseAdapter {
        public LayoutInflater inflater;

        public CountryAdapter(Context mContext) {
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return localeInfoList.size();
        }

        @Override
        public Object getItem(int i) {
            return localeInfoList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Recycled rows keep their ViewHolder in the view tag, so their child lookups happen
            // only once per inflated row.
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.cs, null);
                holder.nameText =  view.findViewById(R.id.PS0);
                holder.checkIcon =  view.findViewById(R.id.CC);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.nameText.setText(type == TYPE_CHINA ? localeInfoList.get(i).chinese : localeInfoList.get(i).english);
            // Only the row at nSelectedPos shows the check icon; every other row gets color H0 and
            // a hidden icon.
            if (nSelectedPos == i) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.nameText.setTextColor(getResources().getColor(R.color.H0));
                holder.checkIcon.setVisibility(View.INVISIBLE);
            }
            return view;
        }
    }

    /**
     * Holds the name text and check icon of one list row for reuse through the row's tag.
     */
    public final class ViewHolder {
        public TextView nameText;
        public ImageView checkIcon;
    }
}
