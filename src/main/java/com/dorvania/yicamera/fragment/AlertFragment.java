/*
 * Hosts a tabbed alert list in which a radio group and a ViewPager show a message page, plus a
 * panorama page and a timelapse page only when DevicesManager reports them viewable. Selection
 * runs both ways: checking a radio button moves the pager through getPositionInFragments, and
 * swiping the pager checks the matching button through getRadioButtonInGroup. alertPageType
 * records the page last chosen and decides which child fragment gets the edit, select-all, read
 * and delete actions. Edit mode swaps the title bar, attaches an action bar to the host activity's
 * layout and stops pager swiping, while the children report selection counts back through
 * ChildFragmentCallback. onCreateView must run before initAlert, the click handlers or the
 * edit-mode methods, because the views and the child fragments are created there.
 */
package com.dorvania.yicamera.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.cloud.AlertTutorialActivity;
import com.dorvania.yicamera.adapter.BaseFragmentPagerAdapter;
import com.dorvania.yicamera.base.ActivityHelper;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.view.ScrollableViewPager;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.callspi.app.BaseFragment;
import com.syvolin.log.AntsLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the callback for its three child fragments and as the listener for the radio group and
 * for clicks and touches on its own views.
 */
public class AlertFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, View.OnTouchListener, BaseMessageFragment.ChildFragmentCallback {
    private static final String TAG = "AlertFragment";

    /**
     * Page types, not pager positions: a page's position depends on which pages exist, so with
     * only the message and timelapse pages, type 2 sits at position 1.
     */
    public static final int ALERT_PAGE_MESSAGE = 0;
    public static final int ALERT_PAGE_PANORAMA = 1;
    public static final int ALERT_PAGE_TIMELAPSED = 2;
    private ImageView mBackImageView;
    private RadioButton alertPanoramic;
    private RadioButton alertTimelapsed;
    private RadioButton alertMessage;
    /**
     * Looked up from the host activity rather than this fragment's view; the delete/read action
     * bar is added to it only while editing.
     */
    private ViewGroup mainRelative;

    //第一行状态栏控制需要
    private TextView alertAllChoose;
    private TextView alertTitle;
    private ImageView imageEdit;
    private View titleLayoutShow;
    private View titleLayoutEdit;

    //删除编辑
    private View alertDeleteView;
    private TextView alertDeleteText;
    private TextView alertReadText;

    private RadioGroup alertRadioGroup;

    private ScrollableViewPager alertViewPager;
    private BaseFragmentPagerAdapter adapter;

    /**
     * Toggled by the select-all view and kept in step with the child's selection counts by
     * selectedData.
     */
    private boolean isAllChosen = false;
    /**
     * Read only in onCreateView, so isShowBackBtn must be called before the view is created.
     */
    private boolean isShowBack;

    /**
     * Set by notifyPanoramaChanged on each radio selection; a swipe changes it only indirectly,
     * because onPageSelected checks the matching button.
     */
    private int alertPageType = ALERT_PAGE_MESSAGE;

    private MessageFragment messageFragment;
    private PanoramicFragment panoramicFragment;
    private TimelapsedFragment timelapsedFragment;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wi, null);
        // The child fragments are created fresh with each new view, and each gets this fragment as
        // its callback.
        messageFragment = new MessageFragment();
        messageFragment.setChildFragmentCallback(this);
        panoramicFragment = new PanoramicFragment();
        panoramicFragment.setChildFragmentCallback(this);
        timelapsedFragment = new TimelapsedFragment();
        timelapsedFragment.setChildFragmentCallback(this);
        alertPanoramic = (RadioButton) view.findViewById(R.id.K2);
        alertMessage = (RadioButton) view.findViewById(R.id.G2);
        alertTimelapsed = (RadioButton) view.findViewById(R.id.X2);
        //tip.2
        view.findViewById(R.id.BI).setOnClickListener(view1 -> {
            startActivity(new Intent(getContext(), AlertTutorialActivity.class));
            HashMap<String, String> map = new HashMap<>();
            map.put("Tip2", "success");
            StatisticHelper.reportEvent(getContext(), "cloudChannel_alerts_info", map);
        });

        // The handler routes to the message page and shows the edit icon only when the message
        // list is loaded and non-empty; it uses alertRadioGroup and alertViewPager, which are
        // assigned further down before any check can fire.
        alertMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                alertRadioGroup.check(alertMessage.getId());
                alertViewPager.setCurrentItem(getPositionInFragments(ALERT_PAGE_MESSAGE));
                if (null != messageFragment.alertList) {
                    showEditButton(messageFragment.alertList.size() > 0);
                }
                notifyPanoramaChanged(ALERT_PAGE_MESSAGE);
            }
        });
        // Tapping this view checks the message button both through the group and directly.
        view.findViewById(R.id.cq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertRadioGroup.check(R.id.G2);
                alertMessage.setChecked(true);
            }
        });

        // The adapter's page list reflects what DevicesManager reports at this moment; initAlert
        // rebuilds it later.
        adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), getFragments());
        checkFragment();

        // mActivity's layout must already contain this view, since the action bar is added to it
        // in showAlertEdit.
        mainRelative = (ViewGroup) mActivity.findViewById(R.id.F20);

        // Hides the radio buttons of pages that are not in the adapter.
        showSuitableRadioButton();

        // Inflated without a parent; it stays detached until edit mode adds it to mainRelative.
        alertDeleteView = LayoutInflater.from(getActivity()).inflate(R.layout.Mt, null);

        alertTitle = (TextView) view.findViewById(R.id.Y2);
        alertAllChoose = (TextView) view.findViewById(R.id.y2);
        imageEdit = (ImageView) view.findViewById(R.id.Yw);
        titleLayoutShow = view.findViewById(R.id.QF0);
        titleLayoutEdit = view.findViewById(R.id.PF0);

        alertDeleteText = (TextView) alertDeleteView.findViewById(R.id.D2);
        alertReadText = (TextView) alertDeleteView.findViewById(R.id.N2);
        alertRadioGroup = (RadioGroup) view.findViewById(R.id.M2);
        alertRadioGroup.setOnCheckedChangeListener(this);
        alertViewPager = (ScrollableViewPager) view.findViewById(R.id.a3);
        alertViewPager.setAdapter(adapter);

        // Keeps the radio group in step with swipes; the id comparison avoids a redundant check,
        // and a check through the group reaches onCheckedChanged, which sets the same pager item
        // again.
        alertViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                AntsLog.d(TAG, " onPageSelected position: " + position);
                View view = getRadioButtonInGroup(position);
                if (alertRadioGroup.getCheckedRadioButtonId() != view.getId()) {
                    alertRadioGroup.check(view.getId());
                }
            }
        });

        // Applies alertPageType, which setAlertPageType may have set before the view existed.
        selectPageToShow();

        // Read and delete stay disabled until selectedData reports at least one chosen item.
        alertReadText.setEnabled(false);
        alertDeleteText.setEnabled(false);
        imageEdit.setOnClickListener(this);
        alertReadText.setOnClickListener(this);
        alertDeleteText.setOnClickListener(this);
        // onTouch consumes every touch on the action bar so it never passes to views underneath.
        alertDeleteView.setOnTouchListener(this);
        alertAllChoose.setOnClickListener(this);

        mBackImageView = (ImageView) view.findViewById(R.id.FH);
        mBackImageView.setOnClickListener(this);
        // INVISIBLE rather than GONE keeps the back icon's space in the title layout.
        mBackImageView.setVisibility(isShowBack ? View.VISIBLE : View.INVISIBLE);
        view.findViewById(R.id.A2).setOnClickListener(this);
        return view;
    }

    /**
     * With the message page as the only page, its button is styled at size 18 in a fixed color;
     * otherwise it uses size 15 and a color state list. It does nothing while the fragment has no
     * context.
     */
    private void checkFragment() {
        if (getContext() == null) {
            return;
        }
        if (getFragments().length == 1 && getFragments()[0] instanceof MessageFragment) {
            alertMessage.setTextSize(18);
            alertMessage.setTextColor(ContextCompat.getColor(getContext(), R.color.D));
        } else {
            alertMessage.setTextSize(15);
            alertMessage.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.Yh));
        }
    }

    /**
     * Takes effect only if called before onCreateView.
     */
    public void isShowBackBtn(boolean isShowBack) {
        this.isShowBack = isShowBack;
    }

    /**
     * Only checks a button; the group listener then moves the pager. The panorama case also asks
     * the child to show its prompt, and unknown types fall back to the message page.
     */
    private void selectPageToShow() {
        AntsLog.d(TAG, "selectPageToShow " + alertPageType);
        switch (alertPageType) {
            case ALERT_PAGE_MESSAGE:
                alertRadioGroup.check(R.id.G2);
                break;
            case ALERT_PAGE_PANORAMA:
                alertRadioGroup.check(R.id.K2);
                panoramicFragment.setShowPrompt(true);
                break;
            case ALERT_PAGE_TIMELAPSED:
                alertRadioGroup.check(R.id.X2);
                break;
            default:
                alertRadioGroup.check(R.id.G2);
                break;
        }
    }

    /**
     * Records the page type for any page, not only panorama.
     */
    private void notifyPanoramaChanged(int panoramaPageType) {
        alertPageType = panoramaPageType;
    }

    @Override
    public void onCheckedChanged(RadioGroup viewGroup, int checkedId) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (checkedId == R.id.G2) {
            alertViewPager.setCurrentItem(getPositionInFragments(ALERT_PAGE_MESSAGE));

            if ((messageFragment != null) && (null != messageFragment.alertList)) {
                showEditButton(messageFragment.alertList.size() > 0);
            }
            notifyPanoramaChanged(ALERT_PAGE_MESSAGE);
        } else if (checkedId == R.id.K2) {
            alertViewPager.setCurrentItem(getPositionInFragments(ALERT_PAGE_PANORAMA));

            if (panoramicFragment != null) {
                if (null != panoramicFragment.alertList) {
                    showEditButton(panoramicFragment.alertList.size() > 0);
                }
                panoramicFragment.setShowPrompt(true);
            }
            StatisticHelper.reportPanoramaListEntry(getActivity(), StatisticHelper.EntryPanoramaEvent.FROM_ALERT);
            notifyPanoramaChanged(ALERT_PAGE_PANORAMA);
        } else if (checkedId == R.id.X2) {
            alertViewPager.setCurrentItem(getPositionInFragments(ALERT_PAGE_TIMELAPSED));

            if ((timelapsedFragment != null) && (null != timelapsedFragment.alertList)) {
                showEditButton(timelapsedFragment.alertList.size() > 0);
            }
            notifyPanoramaChanged(ALERT_PAGE_TIMELAPSED);
            map.put("YiPage_Timeslapse_click", "success");
            StatisticHelper.reportEvent(getContext(), "YiPage_MessageList_click", map);
        }
        AntsLog.d(TAG, " onCheckedChanged  " + alertPageType);
    }

    /**
     * Re-reads device capabilities, rebuilds the pager's page list and selects a page: panorama or
     * timelapse only if still viewable and last chosen, otherwise message. checkFragment then
     * restyles the message button for the new page count.
     */
    public void initAlert() {

        showSuitableRadioButton();
        adapter.updateFragments(getFragments());
        adapter.notifyDataSetChanged();
        // 进入页面第一个消息
        if (DevicesManager.getInstance().hasPanoramaViewable() && alertPageType == ALERT_PAGE_PANORAMA) {
            panoramicFragment.initMessage();
            if (null != alertPanoramic) {
                alertPanoramic.setChecked(true);
                panoramicFragment.setShowPrompt(true);
            }
        } else if (DevicesManager.getInstance().hasLapseViewableEx() && alertPageType == ALERT_PAGE_TIMELAPSED) {
            if (null != alertTimelapsed) {
                alertTimelapsed.setChecked(true);
            }
        } else {
            alertMessage.setChecked(true);
        }
        checkFragment();
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks by view id to the edit, cancel, select-all, delete, read and back
        // actions.
        int i = v.getId();
        if (i == R.id.Yw) {
            showAlertEdit();

        } else if (i == R.id.A2) {
            hideAlertEdit();

        } else if (i == R.id.y2) {
            // The flag is flipped before alertAllChoose applies it to the labels and the child.
            isAllChosen = !isAllChosen;
            alertAllChoose();

        } else if (i == R.id.D2) {
            deleteData();

        } else if (i == R.id.N2) {
            readerAlert();

        } else if (i == R.id.FH) {
            // The back icon closes the whole host activity.
            getActivity().finish();

        }
    }

    /**
     * 全选/取消全选显示文字变化及对应的内容全选、取消
     */
    private void alertAllChoose() {
        // Swaps the select-all and title texts, enables read and delete only when all items are
        // chosen and forwards the choice to the child for alertPageType, with the message page as
        // the default.
        if (isAllChosen) {
            alertAllChoose.setText(R.string.GZ);
            alertTitle.setText(R.string.QX);
        } else {
            alertAllChoose.setText(R.string.bX);
            alertTitle.setText(R.string.sC);
        }
        alertReadText.setEnabled(isAllChosen);
        alertDeleteText.setEnabled(isAllChosen);

        if (alertPageType == ALERT_PAGE_PANORAMA) {
            panoramicFragment.messageAllChoose(isAllChosen);
        } else if (alertPageType == ALERT_PAGE_TIMELAPSED) {
            timelapsedFragment.messageAllChoose(isAllChosen);
        } else {
            messageFragment.messageAllChoose(isAllChosen);
        }
    }

    /**
     * 提示是否删除，确认删除则删除
     */
    private void deleteData() {
        // The dialog title follows the pager position: position 1 is the panorama page when
        // viewable, else the timelapse page; position 2 exists only with all three pages. Example:
        // message and timelapse pages only, position 1, no panorama, so the XX text is used.
        String title = getString(R.string.TX);
        if (alertViewPager.getCurrentItem() == 1) {
            if (DevicesManager.getInstance().hasPanoramaViewable()) {
                title = getString(R.string.VX);
            } else if (DevicesManager.getInstance().hasLapseViewableEx()) {
                title = getString(R.string.XX);
            }
        } else if (alertViewPager.getCurrentItem() == 2) {
            title = getString(R.string.XX);
        }

        ((ActivityHelper) getHelper()).showConfirmDialog(title, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                if (alertPageType == ALERT_PAGE_PANORAMA) {
                    panoramicFragment.deleteMessage();
                } else if (alertPageType == ALERT_PAGE_TIMELAPSED) {
                    timelapsedFragment.deleteMessage();
                } else
                    messageFragment.deleteMessage();
                selectedData(0, 0);
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
            }
        });

    }

    /**
     * 已读消息，原理同删除消息
     */
    private void readerAlert() {

        // Unlike deleteData, this marks the chosen items read without a dialog and then leaves
        // edit mode.
        if (alertPageType == ALERT_PAGE_PANORAMA) {
            panoramicFragment.readMessage();
        } else if (alertPageType == ALERT_PAGE_TIMELAPSED) {
            timelapsedFragment.readMessage();
        } else {
            messageFragment.readMessage();
        }
        hideAlertEdit();
    }

    /**
     * 根据是否显示全景消息按钮显示RadioButton
     */
    private void showSuitableRadioButton() {
        // The null checks let this run before onCreateView has found the buttons.
        if (DevicesManager.getInstance().hasPanoramaViewable()) {
            if (null != alertPanoramic) {
                alertPanoramic.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != alertPanoramic) {
                alertPanoramic.setVisibility(View.GONE);
            }
        }

        if (DevicesManager.getInstance().hasLapseViewableEx()) {
            if (null != alertTimelapsed) {
                alertTimelapsed.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != alertTimelapsed) {
                alertTimelapsed.setVisibility(View.GONE);
            }
        }

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the event.
        return true;
    }

    // 修改所选图片状态
    @Override
    public void selectedData(int chooseNum, int showNum) {
        // A negative count is clamped to zero. Example: 3 chosen of 3 shown sets the all-chosen
        // state; 2 of 3 shows the formatted count 2 and clears isAllChosen; 0 of 0 counts as
        // nothing chosen, since all-chosen needs at least one item.
        if (chooseNum < 0) {
            chooseNum = 0;
        }
        String title = getString(R.string.sC);
        if (chooseNum > 0) {
            title = StringFormatUtils.format2(getString(R.string.RX), chooseNum);
        }
        alertReadText.setEnabled(chooseNum > 0);
        alertDeleteText.setEnabled(chooseNum > 0);
        if (chooseNum > 0 && chooseNum == showNum) {
            alertTitle.setText(R.string.QX);
            alertAllChoose.setText(R.string.GZ);
            isAllChosen = true;
        } else {
            if (isAllChosen) {
                isAllChosen = false;
                alertAllChoose.setText(R.string.bX);
            }
            alertTitle.setText(title);
        }
    }

    @Override
    public void childFragmentShowEditButton() {
        AntsLog.d(TAG, " childFragmentShowEditButton " + alertPageType);
        // The message page is matched by pager position 0, which equals its type; the other pages
        // are matched by alertPageType and current device capability.
        if (alertViewPager.getCurrentItem() == ALERT_PAGE_MESSAGE) {
            AntsLog.d(TAG, " childFragmentShowEditButton 111");
            showEditButton(messageFragment.alertList.size() > 0);
        } else if (DevicesManager.getInstance().hasPanoramaViewable() && alertPageType == ALERT_PAGE_PANORAMA) {
            AntsLog.d(TAG, " childFragmentShowEditButton 22");
            showEditButton(panoramicFragment.alertList.size() > 0);
        } else if (DevicesManager.getInstance().hasLapseViewableEx() && alertPageType == ALERT_PAGE_TIMELAPSED) {
            AntsLog.d(TAG, " childFragmentShowEditButton 333");
            showEditButton(timelapsedFragment.alertList.size() > 0);
        }
    }

    @Override
    public void selectClick() {
    }

    @Override
    public void showAlertEdit() {
        // Enters edit mode: the edit icon is disabled, the edit title bar replaces the normal one
        // and slides to translationY 0 over 500 ms.
        imageEdit.setEnabled(false);
        alertAllChoose.setEnabled(true);
        titleLayoutShow.setVisibility(View.GONE);
        titleLayoutEdit.setVisibility(View.VISIBLE);

        titleLayoutEdit.animate().setStartDelay(0L).translationY(0.0F).setInterpolator(new DecelerateInterpolator(3.0F))
                .setDuration(500L).start();

        // The action bar is pinned to the bottom of mainRelative at full width.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        try {
            if (alertDeleteView.getParent() != null) {
                ((ViewGroup) alertDeleteView.getParent()).removeView(alertDeleteView);//必须先清除，否则会报已经存在parent的错误
            }
        } catch (Exception ex) {

        }

        // ViewGroup.addView throws when the child already has a parent, which is why the removal
        // above comes first.
        mainRelative.addView(alertDeleteView, params);
        if (alertPageType == ALERT_PAGE_PANORAMA) {
            panoramicFragment.setEdit(true);
        } else if (alertPageType == ALERT_PAGE_TIMELAPSED) {
            timelapsedFragment.setEdit(true);
        } else {
            messageFragment.setEdit(true);
        }
        // Blocking swipes keeps the pager, and so alertPageType, on the page being edited.
        alertViewPager.setScrollable(false);
    }

    /**
     * 隐藏第一行状态栏及删除编辑栏状态
     */
    @Override
    public void hideAlertEdit() {
        // Leaves edit mode: the selection state, texts and buttons are reset, the normal title bar
        // returns, the action bar is detached, the current child leaves edit mode and swiping is
        // allowed again.
        isAllChosen = false;
        alertTitle.setText(R.string.sC);
        alertAllChoose.setText(R.string.bX);
        imageEdit.setEnabled(true);

        alertAllChoose.setEnabled(false);
        alertReadText.setEnabled(false);
        alertDeleteText.setEnabled(false);

        titleLayoutShow.setVisibility(View.VISIBLE);
        titleLayoutEdit.setVisibility(View.GONE);
        mainRelative.removeView(alertDeleteView);

        if (alertPageType == ALERT_PAGE_PANORAMA) {
            panoramicFragment.setEdit(false);
        } else if (alertPageType == ALERT_PAGE_TIMELAPSED) {
            timelapsedFragment.setEdit(false);
        } else {
            messageFragment.setEdit(false);
        }

        alertViewPager.setScrollable(true);
        setAlertAllChooseEnable(true);
    }

    @Override
    public void setAlertAllChooseEnable(boolean enable) {
        alertAllChoose.setEnabled(enable);
    }

    /**
     * Stores the type; the timelapse button is checked at once only if its view exists and the
     * page is viewable, otherwise the type is applied later by selectPageToShow or initAlert.
     */
    public void setAlertPageType(int type) {
        alertPageType = type;
        if (DevicesManager.getInstance().hasLapseViewableEx() && type == ALERT_PAGE_TIMELAPSED) {
            if (null != alertTimelapsed) {
                alertTimelapsed.setChecked(true);
            }
        }
    }

    /**
     * 提示框是否需要显示，根据不同的页面，传递判断不同RadioButton页面是否有数据
     *
     * @param show
     */
    private void showEditButton(boolean show) {
        // INVISIBLE keeps the edit icon's space so the title layout does not shift.
        if (show) {
            imageEdit.setVisibility(View.VISIBLE);
        } else {
            imageEdit.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds a new array on each call in the fixed order message, panorama, timelapse, including
     * only pages that DevicesManager reports viewable at call time.
     */
    private Fragment[] getFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(messageFragment);
        if (DevicesManager.getInstance().hasPanoramaViewable()) {
            fragmentList.add(panoramicFragment);
        }
        if (DevicesManager.getInstance().hasLapseViewableEx()) {
            fragmentList.add(timelapsedFragment);
        }
        Fragment[] fragments = new Fragment[fragmentList.size()];
        fragmentList.toArray(fragments);

        return fragments;
    }

    /**
     * 依据某个页面类型获取该页面在Fragments中的位置
     *
     * @param type
     * @return
     */
    private int getPositionInFragments(int type) {
        // Maps a page type to its pager position from the current page count. Example: with two
        // pages, panorama or timelapse gives 1; with one page every type gives 0.
        Fragment[] fragments = getFragments();
        if (fragments.length == 3) {
            if (type == ALERT_PAGE_TIMELAPSED) {
                return 2;
            } else if (type == ALERT_PAGE_PANORAMA) {
                return 1;
            } else
                return 0;
        } else if (fragments.length == 2 && type != ALERT_PAGE_MESSAGE) {
            return 1;
        } else
            return 0;
    }

    /**
     * Inverse of getPositionInFragments: with two pages, position 1 belongs to panorama when
     * viewable, else to timelapse; every other case gives the message button.
     */
    private RadioButton getRadioButtonInGroup(int position) {
        Fragment[] fragments = getFragments();
        if (fragments.length == 3) {
            if (position == 2) {
                return alertTimelapsed;
            } else if (position == 1) {
                return alertPanoramic;
            } else
                return alertMessage;
        } else if (fragments.length == 2) {
            if (position == 1) {
                if (DevicesManager.getInstance().hasPanoramaViewable()) {
                    return alertPanoramic;
                } else {
                    return alertTimelapsed;
                }
            } else
                return alertMessage;
        } else {
            return alertMessage;
        }
    }

    /**
     * True only while the edit title bar is visible, meaning edit mode is open; false before the
     * view exists.
     */
    public boolean getDelete() {
        return titleLayoutEdit != null && titleLayoutEdit.getVisibility() == View.VISIBLE;
    }
}
