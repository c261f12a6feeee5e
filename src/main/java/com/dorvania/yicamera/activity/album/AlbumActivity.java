/*
 * Shows the album as a tab strip over a ViewPager. Photo and video tabs are always added;
 * time-lapse and panorama tabs are added only when DevicesManager reports them viewable. The
 * selected tab position is the key for all actions: edit mode, select-all, share, delete and read
 * each go to the fragment at that index. Index 2 holds the time-lapse fragment when it exists, and
 * otherwise the panorama fragment. Edit mode is shown by placing a bottom action bar inside
 * mMainRelative, and back handling reads that bar's presence. The fragments report back through
 * the public selectedData, setCanEdit and hideAlbumEdit methods.
 */
package com.dorvania.yicamera.activity.album;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.fragment.PanoramicFragment;
import com.dorvania.yicamera.fragment.PhotoFragment;
import com.dorvania.yicamera.fragment.TimelapsedFragment;
import com.dorvania.yicamera.fragment.VideoFragment;
import com.dorvania.yicamera.transcode.Transcoding;
import com.google.android.material.tabs.TabLayout;
import com.dorvania.yicamera.adapter.BaseFragmentPagerAdapter;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.yiplayer.ui.PlayerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so other modules can open the album by route string.
 */
@Route(path = "/system/album")
public class AlbumActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The normal and edit title bars are toggled against each other; exactly one is visible after
     * showAlbumEdit or hideAlbumEdit runs.
     */
    private View mNormalTitleBar;
    private View mEditTitleBar;
    private TextView mEditTitleTv;

    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    /**
     * Photo and video fragments are always created; the time-lapse and panoramic fields stay null
     * when their tab is not added, hence the null checks further down.
     */
    private PhotoFragment mPhotoFragment;
    private VideoFragment mVideoFragment;
    private TimelapsedFragment mTimelapsedFragment;
    private PanoramicFragment mPanoramicFragment;//全景
    /**
     * Select-all state: toggled by the title_cancel button, set by selectedData when a fragment
     * reports everything chosen, and cleared by hideAlbumEdit.
     */
    private boolean isAllChosen;

    /**
     * Fragments are added in the same order as their tabs, so a tab position is also an index into
     * this list and into the pager.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Holds one of the two bottom bars only while editing, so an empty container means edit mode
     * is off.
     */
    private ViewGroup mMainRelative;
    /**
     * Share/delete bar used on tabs 0 and 1; mAlertDeleteView is the read/delete bar used on tabs
     * 2 and 3.
     */
    private View mAlbumDeleteView;
    private View mAlertDeleteView;
    private TextView mAlbumShare;
    private TextView mAlbumDelete;
    private TextView mAlertDeleteText;
    private TextView mAlertReadText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        // initUI must run first because initTabAndFragments adds tabs to mTabLayout, and changeTab
        // can only pick a tab once the tabs exist.
        initUI();
        initTabAndFragments();
        changeTab();

        // Starts the transcoding service only when PlayerFragment reports transcoding as enabled.
        if(PlayerFragment.isOpenTranscoding()){
            Transcoding.getInstance().startService();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent carrying KEY_AI_MAGIC jumps to tab 1; the select is posted so it runs after
        // pending layout work on the tab strip.
        if(intent.getBooleanExtra("KEY_AI_MAGIC",false)) {
            mTabLayout.post(new Runnable() {
                @Override
                public void run() {
                    mTabLayout.getTabAt(1).select();
                }
            });
        }
    }

    @Override
    public boolean needAdaptNotch() {
        return false;
    }

    private void changeTab() {
        // Picks the starting tab from the launch intent, checking panorama first, then time-lapse,
        // then video; with no flags the photo tab (0) is used.
        boolean isPanorama = getIntent().getBooleanExtra("IS_PANORAMA", false);
        boolean isVideo = getIntent().getBooleanExtra("IS_VIDEO", false);
        boolean isTimelapsed = getIntent().getBooleanExtra("IS_TIMELAPSED", false);
        int selectTab = 0;
        // The panorama tab is only at index 3 when all four tabs exist. For example, with three
        // tabs (photo, video, panorama) IS_PANORAMA alone leaves selectTab at 0.
        if (isPanorama && mFragments.size()==4) {
            selectTab = 3;
        } else if (isTimelapsed && mFragments.size()>=3) {
            selectTab = 2;
        } else if (isVideo) {
            selectTab = 1;
        }

        // KEY_AI_MAGIC overrides every other flag and forces tab 1.
        if(getIntent().getBooleanExtra("KEY_AI_MAGIC",false)) {
            selectTab = 1;
        }
        final int finalSelectTab = selectTab;
        // Selecting the tab also moves the pager through the ViewPagerOnTabSelectedListener
        // registered in initUI.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                mTabLayout.getTabAt(finalSelectTab).select();
            }
        });
    }

    private void initUI() {
        mNormalTitleBar = findView(R.id.item_normal_title);
        mEditTitleBar = findView(R.id.item_edit_title);
        findView(R.id.title_back).setOnClickListener(this);
        findView(R.id.title_cancel).setOnClickListener(this);
        findView(R.id.title_edit).setOnClickListener(this);
        findView(R.id.title_finish).setOnClickListener(this);
        mEditTitleTv = (TextView) findView(R.id.album_select_tx);
        TextView normalTitleTv = (TextView) findView(R.id.album_title_tx);
        normalTitleTv.setText(R.string.album_title);
        mMainRelative = (ViewGroup) findViewById(R.id.album_main_layout);

        // Both bottom bars are inflated once with no parent and reused; each time edit mode opens
        // they are re-added to mMainRelative.
        mAlbumDeleteView = LayoutInflater.from(this).inflate(R.layout.item_album_delete_layout, null);
        mAlbumShare = (TextView) mAlbumDeleteView.findViewById(R.id.album_share);
        mAlbumDelete = (TextView) mAlbumDeleteView.findViewById(R.id.album_delete);
        mAlbumShare.setOnClickListener(this);
        mAlbumDelete.setOnClickListener(this);
        // Action buttons start disabled and are only enabled once selectedData or changeChoose
        // reports at least one selection.
        mAlbumShare.setEnabled(false);
        mAlbumDelete.setEnabled(false);

        mAlertDeleteView = LayoutInflater.from(this).inflate(R.layout.activity_my_message_delete, null);
        mAlertDeleteText = (TextView) mAlertDeleteView.findViewById(R.id.delete_tv);
        mAlertReadText = (TextView) mAlertDeleteView.findViewById(R.id.read_tv);
        mAlertDeleteText.setOnClickListener(this);
        mAlertReadText.setOnClickListener(this);
        mAlertDeleteText.setEnabled(false);
        mAlertReadText.setEnabled(false);

        mTabLayout = (TabLayout) findView(R.id.camera_album);
        mViewPager = (ViewPager) findView(R.id.album_viewpager);
        // The listener moves the pager when a tab is tapped, and onPageSelected below moves the
        // tab when the pager is swiped, keeping the two in step.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Leaves edit mode on any page change; hideAlbumEdit resets whichever fragment the
                // tab strip currently reports as selected.
                hideAlbumEdit();
                mTabLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // setCanEdit reads the selected tab, so it must run after this select call
                        // to show the edit button for the new page.
                        mTabLayout.getTabAt(position).select();
                        setCanEdit(true);
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Each fragment is added together with its tab, so list indices and tab positions stay aligned
     * even when optional tabs are skipped.
     */
    private void initTabAndFragments() {
        mPhotoFragment = new PhotoFragment();

        mVideoFragment = new VideoFragment();
        mFragments.add(mPhotoFragment);
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.album_title_photo));
        mFragments.add(mVideoFragment);
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.album_title_video));

        if (DevicesManager.getInstance().hasLapseVideoViewable()) {
            mTimelapsedFragment = new TimelapsedFragment();
            mFragments.add(mTimelapsedFragment);
            mTabLayout.addTab(mTabLayout.newTab().setText(R.string.timelapsed_shot));
        }

        if (DevicesManager.getInstance().hasPanoramaViewable()) {
            mPanoramicFragment = new PanoramicFragment();
            mFragments.add(mPanoramicFragment);
            mTabLayout.addTab(mTabLayout.newTab().setText(R.string.panoramic_shot));
        }

        mViewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragments.toArray(new Fragment[mFragments.size()])));
        // Setting the limit to the page count keeps every page alive, so the direct fragment
        // fields stay attached while the user switches tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
    }

    /**
     * 删除数据
     */
    private void deleteData() {
        // Picks the confirm-dialog text by tab: the default text for tab 0, option_time for tabs 1
        // and 2, and completion_time for tab 3.
        String delayTime = getString(R.string.lib_ok_return);
        if (mTabLayout.getSelectedTabPosition() == 1 || mTabLayout.getSelectedTabPosition() == 2) {
            delayTime = getString(R.string.option_time);
        } else if (mTabLayout.getSelectedTabPosition() == 3) {
            delayTime = getString(R.string.completion_time);
        }
        getHelper().showConfirmDialog(delayTime, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                // The left button confirms. The tab is read again at click time, and the delete
                // goes to the fragment on that tab.
                switch (mTabLayout.getSelectedTabPosition()) {
                    case 0:
                        mPhotoFragment.deletePhoto();
                        getHelper().showToast(R.string.wait_one_minute);
                        hideAlbumEdit();
                        break;
                    case 1:
                        mVideoFragment.deleteVideo();
                        getHelper().showToast(R.string.wait_one_minute);
                        hideAlbumEdit();
                        break;
                    case 2:
                        try {
                            // Index 2 can be either optional fragment, so a reference comparison
                            // decides which one gets the delete.
                            if (mFragments.get(2) == mTimelapsedFragment) {
                                mTimelapsedFragment.deleteMessage();
                            } else {
                                mPanoramicFragment.deleteMessage();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        mPanoramicFragment.deleteMessage();

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
            }
        });
    }

    /**
     * Share is only on the bar shown for tabs 0 and 1, so any tab other than 0 is treated as
     * video.
     */
    private void shareData() {
        ArrayList<Uri> shareUriList;
        String shareType;
        if (mTabLayout.getSelectedTabPosition() == 0) {
            shareUriList = mPhotoFragment.getShareUris();
            shareType = "image/*";
        } else {
            shareUriList = mVideoFragment.getShareUris();
            shareType = "video/*";
        }
        // A non-empty selection is sent as one ACTION_SEND_MULTIPLE intent with a wildcard image
        // or video MIME type; an empty one shows a tab-specific toast instead.
        if (shareUriList.size() > 0) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareUriList);
            shareIntent.setType(shareType);
            startActivityForResult(shareIntent, 3002);
        } else {
            int messageId = R.string.photo_no_data;
            if (mTabLayout.getSelectedTabPosition() == 1) {
                messageId = R.string.video_no_data;
            }
            getHelper().showToast(messageId);
        }
    }

    private void showAlbumEdit() {
        // Clears any bar already present before adding the new one, so the container never holds
        // both bars.
        mMainRelative.removeAllViews();
        mEditTitleBar.setVisibility(View.VISIBLE);
        mNormalTitleBar.setVisibility(View.GONE);
        // Full-width bar pinned to the bottom of the RelativeLayout container.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        switch (mTabLayout.getSelectedTabPosition()) {
            case 0:
                mMainRelative.addView(mAlbumDeleteView, params);
                mPhotoFragment.setEdit(true);
                break;
            case 1:
                mMainRelative.addView(mAlbumDeleteView, params);
                mVideoFragment.setEdit(true);
                break;
            // Tabs 2 and 3 use the read/delete bar; for tab 2 the reference check chooses between
            // time-lapse and panoramic, as in deleteData.
            case 2:
                mMainRelative.addView(mAlertDeleteView, params);
                if(mFragments.get(2)==mTimelapsedFragment) {
                    mTimelapsedFragment.setEdit(true);
                } else {
                    mPanoramicFragment.setEdit(true);
                }
                break;
            case 3:
                mMainRelative.addView(mAlertDeleteView, params);
                mPanoramicFragment.setEdit(true);
            default:
                break;
        }
    }

    /**
     * Leaves edit mode: resets the select-all flag, turns off the current fragment's edit state
     * and disables its bar's buttons, then restores the normal title bar and labels.
     */
    public void hideAlbumEdit() {
        isAllChosen = false;
        // The fragment type, not the tab index, decides what to reset, which covers index 2
        // holding either optional fragment.
        Fragment currentFragment = mFragments.get(mTabLayout.getSelectedTabPosition());
        if (currentFragment != null) {
            if (currentFragment instanceof PhotoFragment) {
                // isAdded guards against a fragment that is not yet attached, such as during the
                // early page-change callback.
                if (mPhotoFragment != null && mPhotoFragment.isAdded()) {
                    mPhotoFragment.setEdit(false);
                    // Only the photo and video fragments have their chosen count cleared here.
                    mPhotoFragment.clearChooseNum();
                }
                mAlbumShare.setEnabled(false);
                mAlbumDelete.setEnabled(false);
            } else if (currentFragment instanceof VideoFragment) {
                if (mVideoFragment != null && mVideoFragment.isAdded()) {
                    mVideoFragment.setEdit(false);
                    mVideoFragment.clearChooseNum();
                }
                mAlbumShare.setEnabled(false);
                mAlbumDelete.setEnabled(false);
            } else if (currentFragment instanceof PanoramicFragment) {
                if (mPanoramicFragment != null && mPanoramicFragment.isAdded()) {
                    mPanoramicFragment.setEdit(false);
                }
                mAlertReadText.setEnabled(false);
                mAlertDeleteText.setEnabled(false);
            } else if (currentFragment instanceof TimelapsedFragment) {
                if (mTimelapsedFragment != null && mTimelapsedFragment.isAdded()) {
                    mTimelapsedFragment.setEdit(false);
                }
                mAlertReadText.setEnabled(false);
                mAlertDeleteText.setEnabled(false);
            }
        }
        // Removing all views is what onBackPressed later detects as edit mode being off.
        mMainRelative.removeAllViews();
        mEditTitleBar.setVisibility(View.GONE);
        mNormalTitleBar.setVisibility(View.VISIBLE);
        mEditTitleTv.setText(R.string.select);
        TextView chooseAllText = (TextView) findView(R.id.title_cancel);
        chooseAllText.setText(R.string.all);
    }

    /**
     * Applies the just-toggled isAllChosen: swaps the select-all button and title labels, enables
     * or disables every action button, then tells the current tab's fragment to select or deselect
     * everything.
     */
    private void changeChoose() {
        if (isAllChosen) {
            TextView chooseAllText = (TextView) findView(R.id.title_cancel);
            chooseAllText.setText(R.string.cancel);
            mEditTitleTv.setText(R.string.deselect);
        } else {
            TextView chooseAllText = (TextView) findView(R.id.title_cancel);
            chooseAllText.setText(R.string.all);
            mEditTitleTv.setText(R.string.all);
        }
        mAlbumShare.setEnabled(isAllChosen);
        mAlbumDelete.setEnabled(isAllChosen);
        mAlertReadText.setEnabled(isAllChosen);
        mAlertDeleteText.setEnabled(isAllChosen);

        switch (mTabLayout.getSelectedTabPosition()) {
            case 0:
                mPhotoFragment.photoAllChoose(isAllChosen);
                break;
            case 1:
                mVideoFragment.videoAllChoose(isAllChosen);
                break;
            case 2:
                // Time-lapse is checked before panorama, which matches index 2 holding time-lapse
                // whenever that fragment exists.
                if (mTimelapsedFragment != null) {
                    mTimelapsedFragment.messageAllChoose(isAllChosen);
                } else if (mPanoramicFragment != null) {
                    mPanoramicFragment.messageAllChoose(isAllChosen);
                }
                break;
            case 3:
                if (mPanoramicFragment != null) {
                    mPanoramicFragment.messageAllChoose(isAllChosen);
                }
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A bar in mMainRelative means edit mode is on, so back first leaves edit mode instead of
        // closing the activity.
        if (mMainRelative.getChildCount() > 0) {
            hideAlbumEdit();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.album_share) {
            shareData();
        } else if (v.getId() == R.id.album_delete || v.getId() == R.id.delete_tv) {
            deleteData();
        } else if (v.getId() == R.id.read_tv) {
            readMessage();
        } else if (v.getId() == R.id.title_edit) {
            showAlbumEdit();
        } else if (v.getId() == R.id.title_cancel) {
            // Flips the state first, because changeChoose reads the new value.
            isAllChosen = !isAllChosen;
            changeChoose();
        } else if (v.getId() == R.id.title_finish) {
            hideAlbumEdit();
        } else if (v.getId() == R.id.title_back) {
            finish();
        }
    }

    /**
     * Read only applies to tabs 2 and 3. On tab 2 the time-lapse fragment wins when present. Edit
     * mode is closed in every case.
     */
    private void readMessage() {
        if (mTabLayout.getSelectedTabPosition() == 3) {
            if (mPanoramicFragment != null) {
                mPanoramicFragment.readMessage();
            }
        } else if (mTabLayout.getSelectedTabPosition() == 2) {
            if (mTimelapsedFragment != null) {
                mTimelapsedFragment.readMessage();
            } else if (mPanoramicFragment != null) {
                mPanoramicFragment.readMessage();
            }
        }
        hideAlbumEdit();
    }

    /**
     * Called with the fragment's current selection count. The title shows a formatted count. For
     * example, 3 on tab 1 formats album_select_video with 3, while 0 shows the plain select text
     * and disables every action button.
     */
    public void selectedData(int selectedCount, boolean chooseAll) {
        // Negative counts are treated as 0.
        if (selectedCount < 0) {
            selectedCount = 0;
        }
        String chooseNum = getString(R.string.select);
        if (selectedCount > 0) {
            switch (mTabLayout.getSelectedTabPosition()) {
                case 0:
                    chooseNum = StringFormatUtils.format(getString(R.string.album_select_photo), selectedCount);
                    break;
                case 1:
                    chooseNum = StringFormatUtils.format(getString(R.string.album_select_video), selectedCount);
                    break;
                default:
                    chooseNum = StringFormatUtils.format(getString(R.string.option_select), selectedCount);
                    break;
            }
        }
        mAlbumShare.setEnabled(selectedCount > 0);
        mAlbumDelete.setEnabled(selectedCount > 0);
        mAlertReadText.setEnabled(selectedCount > 0);
        mAlertDeleteText.setEnabled(selectedCount > 0);
        // When the fragment reports everything chosen, the labels switch to the deselect form so
        // the next title_cancel tap clears the selection.
        if (selectedCount > 0 && chooseAll) {
            isAllChosen = true;
            mEditTitleTv.setText(R.string.deselect);
            TextView chooseAllText = (TextView) findView(R.id.title_cancel);
            chooseAllText.setText(R.string.cancel);
        } else {
            // A partial selection after select-all drops the all-chosen state and restores the
            // select-all label.
            if (isAllChosen) {
                isAllChosen = false;
                TextView chooseAllText = (TextView) findView(R.id.title_cancel);
                chooseAllText.setText(R.string.all);
            }
            mEditTitleTv.setText(chooseNum);
        }
    }

    /**
     * 设置相册的管理按钮是否可见
     */
    public void setCanEdit(boolean canEdit) {
        // Shows the edit button only when the current tab's fragment exists and reports data;
        // index 2 again resolves to time-lapse or panorama by reference.
        switch (mTabLayout.getSelectedTabPosition()) {
            case 0:
                findView(R.id.title_edit).setVisibility(mPhotoFragment != null && mPhotoFragment.hasData() ? View.VISIBLE : View.GONE);
                break;
            case 1:
                findView(R.id.title_edit).setVisibility(mVideoFragment != null && mVideoFragment.hasData() ? View.VISIBLE : View.GONE);
                break;
            case 2:
                if(mFragments.get(2)==mTimelapsedFragment) {
                    findView(R.id.title_edit).setVisibility(mTimelapsedFragment != null && mTimelapsedFragment.hasData() ? View.VISIBLE : View.GONE);
                } else {
                    findView(R.id.title_edit).setVisibility(mPanoramicFragment != null && mPanoramicFragment.hasData() ? View.VISIBLE : View.GONE);
                }
                break;
            case 3:
                findView(R.id.title_edit).setVisibility(mPanoramicFragment != null && mPanoramicFragment.hasData() ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }


}
