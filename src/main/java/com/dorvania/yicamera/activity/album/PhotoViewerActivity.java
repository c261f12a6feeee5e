/*
 * Shows photos in a swipeable pager, either a copy of the album list (or the AI magic list) or a
 * single picture whose path arrives in the album_4g_url extra together with an Alert. onCreate
 * reads the intent extras, builds mList and attaches PhotoPagerAdapter, whose page count leaves
 * out the last entry when isShowItemCount is set. Every button click goes through onClick and acts
 * on the current page's entry. Deleting a local photo removes it from mList and sets isDelete so
 * the next page built plays the scale animation; in single-picture mode, deleting removes the
 * alert and closes the screen. Orientation changes switch the system UI and rebuild all pages,
 * because getItemPosition returns POSITION_NONE.
 */
package com.dorvania.yicamera.activity.album;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.bean.FileInfo;
import com.dorvania.yicamera.db.AlertManager;
import com.dorvania.yicamera.util.BitmapUtil;
import com.dorvania.yicamera.util.ToastUtil;
import com.dorvania.yicamera.util.AlbumUtil;
import com.dorvania.yicamera.util.MediaUriHelper;
import com.dorvania.yicamera.util.FileNameUtils;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.view.ScrollableViewPager;
import com.dorvania.yicamera.view.TouchImageView;
import com.bumptech.glide.Glide;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.ServiceLocator;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.ui.AlbumShareDialogFragment;

import app.config.CountryManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.listener.StorageHelper;

import callback3.ResultCallback;

import app.messages.ImageSavedEvent;

import eventbus.RxBus;

@Route(path = "/camera/photo_viewer")
public class PhotoViewerActivity extends SimpleBarRootActivity implements ViewPager.OnPageChangeListener {

    protected ScrollableViewPager mViewPager;
    public PhotoPagerAdapter adapter;
    private String pic4GUrl;
    private boolean isShow4GPic;
    /**
     * One-shot flag: set after a photo is deleted and cleared by the next instantiateItem call,
     * which attaches the scale animation to that page.
     */
    protected boolean isDelete;
    private ScaleAnimation animation;
    protected List<FileInfo> mList;
    private Alert alert;
    /**
     * When true, the last entry of mList is never paged, so both the adapter count and the count
     * checked after deletion are one less than the list size.
     */
    protected boolean isShowItemCount;
    /**
     * Toggled by the fullscreen buttons and read by instantiateItem to choose the page layout, and
     * by back navigation to leave landscape instead of closing.
     */
    private boolean isFullScreen = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needTransparent = false;
        setContentView(R.layout.T4);
        setNavigationIcon(R.drawable.W30);
        setNeedTransparent(true);
        // Keeps the screen on while this activity is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setBaseLineTitleBarColor(getResources().getColor(R.color.D));
        int selectedPosition = getIntent().getIntExtra("position", 0);
        pic4GUrl = getIntent().getStringExtra("album_4g_url");
        isShow4GPic = getIntent().getBooleanExtra("album_show_4g", false);
        alert = getIntent().getParcelableExtra("alertInfo");
        isShowItemCount = getIntent().getBooleanExtra("isShowItemCount", false);
        mViewPager = (ScrollableViewPager) findViewById(R.id.D20);
        // Album mode copies the entries into a new list, so removing a page later does not change
        // the list held by AlbumUtil.
        if (!isShow4GPic) {
            mList = new ArrayList<FileInfo>();
            boolean aiMagic = getIntent().getBooleanExtra("KEY_AI_MAGIC", false);
            mList.addAll(aiMagic ? AlbumUtil.getInstance().getAiMagicList() : AlbumUtil.getInstance().getAlbumList());
            findView(R.id.iI).setVisibility(View.INVISIBLE);
            findView(R.id.kI).setVisibility(View.INVISIBLE);
        } else {
            // Single-picture mode wraps the path in a one-entry list with only fileName set; the
            // title for this mode is a fixed string, so filePath is never read.
            FileInfo fileInfo = new FileInfo();
            fileInfo.fileName = pic4GUrl;
            ArrayList<FileInfo> list = new ArrayList<>();
            list.add(fileInfo);
            mList = list;
            findView(R.id.iI).setVisibility(View.VISIBLE);
            findView(R.id.kI).setVisibility(View.VISIBLE);
        }
        adapter = new PhotoPagerAdapter();
        mViewPager.setAdapter(adapter);
        // The page-change listener is added after the initial page is selected, so the title for
        // the starting page is set explicitly on the next line.
        mViewPager.setCurrentItem(selectedPosition);
        mViewPager.addOnPageChangeListener(this);
        setPhotoViewTitle(selectedPosition);
        // Grows the view from zero to full size around its centre over 300 ms; it is shared by
        // every page that is built just after a deletion.
        animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);

        findView(R.id.ud0).setOnClickListener(this);
        findView(R.id.jI).setOnClickListener(this);
        findView(R.id.hI).setOnClickListener(this);
        findView(R.id.iI).setOnClickListener(this);
        findView(R.id.kI).setOnClickListener(this);
        findView(R.id.oG).setOnClickListener(this);
    }

    @Override
    public void onNavigationIconClick(View v) {
        // In fullscreen, back navigation only returns to portrait and clears the flag; the
        // activity closes only on a press outside fullscreen.
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isFullScreen = !isFullScreen;
        } else {
            super.onNavigationIconClick(v);
        }

    }


    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        setPhotoViewTitle(position);
    }

    /**
     * Builds the title from the entry's filePath using TimeUtil helpers; single-picture mode
     * always uses a fixed string and colour instead.
     */
    public void setPhotoViewTitle(int position) {
        if (isShow4GPic) {
            setTitle(getResources().getString(R.string.o10));
            setTitleTextColor(getResources().getColor(R.color.Ny));
            return;
        }
        String title = getString(R.string.JH2) + " ";
        // An out-of-range position leaves the title as the prefix plus a space, and that title is
        // never applied because setTitle below is also guarded.
        if (mList.size() > position) {
            title = TimeUtil.formatRelativeDayString(getString(R.string.JH2), getString(R.string.vC),
                    mList.get(position).filePath);
        }

        try {
            // A null day string falls back to a 12-hour conversion of the whole filePath;
            // otherwise the formatted time of filePath from index 10 onward is appended. Any
            // exception here, such as a short or null path, leaves the title as built so far.
            if (title == null)
                title = TimeUtil.convertTo12Hour(mList.get(position).filePath);
            else
                title += TimeUtil.formatTimeString(mList.get(position).filePath.substring(10));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (mList.size() > position) {
            setTitle(title);
        }
        setTitleTextColor(getResources().getColor(R.color.Ny));
    }

    /**
     * 删除单个照片
     */
    public void deletePhoto(final FileInfo fileInfo, final int position) {
        // The left button performs the deletion; the right button does nothing.
        getHelper().showConfirmDialog(R.string.HW, new DialogClickListener() {
            @Override
            public void onRightClick(SimpleDialogFragment fragment) {

            }

            @Override
            public void onLeftClick(SimpleDialogFragment fragment) {
                File f = new File(fileInfo.fileName);
                f.delete();
                AlbumUtil.getInstance().deletePhotos(String.valueOf(fileInfo.fileType));

                try {
                    // Errors from removing the entry or refreshing the adapter are only logged, so
                    // the toast and title update below still run.
                    mList.remove(position);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    AntsLog.e("TAG", "delete photo error " + e.toString());
                }
                isDelete = true;
                int listSize = mList.size();
                // With isShowItemCount set and two entries left after removal, one page is still
                // shown and the viewer stays open; with one entry left the count is zero and the
                // activity finishes.
                int showListSize = isShowItemCount ? listSize - 1 : listSize;
                getHelper().showToast(R.string.Xi1);
                if (showListSize > 0) {
                    // Refreshes the title for whichever page the pager now shows after the adapter
                    // rebuilt its pages.
                    setPhotoViewTitle(mViewPager.getCurrentItem());
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each action applies to the current page; an index past the end of the list, for example
        // after the list was emptied, ignores the click.
        int selected = mViewPager.getCurrentItem();
        if (selected >= mList.size()) {
            return;
        }
        FileInfo photo = mList.get(selected);
        if (v.getId() == R.id.ud0) {
            sharePhoto(photo.fileName);
        } else if (v.getId() == R.id.hI) {  //删除
            // In single-picture mode, delete removes the alert on the server side instead of a
            // local file.
            if (isShow4GPic) {
                deleteMsg();
            } else {
                deletePhoto(photo, selected);
            }
        } else if (v.getId() == R.id.jI) {    //分享
            // China servers use AlbumShareDialogFragment; others send a plain ACTION_SEND intent
            // through sharePhoto.
            if (CountryManager.isChinaServer()) {
                AlbumShareDialogFragment.Companion.create(false, photo.fileName).show(this);
            } else {
                sharePhoto(photo.fileName);
            }
        } else if (v.getId() == R.id.iI) {  //保存
            // Decodes the picture at pic4GUrl and saves it with a watermark; the callback gets the
            // stored path, posts ImageSavedEvent and registers the path with StorageHelper when
            // the locator has one. Without a path, only a toast is shown.
            if (pic4GUrl != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(pic4GUrl);
                FileNameUtils.saveBitmapWithWatermark(bitmap, false, this, (storePath) -> {
                    ToastUtil.showShortToast(R.string.Bb1);
                    RxBus.getInstance().post(new ImageSavedEvent());
                    StorageHelper storageHelper = ServiceLocator.find(StorageHelper.class);
                    if (storageHelper != null) {
                        storageHelper.initStorePath(this, storePath);
                    }
                });
            } else {
                ToastUtil.showShortToast(R.string.xb1);
            }
        } else if (v.getId() == R.id.kI) {  //全屏
            // Only the requested orientation changes here; the resulting layout work happens in
            // onConfigurationChanged.
            if (isFullScreen) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            isFullScreen = !isFullScreen;
        } else if (v.getId() == R.id.oG) {  //退出全屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isFullScreen = false;
        }

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the Wg view and the title bar, enters sticky immersive fullscreen and
        // shows the exit-fullscreen button; portrait reverses each of these steps.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findView(R.id.Wg).setVisibility(View.GONE);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            findView(R.id.oG).setVisibility(View.VISIBLE);
            hideTitleBar(true);
        } else {
            findView(R.id.Wg).setVisibility(View.VISIBLE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            hideTitleBar(false);
            findView(R.id.oG).setVisibility(View.GONE);
        }
        // Because getItemPosition returns POSITION_NONE, this recreates every page, so the layout
        // chosen from isFullScreen is applied again.
        adapter.notifyDataSetChanged();
    }
    /**
     * These static accessors return private fields of the given instance.
     */
    public static boolean isShow4GPic(PhotoViewerActivity photoViewerActivity){
        return photoViewerActivity.isShow4GPic;
    }
    public static boolean isFullScreen(PhotoViewerActivity photoViewerActivity){
        return photoViewerActivity.isFullScreen;
    }
    public static ScaleAnimation getAnimation(PhotoViewerActivity photoViewerActivity){
        return photoViewerActivity.animation;
    }
    private void deleteMsg() {
        getHelper().showConfirmDialog(R.string.h3, new DialogClickListener() {
            @Override
            public void onRightClick(SimpleDialogFragment fragment) {

            }

            @Override
            public void onLeftClick(SimpleDialogFragment fragment) {
                // Runs the alert deletion through the static wrapper, which calls doDelete.
                deleteAlert(PhotoViewerActivity.this);
            }
        });
    }

    /**
     * 删除告警消息
     */
    public static void deleteAlert(PhotoViewerActivity photoViewerActivity) {
        photoViewerActivity.doDelete();
    }

    /**
     * Deletes the single alert for the current user's account. On a true result it stores
     * isDeleteAlertVideo as true, shows the success toast, sets RESULT_CANCELED and finishes; a
     * false result or a failure shows the error toast and keeps the viewer open.
     */
    private void doDelete() {
        showLoading();
        List<Alert> alertList = new ArrayList<Alert>();
        alertList.add(alert);
        User user = AccountManager.getInstance().getUser();
        AlertManager.getInstance().deleteAlerts(user.getUserAccount(), alertList, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    dismissLoading();
                    SecurePreferences.getDefault().putBoolean("isDeleteAlertVideo", true);
                    getHelper().showToast(R.string.nz0);
                    setResult(RESULT_CANCELED);
                    finish();
                } else {
                    dismissLoading();
                    getHelper().showToast(R.string.mz0);
                }
            }

            @Override
            public void onFailure() {
                dismissLoading();
                getHelper().showToast(R.string.mz0);
            }
        });
    }

    /**
     * Asks the media scanner to index the file through a broadcast; for videos it also notifies
     * AlbumUtil with the application context.
     */
    private void scanFile(Context context, String fileName, boolean isVideo) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(fileName));
        intent.setData(uri);
        context.sendBroadcast(intent);
        if (isVideo) {
            AlbumUtil.getInstance().notifyVideoAdded(getApplicationContext(), fileName);
        }
    }

    public void sharePhoto(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            Uri photoUri = getFileUri(filePath);
            if (photoUri != null) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
                shareIntent.setType("image/*");
                startActivity(shareIntent);
            }
        }
    }

    /**
     * Converts the file into a content Uri through MediaUriHelper rather than using a file Uri.
     */
    private Uri getFileUri(String mPath) {
        Uri contentUri;
        File file = new File(mPath);
        contentUri = MediaUriHelper.getContentUri(this, file);
        return contentUri;
    }

    public final class PhotoPagerAdapter extends PagerAdapter {
        public PhotoPagerAdapter() {
        }

        @Override
        public int getCount() {
            // For example, five entries with isShowItemCount set give four pages.
            return isShowItemCount ? mList.size() - 1 : mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the TouchImageView itself, so the match is by identity.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String path = mList.get(position).fileName;
            TouchImageView image = new TouchImageView(PhotoViewerActivity.this);
            // Consumes the flag so only the first page built after a deletion animates.
            if (isDelete) {
                isDelete = false;
                image.setAnimation(animation);
                animation.startNow();
            }
            // Fullscreen pages fill the container in both directions and fit the image centred;
            // other pages fill the width and wrap their height.
            if (isFullScreen) {
                image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            // In single-picture mode with no path, only the placeholder drawable is shown and
            // nothing is loaded.
            if (isShow4GPic && path==null) {
                image.setImageResource(R.drawable.f80);
            } else {
                // Images wider than 4000 px load at a fixed target size: with screenShortSide
                // 1080, that is 3240 by 16200 / 28 = 578 px after integer division.
                if (BitmapUtil.getImageSize(path)[0] > 4000) {  // very wide images are loaded at a reduced size
                    Glide.with(PhotoViewerActivity.this).asBitmap().load(path).override(DisplayUtil.screenShortSide * 3, DisplayUtil.screenShortSide * 15 / 28).placeholder(R.drawable.f80).into(image);
                } else {
                    Glide.with(PhotoViewerActivity.this).asBitmap().load(path).placeholder(R.drawable.f80).into(image);
                }
            }
            container.addView((View) image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            // Removes the view added in instantiateItem, since each page object is the view
            // itself.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Forces every page to be destroyed and rebuilt on notifyDataSetChanged, so a deleted
            // entry's view does not stay in the pager and layout changes take effect.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
