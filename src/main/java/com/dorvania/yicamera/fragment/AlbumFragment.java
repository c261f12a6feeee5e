/*
 * Runs an album screen with two pages, photos then videos, kept in step with a radio group, plus
 * an edit mode for picking items. Edit mode swaps the title bar and attaches a share/delete bar to
 * the host activity's root layout. selectedData turns a selection count into the title text, the
 * select-all state and whether share and delete are enabled. Share and delete act on the current
 * page's fragment, and both end by leaving edit mode. setVideo and setShow only take effect if
 * called before onCreateView, which reads the flags they set.
 */
package com.dorvania.yicamera.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.activity.album.AlbumActivity;
import com.dorvania.yicamera.adapter.BaseFragmentPagerAdapter;
import com.dorvania.yicamera.base.ActivityHelper;
import com.dorvania.yicamera.util.AlbumManager;
import com.dorvania.yicamera.view.ScrollableViewPager;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.callspi.app.BaseFragment;

import java.util.ArrayList;

public class AlbumFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, View.OnTouchListener {
    private TextView albumAllChoose;
    private TextView albumTitle;
    private ImageView imageEdit;
    private ImageView imageBack;
    private ScrollableViewPager albumViewPager;
    private RadioGroup albumRadioGroup;
    /**
     * Read only in onCreateView to pick the starting tab, so it must be set before the view is
     * built.
     */
    private boolean isVideo;
    private boolean isBack;
    /**
     * True while the select-all toggle is on; cleared on leaving edit mode and when selectedData
     * sees fewer items than the page total.
     */
    private boolean isAllChoosed;
    private PhotoFragment photoFragment;
    private VideoFragment videoFragment;
    /**
     * Inflated without a parent and added to or removed from mainRelative as edit mode starts and
     * ends, so it sits over the host's layout rather than inside this fragment's view.
     */
    private View deleteLayout;
    private TextView shareTextView;
    private TextView deleteTextView;
    private View titleLayoutShow;
    private View titleLayoutEdit;
    /**
     * Assigned only when the host is MainActivity or AlbumActivity; for any other host it stays
     * null.
     */
    private ViewGroup mainRelative;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album, null);
        photoFragment = new PhotoFragment();
        videoFragment = new VideoFragment();
        // Array order fixes the page indices, photos at 0 and videos at 1; every getCurrentItem()
        // check in this class depends on it.
        Fragment[] fragments = new Fragment[]{photoFragment, videoFragment};

        if (getActivity() instanceof MainActivity) {
            mainRelative = mActivity.findViewById(R.id.rl_main);
        } else if (getActivity() instanceof AlbumActivity) {
            mainRelative = mActivity.findViewById(R.id.mainRelative1);
        }
        deleteLayout = LayoutInflater.from(getActivity()).inflate(R.layout.layout_album_edit, null);
        albumTitle = (TextView) view.findViewById(R.id.tv_cloud_mode);
        albumAllChoose = (TextView) view.findViewById(R.id.tv_all_select);
        imageEdit = (ImageView) view.findViewById(R.id.iv_cloud_mode);
        imageBack = (ImageView) view.findViewById(R.id.image_back);
        titleLayoutShow = view.findViewById(R.id.titleLayoutShow);
        titleLayoutEdit = view.findViewById(R.id.titleLayoutEdit);
        shareTextView = (TextView) deleteLayout.findViewById(R.id.shareTextView);
        deleteTextView = (TextView) deleteLayout.findViewById(R.id.deleteTextView);
        if (isBack) {
            imageBack.setVisibility(View.VISIBLE);
        }
        albumRadioGroup = (RadioGroup) view.findViewById(R.id.rg_cloud);
        albumRadioGroup.setOnCheckedChangeListener(this);
        albumViewPager = (ScrollableViewPager) view.findViewById(R.id.albumViewPager);
        albumViewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments));
        // Swiping checks the radio button at the same index, which fires onCheckedChanged and asks
        // the pager for the page it already shows, so the radio group's child order must match the
        // pager's.
        albumViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                ((RadioButton) albumRadioGroup.getChildAt(position)).setChecked(true);
            }
        });

        // The checked-change listener is already registered, so this also moves the pager and sets
        // the edit icon's visibility.
        if (isVideo) {
            RadioButton radioVideo = (RadioButton) view.findViewById(R.id.rb_video);
            radioVideo.setChecked(true);
        } else {
            RadioButton radioPhoto = (RadioButton) view.findViewById(R.id.rb_recording);
            radioPhoto.setChecked(true);
        }
        // Share and delete stay disabled until at least one item is selected.
        shareTextView.setEnabled(false);
        deleteTextView.setEnabled(false);
        imageEdit.setOnClickListener(this);
        imageBack.setOnClickListener(this);
        shareTextView.setOnClickListener(this);
        deleteTextView.setOnClickListener(this);
        deleteLayout.setOnTouchListener(this);
        albumAllChoose.setOnClickListener(this);
        view.findViewById(R.id.iv_cancel_select).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Album counts may have changed while the fragment was hidden, so the edit icon is
        // re-evaluated on every resume.
        childFragmentShowEditButton();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Intentionally does not save any state.
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The edit icon shows only when the page's count from AlbumManager is above zero.
        if (checkedId == R.id.rb_recording) {
            showEditButton(AlbumManager.getInstance().getPhotoCount() > 0);
            albumViewPager.setCurrentItem(0);
        } else if (checkedId == R.id.rb_video) {
            showEditButton(AlbumManager.getInstance().getVideoCount() > 0);
            albumViewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cloud_mode:
                showAlbumEdit();
                break;
            case R.id.iv_cancel_select:
                hiddenAlbumEdit();
                break;
            case R.id.tv_all_select:
                // Toggled before albumAllChoose, which reads the new value.
                isAllChoosed = !isAllChoosed;
                albumAllChoose();
                break;
            case R.id.shareTextView:
                shareData();
                break;
            case R.id.deleteTextView:
                deleteData();
                break;
            case R.id.image_back:
                getActivity().finish();
                break;
        }
    }

    /**
     * Leaving edit mode resets the bars and only the current page's fragment; this is enough
     * because paging is locked for the whole time editing is on.
     */
    public void hiddenAlbumEdit() {
        isAllChoosed = false;
        albumTitle.setText(R.string.photo_all);
        albumAllChoose.setText(R.string.all_select);
        imageEdit.setEnabled(true);
        albumAllChoose.setEnabled(false);
        shareTextView.setEnabled(false);
        deleteTextView.setEnabled(false);
        titleLayoutShow.setVisibility(View.VISIBLE);
        titleLayoutEdit.setVisibility(View.GONE);
        mainRelative.removeView(deleteLayout);
        if (albumViewPager.getCurrentItem() == 0) {
            photoFragment.setEdit(false);
            photoFragment.clearChooseNum();
        } else {
            videoFragment.setEdit(false);
            videoFragment.clearChooseNum();
        }
        albumViewPager.setScrollable(true);
    }

    /**
     * Applies isAllChoosed to labels, buttons and the current page's fragment together, so they
     * cannot disagree.
     */
    private void albumAllChoose() {
        if (isAllChoosed) {
            albumAllChoose.setText(R.string.not_all_select);
            albumTitle.setText(R.string.all_cancel);
        } else {
            albumAllChoose.setText(R.string.all_select);
            albumTitle.setText(R.string.photo_all);
        }
        shareTextView.setEnabled(isAllChoosed);
        deleteTextView.setEnabled(isAllChoosed);
        if (albumViewPager.getCurrentItem() == 0) {
            photoFragment.photoAllChoose(isAllChoosed);
        } else {
            videoFragment.videoAllChoose(isAllChoosed);
        }
    }

    /**
     * Example on the photo page with photoCount 3: num 3 sets the all_cancel title and turns
     * select-all on; num 2 shows photo_select formatted with 2 and turns select-all off if it was
     * on; num 0 or less shows photo_all and disables both buttons.
     */
    public void selectedData(int num) {
        if (num < 0) {
            num = 0;
        }
        String title = getString(R.string.photo_all);
        int count = 0;
        // count stays 0 when nothing is selected, and the num > 0 check below keeps 0 == 0 from
        // counting as all selected.
        if (num > 0) {
            if (albumViewPager.getCurrentItem() == 0) {
                count = AlbumManager.getInstance().photoCount;
                title = StringFormatUtils.format2(getString(R.string.photo_select), num);
            } else {
                count = AlbumManager.getInstance().videoCount;
                title = StringFormatUtils.format2(getString(R.string.video_select), num);
            }
        }
        shareTextView.setEnabled(num > 0);
        deleteTextView.setEnabled(num > 0);
        if (num > 0 && num == count) {
            albumTitle.setText(R.string.all_cancel);
            albumAllChoose.setText(R.string.not_all_select);
            isAllChoosed = true;
        } else {
            if (isAllChoosed) {
                isAllChoosed = false;
                albumAllChoose.setText(R.string.all_select);
            }
            albumTitle.setText(title);
        }
    }

    private void showAlbumEdit() {
        // Disabling the edit icon keeps this from running again while editing, which would try to
        // add deleteLayout a second time.
        imageEdit.setEnabled(false);
        albumAllChoose.setEnabled(true);
        titleLayoutShow.setVisibility(View.GONE);
        titleLayoutEdit.setVisibility(View.VISIBLE);
        // Animates the edit title bar's vertical offset to 0 over 500 ms, slowing sharply near the
        // end.
        titleLayoutEdit.animate()
                .setStartDelay(0)
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator(3f))
                .setDuration(500)
                .start();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // ALIGN_PARENT_BOTTOM takes effect only if mainRelative is a RelativeLayout.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mainRelative.addView(deleteLayout, layoutParams);
        if (albumViewPager.getCurrentItem() == 0) {
            photoFragment.setEdit(true);
        } else {
            videoFragment.setEdit(true);
        }
        // Locking the pager keeps the page being edited as the current one until hiddenAlbumEdit
        // unlocks it.
        albumViewPager.setScrollable(false);
    }

    private void shareData() {
        ArrayList<Uri> uris;
        String type;
        if (albumViewPager.getCurrentItem() == 0) {
            uris = photoFragment.getShareUris();
            type = "image/*";
        } else {
            uris = videoFragment.getShareUris();
            type = "video/*";
        }

        // With nothing selected, a toast names the current page's media type instead of launching
        // the chooser.
        if (uris.size() > 0) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            shareIntent.setType(type);
            // Request code 3002 is matched in onActivityResult to leave edit mode when the share
            // activity returns.
            startActivityForResult(shareIntent, 3002);
        } else {
            int strRes = R.string.selectPhoto;
            if (albumViewPager.getCurrentItem() == 1) {
                strRes = R.string.selectVideo;
            }
            ((ActivityHelper) getHelper()).showToast(strRes);
        }
    }

    /**
     * Asks for confirmation with a page-specific message; only the left button deletes.
     */
    private void deleteData() {
        String message = getString(R.string.delete_photo_confirm);
        if (albumViewPager.getCurrentItem() == 1) {
            message = getString(R.string.delete_video_confirm);
        }
        ((ActivityHelper) getHelper()).showConfirmDialog(message, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                // Reads the pager and child fragments through the static accessors when the button
                // is pressed, so the page checked is the one current at that moment.
                if (getViewPager(AlbumFragment.this).getCurrentItem() == 0) {
                    getPhotoFragment(AlbumFragment.this).deletePhoto();
                } else {
                    getVideoFragment(AlbumFragment.this).deleteVideo();
                }
                ((ActivityHelper) getHelper()).showToast(R.string.delete_success);
                // hiddenAlbumEdit followed by selectedData(0) puts the title back to photo_all and
                // disables both buttons.
                hiddenAlbumEdit();
                selectedData(0);
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {

            }
        });
    }

    // Consumes touches so they do not reach the views below the edit bar.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Reports whether edit mode is showing; returns false before the view exists.
     */
    public boolean getDelete() {
        if (titleLayoutEdit == null) {
            return false;
        }
        return titleLayoutEdit.getVisibility() == View.VISIBLE;
    }

    /**
     * GONE rather than INVISIBLE, so the icon takes no space when hidden.
     */
    public void showEditButton(boolean enable) {
        if (enable) {
            imageEdit.setVisibility(View.VISIBLE);
        } else {
            imageEdit.setVisibility(View.GONE);
        }
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    /**
     * Reloads both pages; the child fragments are created in onCreateView, so this must come after
     * it.
     */
    public void initAlbum() {
        photoFragment.initPhoto();
        videoFragment.initVideo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the share activity ends edit mode, whatever the result code.
        if (requestCode == 3002) {
            hiddenAlbumEdit();
        }
    }

    public void setShow(boolean back) {
        isBack = back;
    }

    /**
     * Shows the edit icon only when the current page's AlbumManager count is above zero.
     */
    public void childFragmentShowEditButton() {
        if (albumViewPager.getCurrentItem() == 0) {
            showEditButton(AlbumManager.getInstance().getPhotoCount() > 0);
        } else {
            showEditButton(AlbumManager.getInstance().getVideoCount() > 0);
        }
    }

    /**
     * Static accessors hand out the private views and child fragments, as the delete dialog's
     * listener does.
     */
    public static RadioGroup getRadioGroup(AlbumFragment fragment) {
        return fragment.albumRadioGroup;
    }

    public static ScrollableViewPager getViewPager(AlbumFragment fragment) {
        return fragment.albumViewPager;
    }

    public static PhotoFragment getPhotoFragment(AlbumFragment fragment) {
        return fragment.photoFragment;
    }

    public static VideoFragment getVideoFragment(AlbumFragment fragment) {
        return fragment.videoFragment;
    }
}
