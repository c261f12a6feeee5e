/*
 * Shows one live, preview, upcoming or replay stream with comments, scrolling barrage text, likes,
 * audience avatars, an author notice, screenshots and sharing. onCreate wires the views, reads the
 * video record from the intent, and loadVideoInfo either starts playback or resolves a URL before
 * fetching counts, notice, state and the first comments. listComments keeps the oldest comment at
 * index 0, and two time cursors bound the next forward poll and the next backward page. mHandler
 * runs a five-second new-comment poll and a 200 ms barrage tick that replays recent comments in
 * landscape. liveState, refreshed by polls that return a state, picks which controls show and how
 * back or close ends the session.
 */
package com.dorvania.yicamera.activity.livePGC;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.BaseActivity;
import com.dorvania.yicamera.activity.album.AlbumActivity;
import com.dorvania.yicamera.adapter.AudienceAvatarAdapter;
import com.dorvania.yicamera.adapter.PgcCommentAdapter;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.LiveApi;
import com.dorvania.yicamera.base.ShareManager;
import com.dorvania.yicamera.bean.Account;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.LivePGCCommentInfo;
import com.dorvania.yicamera.bean.LivePGCReplayInfo;
import com.dorvania.yicamera.bean.LivePGCVideoInfo;
import com.dorvania.yicamera.bean.WeiboAuthInfo;
import com.dorvania.yicamera.device.CameraManager;
import com.dorvania.yicamera.fragment.SimpleDialogFragment;
import com.dorvania.yicamera.listener.DialogActionListener;
import com.dorvania.yicamera.listener.WeiboAuthListener;
import com.dorvania.yicamera.net.weibo.request.LiveCloseRequest;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.util.FileUtil;
import com.dorvania.yicamera.util.MediaScanner;
import com.dorvania.yicamera.view.AlertPullToRefresh;
import com.dorvania.yicamera.view.CircularImageView;
import com.dorvania.yicamera.view.FavorLayout;
import com.dorvania.yicamera.view.LoadingOverlay;
import com.dorvania.yicamera.view.media.IjkVideoView;
import com.bumptech.glide.i;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.log.AntsLog;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.d;
import master.flame.danmaku.danmaku.model.c;
import master.flame.danmaku.danmaku.model.e;
import master.flame.danmaku.danmaku.model.l;
import master.flame.danmaku.ui.widget.DanmakuView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class LivePGCPlayerActivity extends BaseActivity implements View.OnClickListener, View.OnLayoutChangeListener,
        CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "LivePGCPlayerActivity";
    /**
     * Message codes handled by mHandler: a finished screenshot whose obj is the saved image path,
     * one round of new-comment polling, and one barrage tick.
     */
    private static final int HANDLE_MSG_SCREEN_SHOT = 1000;
    private static final int HANDLE_MSG_FETCH_NEW_COMMENTS = 1001;
    private static final int HANDLE_MSG_BARRAGE_SHOW_POLLING = 1002;

    // View
    private ImageButton ibQuitPortrait;//返回按钮
    private EditText edtContent;//评论
    private EditText edtNotice;//公告
    private RelativeLayout keyboardLayout;
    private FavorLayout portraitFavorLayout;//竖屏点赞视图
    private FavorLayout landscapeFavorLayout;//横屏点赞视图
    private IjkVideoView mVideoView;//视频
    private LoadingOverlay loadingView;
    private RelativeLayout videoContainer;//含有视频的父容器
    /**
     * Placeholder row shown while no comments exist. It is assigned only in the adapter's
     * onCreateViewHolder, so centerNoCommentsView does nothing until that row has been created.
     */
    View noCommentsView;//没有评论视图
    private ImageButton ibFullScreenOut;//退出横屏
    private ImageButton ibFullScreenOut2;//退出横屏
    private RelativeLayout rlTitleBarPortrait;//头部竖屏信息
    private RelativeLayout rlTitleBarLandscape;
    private RelativeLayout rlStatusPortrait;//头像用户名等
    private RelativeLayout rlAvatarWithStatusPortrait;//头像部分
    private LinearLayout llStatusPortraitSub2;//头像部分
    private LinearLayout llComment;//评论部分
    private LinearLayout llNotice;//公告部分
    private ImageButton ibFullScreenIn;//全屏按钮
    private ImageButton ibScreenShotLandscape;//横屏截图
    private ImageButton ibMuteLandscape;//横屏状态静音
    private ImageButton ibScreenShotPortrait;//竖屏截图
    private ImageButton ibMutePortrait;//竖屏状态静音
    private ImageButton ibContentSet;//评论设置
    private CircularImageView civAvatarPortrait;//用户图像
    private TextView tvTitlePortrait;//标题栏竖屏
    private TextView tvTitleLandscape;//标题栏横屏标题
    private TextView tvTimeLandscape;//标题栏横屏播放时间
    private TextView tvLiveUserNamePortrait;//自己用户名
    private TextView tvLiveOrReplay;//实时或者回放
    private TextView tvPreviewLabel;//直播间预览图标
    private TextView tvPreviewTips;//直播间预览提示
    private TextView tvCurrentAudience;//当前观众信息
    private TextView tvGoBackBottom;//返回底部
    private TextView tvReplayRefresh;//点击图标刷新/点击生成回放
    private TextView tvHour;//倒计时小时
    private TextView tvMin;//倒计时分钟
    private TextView tvSec;//倒计时秒
    /**
     * rvAudience lays avatars out horizontally through initAudienceList; recyclerView holds the
     * comment rows bound by commentAdapter.
     */
    private RecyclerView rvAudience, recyclerView;//观众列表
    private LinearLayout llRightActionBarLandscape;
    private ImageButton ibCrossScreenShareLandscape;//横屏状态分享
    private CheckBox cbCrossScreenLikeLandscape;//横屏状态赞
    private CheckBox cbCrossScreenBarrageLandscape;//横屏状态弹幕
    private CheckBox cbCrossScreenLikePortrait;//竖屏状态赞
    private ImageView ivSharePortrait;//竖屏状态分享
    private TextView tvContentSend;//评论发送按钮
    private LinearLayout llTitleBarUpsideDown;
    private LinearLayout countDownTime;//竖屏倒计时时间
    private CheckBox cbPlayPause, cbPlayPauseCenterInPlayer;//播放暂停
    private TextView tvPlayedVideoTime, tvTotalVideoTime;//当前视频播放位置
    private SeekBar sbVideoSeekBar;//视频进度条
    private DanmakuView mDanMaKuView;//弹幕视图
    /**
     * Built on the first screenshot by createSnapshotPopup and reused afterwards; later shots only
     * rebind its image, caption and click handlers.
     */
    private PopupWindow snapshotPopupWindow;
    /**
     * Created lazily by showFinishPopup the first time the author backs out of a LIVING show;
     * handleBackOrQuit reshows the same window on later presses.
     */
    private PopupWindow finishPopupWindow;//完成窗口
    /**
     * Assigned createParser(null) in initDanmaku and handed to the danmaku view; showBarrage also
     * reads mParser.d().g() for every item it adds.
     */
    private master.flame.danmaku.danmaku.a.a_2 mParser;
    private DanmakuContext mDanmakuContext;

    /**
     * Unlike the other handlers this one is created in onResume, so progressRunnable can only be
     * posted after the first resume.
     */
    private Handler progressHandler;

    /**
     * Like count mirrored on both like boxes. loadVideoInfo sets it from the server, a successful
     * like raises it, and a poll raises it only when it is already non-zero and the server reports
     * more.
     */
    private int favorCount;//赞的数目
    /**
     * Read from the intent with -1 as default and only logged in this class.
     */
    private int pageFrom;//页面

    private LivePGCVideoInfo videoInfo;
    /**
     * 来自信息的提取
     */
    private String authorId;// 直播的用户id
    private String liveUid;// 直播的id，非shareid
    private String liveWeiboId;
    /**
     * Holds LIVING, PREVIEW, STOPPED, PREVUE or empty. Most checks ignore case, but updateNotice's
     * PREVIEW test, handleBackOrQuit, buildShareContent, the rendering-start branch and the
     * applyLiveState switch compare exactly, so those react only to upper-case values.
     */
    private String liveState;// 用于控制 直播/回放
    /**
     * Request URL that LiveApi.getPlayUrl turns into a playable address. loadVideoInfo tries
     * playUrl before this one, while retryRunnable tries this one first.
     */
    private String playUrlRequest;
    /**
     * Last notice loaded from the server or accepted by postNotice; onLayoutChange compares the
     * edit box against it to decide whether to post, and puts it back in the box when a post
     * fails.
     */
    private String notice;

    LinearLayoutManager commentLayoutManager;
    /**
     * Local comment list ordered oldest first: initial comments and older pages go to the front,
     * polled ones to the back. The adapter, the barrage tick and both time cursors all read it.
     */
    public LinkedList<LivePGCCommentInfo> listComments = new LinkedList<>();
    private PgcCommentAdapter commentAdapter;
    private AudienceAvatarAdapter audienceAdapter;

    private AlertPullToRefresh commentRefreshLayout;//数据刷新
    private Handler controlsHandler;

    /**
     * Start time in seconds since the epoch, compared in onResume with the current time divided by
     * 1000.
     */
    private long liveStartTime;
    /**
     * Seconds left before the show starts. onResume sets it only when the start is still ahead;
     * updateCountDown shows and decrements it once per second, and loadVideoInfo does nothing
     * while it is above zero.
     */
    private int countDownSeconds;
    private Handler countDownHandler;

    private Handler retryHandler;

    /**
     * Forward cursor passed to getVideoInfo when polling for newer comments. The 3600 default
     * stays in use only if the first load returns no comments; afterwards it is the createdTime of
     * the newest local comment.
     */
    private long newCommentsStartTime = 3600L;
    /**
     * Backward cursor for pulling older pages: the createdTime of the oldest comment loaded,
     * updated by loadVideoInfo and prependComments.
     */
    private long oldCommentsStartTime;

    private String playUrl;

    /**
     * Server id of the show; sent as a string to getVideoInfo, like and postLeave, and as an int
     * to postComment, postNotice and getReplayInfo.
     */
    private int showId;
    /**
     * True between onResume and onPause; a screenshot whose scan finishes while paused shows no
     * popup.
     */
    private boolean mResumed;
    /**
     * Playback position in milliseconds taken in onPause; onResume seeks back to it only for
     * replays and only when it is above zero.
     */
    private int mSavedPosition;
    /**
     * False selects replay behaviour: seeking, the progress loop and the landscape played-time
     * label only act while it is false.
     */
    private boolean isLive;
    private boolean isMute;
    /**
     * Whether the player bars are on screen; onResume sets it true and each hideControls call
     * flips it.
     */
    private boolean isControlsVisibility;
    /**
     * Gates the barrage tick message; once false, arriving ticks do nothing and are not re-posted.
     * Cleared in onDestroy.
     */
    private boolean isCommentPollingON = true;
    /**
     * Keeps a single poll chain running: the handler clears it as it starts a fetch, and
     * checkContinueFetchComments sets it again when it schedules the next round, so stray poll
     * messages in between are ignored.
     */
    private boolean isNewCommentsPollingON = true;
    /**
     * True while the adapter's placeholder row is in use; onBindItem skips binding then, and
     * refreshComments removes the row and clears the flag once real comments can show.
     */
    private boolean isNoCommentUsed = true;
    /**
     * Page number within one polling round; it grows while full pages keep arriving and returns to
     * 0 when a round ends.
     */
    private int commentsPageIndex = 0;
    /**
     * Comments per request; receiving exactly this many tells checkContinueFetchComments that
     * another page may follow.
     */
    private int pageSize = 10;
    /**
     * The barrage cycles through at most this many of the newest comments.
     */
    private int barrageSize = 20;
    /**
     * Offset into that barrage window; wraps to 0 after the window's last item.
     */
    private int barrageIndex = 0;
    /**
     * Number of comment rows spanned on screen, measured when the pull header updates and used by
     * prependComments to keep the reader's place.
     */
    private int mVisibleItemCount;

    /**
     * Created with the no-argument Handler constructor, so messages run on the looper of the
     * thread that builds the activity, the same thread that touches the views.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLE_MSG_SCREEN_SHOT:
                    showSnapshotPopup((String) msg.obj, false);
                    dismissLoading();
                    break;
                case HANDLE_MSG_FETCH_NEW_COMMENTS:
                    AntsLog.d(TAG, "HANDLE_MSG_FETCH_NEW_COMMENTS");
                    // Clearing the flag before fetching means a second poll message arriving while
                    // this request is in flight does nothing until checkContinueFetchComments
                    // re-arms polling.
                    if (isNewCommentsPollingON) {
                        isNewCommentsPollingON = false;
                        fetchNewComments();
                    }
                    break;
                case HANDLE_MSG_BARRAGE_SHOW_POLLING:
                    // checkIfCommentsInAndShowBarrage re-posts this message itself, so the tick
                    // repeats every 200 ms until the flag is cleared or onDestroy removes pending
                    // messages.
                    if (isCommentPollingON) {
                        checkIfCommentsInAndShowBarrage();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Set when the notice box gains focus and cleared in onLayoutChange after the keyboard closes,
     * which is when a changed notice gets posted.
     */
    private boolean isEditingNotice = false;
    /**
     * Set by the enter and leave full-screen buttons; showSnapshotPopup uses it to choose where
     * the popup appears.
     */
    private boolean mIsFullScreen = false;
    /**
     * True while loadVideoInfo's info request is outstanding, so countDownRunnable does not fire
     * another one each second.
     */
    private boolean requestingLiveState = false;
    /**
     * Only ever hides: hideControls toggles, so calling it while the bars are already hidden would
     * bring them back. Posted 3 s after rendering starts, after showing the bars, after seeking
     * and on return to portrait, and cancelled in onPause.
     */
    private Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            if (isControlsVisibility) {
                hideControls();
            }
        }
    };
    /**
     * Retry path for playback: resolves the URL again when a request URL exists, otherwise
     * restarts the known URL. Posted 3 s after a failed resolve or 2 s after player error -10000,
     * and removed in onPause.
     */
    private Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if (!TextUtils.isEmpty(playUrlRequest)) {
                getPlayUrlFromServer(playUrlRequest);
            } else if (!TextUtils.isEmpty(playUrl)) {
                startPlay(playUrl);
            }
        }
    };

    /**
     * Countdown tick, once per second. Trace from countDownSeconds 2 on a PREVUE show: the first
     * tick shows 00:00:02 and leaves 1; the second shows 00:00:01, leaves 0 and reloads info; the
     * third shows 00:00:00, leaves -1, may reload again if no request is pending, and stops
     * posting.
     */
    private Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            updateCountDown();
            // The requestingLiveState check keeps one request at a time, and only upcoming shows
            // reload; loadVideoInfo itself returns early while the count is still above zero.
            if (countDownSeconds <= 0 && !requestingLiveState && "PREVUE".equalsIgnoreCase(liveState)) {
                // A stream playing before the start is paused and hidden so the refreshed state
                // decides what plays next.
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                    mVideoView.setVisibility(View.GONE);
                }

                // true skips the branch that starts playback from a stored URL and only refreshes
                // state, counts and comments.
                loadVideoInfo(true);
            }
            // Keeps ticking through the zero tick; once updateCountDown has driven the count below
            // zero the loop ends.
            if (countDownSeconds >= 0) {
                countDownHandler.postDelayed(countDownRunnable, 1000);
            }
        }
    };
    /**
     * Replay progress loop: it acts only when not live and the duration is known, and re-posts
     * itself only while playing, so a pause ends it until the center play box or rendering start
     * posts it again.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mVideoView != null) {
                if (!isLive) {
                    if (mVideoView.getDuration() > 0) {
                        // Position as a percentage of duration. Example: 30000 ms into a 120000 ms
                        // replay gives 25, and the label shows 00:00:30.
                        int progress = mVideoView.getCurrentPosition() * 100 / mVideoView.getDuration();
                        sbVideoSeekBar.setProgress(progress);
                        if (mVideoView.isPlaying()) {
                            tvPlayedVideoTime.setText("" + formatTime(mVideoView.getCurrentPosition() / 1000));
                            progressHandler.postDelayed(progressRunnable, 1000);
                        }
                    }
                }
            }

        }
    };
    /**
     * Posted 30 s after the intent is read; rendering start removes it. If nothing plays by then
     * the user is asked, and confirming closes the live unless it is LIVING, in which case the
     * screen just finishes.
     */
    private Runnable previewDialogRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mVideoView.isPlaying()) {
                getHelper().showConfirmDialog(R.string.live_pgc_preview_dialog_content,
                        R.string.sure,
                        new DialogActionListener() {
                            @Override
                            public void onCancel(SimpleDialogFragment dialog) {

                            }

                            @Override
                            public void onConfirm(SimpleDialogFragment dialog) {
                                if (!"LIVING".equalsIgnoreCase(liveState)) {
                                    closeLive(liveUid);
                                } else {
                                    finish();
                                }
                            }
                        });
            } else {
                getHandler().removeCallbacks(previewDialogRunnable);
            }
        }
    };

    /**
     * Both click callbacks only log what was tapped.
     */
    private master.flame.danmaku.a.f.a_2 mOnDanmakuClickListener = new master.flame.danmaku.a.f.a_2() {

        @Override
        public void a(c latest) {
            AntsLog.d("DFM", "onDanmakuClick text:" + latest.b_3);
        }

        @Override
        public void a(l danmakus) {
            AntsLog.d("DFM", "onDanmakuClick danmakus size:" + danmakus.a());
        }
    };

    /**
     * 更新评论列表
     */
    private void refreshComments() {
        // The placeholder is child 0 of recyclerView. It is removed once, only in portrait, with
        // at least one comment, outside PREVIEW and while the comment area is visible; in every
        // case the adapter is then notified.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                && listComments.size() != 0 && !"PREVIEW".equalsIgnoreCase(liveState)) {
            //若未显示过文字，刷新时显示出来
            if (commentRefreshLayout.getVisibility() == View.VISIBLE && isNoCommentUsed) {
                isNoCommentUsed = false;
                recyclerView.removeViewAt(0);
            }
        }
        //通知更新
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * initDanmaku calls this with null, which returns an anonymous parser whose b() builds a new
     * d. A non-null stream is read by the library loader; an IllegalDataException is only printed
     * and the parser still gets whatever the loader holds.
     */
    private master.flame.danmaku.danmaku.a.a_2 createParser(InputStream stream) {

        if (stream == null) {
            master.flame.danmaku.danmaku.a.a_2 loader =
                    new master.flame.danmaku.danmaku.a.a_2() {

                        @Override
                        protected l b() {
                            return new d();
                        }
                    };
            return loader;
        }

        master.flame.danmaku.danmaku.loader.a_2 loader =
                master.flame.danmaku.danmaku.loader.a.c.a(master.flame.danmaku.danmaku.loader.a.c.a);
        try {
            loader.a(stream);
        } catch (IllegalDataException e) {
            e.printStackTrace();
        }
        master.flame.danmaku.danmaku.a.a_2 parser = new master.flame.danmaku.danmaku.a.a.b();
        parser.a(loader.a());
        return parser;

    }

    /**
     * Copies the LIVE_VIDEO_INFO record into fields, then sets the state label, the author-only
     * settings button and the avatar. The extra must be present, since it is logged and read at
     * once. Also arms the 30 s no-playback dialog.
     */
    private void readIntentExtras(Intent intent) {
        if (intent != null) {
            videoInfo = intent.getParcelableExtra("LIVE_VIDEO_INFO");
            pageFrom = intent.getIntExtra("LIVE_PGC_VIDEO_FROM", -1);
            AntsLog.d(TAG, "livePGCVideoInfo:  " + videoInfo.toString());
            AntsLog.d(TAG, "pageFrom:  " + pageFrom);
            showId = videoInfo.showId;

            // Missing state and author become empty strings so later equals and equalsIgnoreCase
            // calls run on non-null values.
            if (!TextUtils.isEmpty(videoInfo.state)) {
                liveState = videoInfo.state;
            } else {
                liveState = "";
            }

            if (!TextUtils.isEmpty(videoInfo.authorId)) {
                authorId = videoInfo.authorId;
            } else {
                authorId = "";
            }
            liveUid = videoInfo.uid;
            liveWeiboId = videoInfo.weiboLiveId;
            playUrlRequest = videoInfo.playUrlRequest;
            playUrl = videoInfo.playUrl;
            // liveStartTime feeds the countdown that onResume sets up.
            liveStartTime = videoInfo.startTime;

            // 更新直播状态
            applyLiveState(liveState);

            // Sets the label and isLive again after applyLiveState; an unrecognised state leaves
            // isLive at its default false.
            if ("LIVING".equalsIgnoreCase(liveState)) {
                tvLiveOrReplay.setText(R.string.live_pgc_state_living);
                isLive = true;
            } else if ("PREVIEW".equalsIgnoreCase(liveState)) {
                tvLiveOrReplay.setText(R.string.live_pgc_state_preview);
                isLive = true;
            } else if ("STOPPED".equalsIgnoreCase(liveState)) {
                tvLiveOrReplay.setText(R.string.live_pgc_state_replay);
                isLive = false;
            } else if ("PREVUE".equalsIgnoreCase(liveState)) {
                tvLiveOrReplay.setText(R.string.live_pgc_state_prevue);
                isLive = true;
            }

            //获取用户id 判断是否是自己的视频
            Account account = AccountManager.getInstance().getAccount();
            // Only the signed-in author sees the comment settings button.
            if (!authorId.equals(account.getUserId())) {
                AntsLog.d(TAG, "ibContentSet GONE");
                ibContentSet.setVisibility(View.GONE);
            } else {
                AntsLog.d(TAG, "ibContentSet VISIBLE");
                ibContentSet.setVisibility(View.VISIBLE);
            }
            tvLiveUserNamePortrait.setText(videoInfo.authorName);
            i.a(this)
                    .a(videoInfo.authorAvatar)
                    .h()
                    .a(R.drawable.ic_user_def)
                    .a()
                    .a(civAvatarPortrait);
            applyLiveState(liveState);
            getHandler().postDelayed(previewDialogRunnable, 30 * 1000);//30s未开始播放时提示
        }
    }

    /**
     * Dialog the author sees when backing out of a LIVING show: stay, leave the screen while the
     * live keeps going, or end the live through closeLive. The screen is dimmed to 0.5 while it
     * shows, and the dismiss listener restores full alpha whether a button or an outside touch
     * closed it.
     */
    private void showFinishPopup(View parent) {
        // 初始化视图
        View view = LayoutInflater.from(this).inflate(R.layout.widget_live_finish, null);

        final Button btnStayLiveAndActivity = (Button) view.findViewById(R.id.btnStayLiveAndActivity);
        final Button btnStayLiveBackToMainActivity = (Button) view.findViewById(R.id.btnStayLiveBackToMainActivity);
        final Button btnFinishLiveBackToMainActivity = (Button) view.findViewById(R.id.btnFinishLiveBackToMainActivity);

        // 初始化弹出框
        finishPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置进出动画
        finishPopupWindow.setAnimationStyle(R.style.popup_enter_exit_anim);
        finishPopupWindow.setTouchable(true);
        finishPopupWindow.setOutsideTouchable(true);

        // 设定按钮点击事件
        btnStayLiveAndActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finishPopupWindow != null) {
                    finishPopupWindow.dismiss();
                }
            }
        });
        btnStayLiveBackToMainActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finishPopupWindow != null) {
                    finishPopupWindow.dismiss();
                }
                finish();
            }
        });
        btnFinishLiveBackToMainActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finishPopupWindow != null) {
                    finishPopupWindow.dismiss();
                }
                closeLive(liveUid);
            }
        });

        // 设置半透明背景
        finishPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                getHelper().setBackgroundAlpha(1.0f, false);
            }
        });
        // 显示弹出框
        getHelper().setBackgroundAlpha(0.5f, true);
        finishPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * The audience count text is updated even when no list came back; the avatar list is replaced
     * only when the server sent audiences, keeping the first 20 non-empty avatars. Example: 25
     * audiences with 3 blank avatars yield the first 20 of the 22 usable ones.
     */
    private void updateAudienceInfo(LivePGCVideoInfo livePGCVideoInfo) {
        if (livePGCVideoInfo == null) return;

        int currentAudience = livePGCVideoInfo.audienceCount;
        tvCurrentAudience.setText(String.format(getResources().getString(R.string.live_pgc_audience_many), currentAudience));

        if (livePGCVideoInfo.audiences == null || livePGCVideoInfo.audiences.size() <= 0) return;

        videoInfo.audiences.clear();
        videoInfo.audiences.addAll(livePGCVideoInfo.audiences);
        ArrayList<String> avatars = new ArrayList<>();
        for (int i = 0; i < videoInfo.audiences.size(); i++) {
            String avatar = videoInfo.audiences.get(i).avatar;
            if (!TextUtils.isEmpty(avatar)) {
                // size() <= 19 admits the 20th avatar and stops there.
                if (avatars.size() <= 20 - 1) {
                    avatars.add(avatar);
                } else {
                    break;
                }
            }
        }
        if (avatars != null && avatars.size() > 0) {
            audienceAdapter.avatarList = avatars;
            audienceAdapter.notifyDataSetChanged();
            rvAudience.invalidate();
        }
    }

    /**
     * On success stores the resolved URL in videoInfo.playUrl and plays it; on failure posts
     * retryRunnable after 3 s, which calls back here while the request URL is set, so failures
     * keep retrying until onPause removes it.
     */
    private void getPlayUrlFromServer(String requestUrl) {
        AntsLog.d(TAG, "getPlayUrlFromServer");
        LiveApi.getPlayUrl(requestUrl, new LiveApi.ApiCallback<String>() {
            @Override
            public void onResult(boolean success, int ret, String data) {
                if (success) {
                    AntsLog.d(TAG, "getPgcPlayUrlFromVendor url=" + data);
                    applyLiveState(liveState);
                    videoInfo.playUrl = data;
                    startPlay(data);
                } else {
                    retryHandler.postDelayed(retryRunnable, 3000);
                }
            }
        });
    }

    /**
     * 显示截图弹窗
     *
     * @param fileLocalPath 照片路径
     * @param isVideo       是否是视频，用于区别相册进入的相册的tab
     */
    private void showSnapshotPopup(String fileLocalPath, boolean isVideo) {
        // In full screen the popup sits at the left edge just under the status bar; otherwise it
        // is anchored at the portrait status row. Both positions are lifted 61 dp, and the popup
        // dismisses itself 2 s later unless already closed.
        int[] location = new int[2];
        snapshotPopupWindow = createSnapshotPopup(fileLocalPath, isVideo);
        if (mIsFullScreen) {
            location[0] = 0;
            location[1] = DisplayUtil.statusBarHeight;
        } else
            rlStatusPortrait.getLocationOnScreen(location);
        snapshotPopupWindow.showAtLocation(mVideoView, 0, location[0], location[1] - DisplayUtil.dp2px(61.0f));
        // Posted on mHandler, so onDestroy's removeCallbacksAndMessages cancels it too.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (snapshotPopupWindow != null && snapshotPopupWindow.isShowing()) {
                    snapshotPopupWindow.dismiss();
                }
            }
        }, 2000);
    }

    /**
     * Index 0 holds the oldest local comment, despite the variable names. Server comments older
     * than it are pushed to the front in server order; equal timestamps are kept only when both
     * user names are non-empty and differ; newer ones are dropped. Example: oldest local at 100 by
     * a, server 100 by b, 100 by a and 90: b's and the 90 are inserted.
     */
    private void prependComments(List<LivePGCCommentInfo> listCommentPrependFromServer) {
        long commentCreatedTimeFromServer;
        int commentCountFromServer = listCommentPrependFromServer.size();
        if (commentCountFromServer != 0) {
            LivePGCCommentInfo newestComment = null;
            long newestCommentTime = 0;
            if (listComments.size() != 0) {
                newestComment = listComments.get(0);
                newestCommentTime = newestComment.createdTime;
            }
            for (int i = 0; i < commentCountFromServer; i++) {
                // With an empty local list every server comment is inserted.
                if (newestComment == null) {
                    listComments.add(0, listCommentPrependFromServer.get(i));
                } else {
                    commentCreatedTimeFromServer = listCommentPrependFromServer.get(i).createdTime;
                    if (newestCommentTime == commentCreatedTimeFromServer) {
                        if (TextUtils.isEmpty(listCommentPrependFromServer.get(i).userName) || TextUtils.isEmpty(newestComment.userName)) {
                            continue;
                        }
                        if (!listCommentPrependFromServer.get(i).userName.equals(newestComment.userName)) {
                            listComments.add(0, listCommentPrependFromServer.get(i));
                        }
                    } else if (newestCommentTime > commentCreatedTimeFromServer) {
                        listComments.add(0, listCommentPrependFromServer.get(i));
                    }
                }

            }
        }
        // The backward cursor moves to the new oldest comment so the next pull continues further
        // back.
        if (listComments.size() != 0) {
            oldCommentsStartTime = listComments.get(0).createdTime;
        }

        refreshComments();
        // The scroll target counts the whole server page plus the previously visible span.
        // Example: 10 fetched and 5 rows visible give position 14, close to where the reader was.
        commentLayoutManager.scrollToPosition(listCommentPrependFromServer.size() + mVisibleItemCount - 1);
        // Ends both pull spinners even though only header refresh is enabled.
        commentRefreshLayout.onHeaderRefreshComplete();
        commentRefreshLayout.onFooterRefreshComplete();
    }

    /**
     * 用户下拉数据获取
     */
    private class RefreshStateListener implements AlertPullToRefresh.OnHeaderUpdateTextListener {

        /**
         * Runs as the pull header text changes, before the refresh fires. Example: first visible 3
         * and last visible 8 give mVisibleItemCount 5.
         */
        @Override
        public void onUpdateText() {
            commentRefreshLayout.setmHeaderTextId(R.string.alert_refresh_update_header_text);
            int lastPosition = commentLayoutManager.findLastVisibleItemPosition();
            int firstPosition = commentLayoutManager.findFirstVisibleItemPosition();
            mVisibleItemCount = (lastPosition - firstPosition);
            AntsLog.d(TAG, "lastVisiblePosition=" + lastPosition + " firstVisiblePosition=" + firstPosition + " itemVisibleCount=" + mVisibleItemCount);
        }
    }

    private class HeaderRefreshListener implements AlertPullToRefresh.OnHeaderRefreshListener {
        @Override
        public void onHeaderRefresh(AlertPullToRefresh refreshView) {
            AntsLog.d(TAG, "onHeaderRefresh ... ");
            // The 200 ms delay lets the header settle before the older-comments request starts.
            commentRefreshLayout.postDelayed(new Runnable() {

                @Override
                public void run() {
                    //获取更早的评论
                    requestDataFromServer();
                }
            }, 200);
        }
    }

    /**
     * Asks for the page before oldCommentsStartTime, passing 0 as the forward cursor; only a
     * successful reply reaches prependComments.
     */
    private void requestDataFromServer() {

        AntsLog.d(TAG, "requestDataFromServer recyclerItemVisibleCount=" + mVisibleItemCount + " commentsOldStartTime=" + oldCommentsStartTime);

        LiveApi.getVideoInfo(showId + "", pageSize, 0, oldCommentsStartTime, commentsPageIndex, new LiveApi.ApiCallback<LivePGCVideoInfo>() {
            @Override
            public void onResult(boolean success, int ret, LivePGCVideoInfo data) {
                if (success) {
                    prependComments(data.comments);
                }
            }
        });
    }

    /**
     * 获取最新评论
     */
    private void fetchNewComments() {
        // One page of a polling round. The item count is read before appending so
        // fillGapIfAtBottom can tell whether the reader was at the end. checkContinueFetchComments
        // then chooses between another page and the next 5 s wait, after which likes, audience,
        // notice and state are merged.
        AntsLog.d(TAG, "fetchNewComments commentsPageIndex=" + commentsPageIndex);
        LiveApi.getVideoInfo(showId + "", pageSize, newCommentsStartTime, 0, commentsPageIndex, new LiveApi.ApiCallback<LivePGCVideoInfo>() {
            @Override
            public void onResult(boolean success, int ret, LivePGCVideoInfo data) {
                if (success) {
                    int count = commentAdapter.getItemCount();
                    appendComments(data.comments);
                    fillGapIfAtBottom(count);// 检查是否显示最新评论
                    checkContinueFetchComments(data.comments);
                    AntsLog.d(TAG, "favorCount=" + data.favorCount);
                    // A zero local count is never raised here, and a lower server value never
                    // lowers it.
                    if (favorCount != 0 && favorCount < data.favorCount) {
                        favorCount = data.favorCount;
                        cbCrossScreenLikePortrait.setText("" + favorCount);
                        cbCrossScreenLikeLandscape.setText("" + favorCount);
                    }

                    //直播观众变化
                    updateAudienceInfo(data);
                    Account account = AccountManager.getInstance().getAccount();
                    //直播公告变化
                    if (!account.getUserId().equals(authorId) && !TextUtils.isEmpty(notice) && !notice.equals(data.notice)) {
                        notice = data.notice;
                        updateNotice(notice);
                    }
                    //直播状态信息/已关闭
                    String newState = "";
                    if (!TextUtils.isEmpty(data.state)) {
                        newState = data.state;
                    }
                    // A show switching from LIVING to STOPPED pauses and hides the player and
                    // shows the look-back prompt, which restarts playback when tapped.
                    if (!TextUtils.isEmpty(newState) && !TextUtils.isEmpty(liveState) && "STOPPED".equalsIgnoreCase(newState) && "LIVING".equalsIgnoreCase(liveState)) {
                        mVideoView.pause();
                        mVideoView.setVisibility(View.GONE);
                        tvReplayRefresh.setVisibility(View.VISIBLE);
                        tvReplayRefresh.setText(getString(R.string.live_pgc_living_look_back));
                    }
                    // An empty state from the server keeps the previous one.
                    if (!TextUtils.isEmpty(newState)) {
                        liveState = newState;
                    }
                    if ("LIVING".equalsIgnoreCase(liveState)) {
                        tvLiveOrReplay.setText(R.string.live_pgc_state_living);
                        isLive = true;
                    } else if ("PREVIEW".equalsIgnoreCase(liveState)) {
                        tvLiveOrReplay.setText(R.string.live_pgc_state_preview);
                        isLive = true;
                    } else if ("PREVUE".equalsIgnoreCase(liveState)) {
                        tvLiveOrReplay.setText(R.string.live_pgc_state_prevue);
                        isLive = true;
                    } else if ("STOPPED".equalsIgnoreCase(liveState)) {
                        tvLiveOrReplay.setText(R.string.live_pgc_state_replay);
                        isLive = false;
                    }
                } else {
                    // A failed request still schedules the next round, so polling continues
                    // through errors.
                    checkContinueFetchComments(null);// 检查是否继续获取
                }
            }
        });
    }

    /**
     * 将新评论添加到尾部
     *
     * @param listCommentAppendFromServer
     */
    private void appendComments(List<LivePGCCommentInfo> listCommentAppendFromServer) {
        // Keeps server comments strictly newer than the last local one; an equal timestamp is
        // added only when the user name differs; an empty local list takes everything. Items are
        // appended in server order. Example: last local at 50 by a, server 50 by a, 50 by b and
        // 60: b's and the 60 are appended.
        long commentCreatedTimeFromServer;
        AntsLog.d(TAG, "fetchNewComments listComments.size()=" + listComments.size());
        LivePGCCommentInfo newestComment = null;
        long newestCommentTime = 0;
        if (listComments.size() != 0) {
            newestComment = listComments.get(listComments.size() - 1);
            newestCommentTime = newestComment.createdTime;
        }
        AntsLog.d(TAG, "fetchNewComments CommentLatest=" + newestCommentTime);
        for (int i = 0; i < listCommentAppendFromServer.size(); i++) {
            if (newestComment != null) {
                commentCreatedTimeFromServer = listCommentAppendFromServer.get(i).createdTime;
                AntsLog.d(TAG, "fetchNewComments CommentLatest=" + newestCommentTime + " CommentCreatedTimeFromServer=" + commentCreatedTimeFromServer);
                if (newestCommentTime == commentCreatedTimeFromServer) {
                    if (!listCommentAppendFromServer.get(i).userName.equals(newestComment.userName)) {
                        listComments.add(listCommentAppendFromServer.get(i));
                    }
                } else if (newestCommentTime < commentCreatedTimeFromServer) {
                    listComments.add(listCommentAppendFromServer.get(i));
                }
            } else {
                listComments.add(listCommentAppendFromServer.get(i));
            }
        }
        refreshComments();//更新列表
    }

    /**
     * Only in landscape with the barrage box unchecked does this emit one comment per tick; in
     * every case it re-posts itself after 200 ms. The window is the newest barrageSize comments.
     * Example: 25 comments give offset 5 and size 20, cycling indices 5 to 24; 8 comments cycle 0
     * to 7.
     */
    private void checkIfCommentsInAndShowBarrage() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                && !cbCrossScreenBarrageLandscape.isChecked()) {
            int localCommentSize = listComments.size();
            if (localCommentSize != 0) {
                int showSize = localCommentSize > barrageSize ? barrageSize : localCommentSize;
                int shortOffset = localCommentSize - barrageSize;
                shortOffset = shortOffset > 0 ? shortOffset : 0;
                // barrageIndex stays below showSize, which never exceeds the list size, so offset
                // plus index stays in range as the list grows.
                showBarrage(listComments.get(shortOffset + barrageIndex).content);

                barrageIndex++;
                if (barrageIndex == showSize) {
                    barrageIndex = 0;
                }
            }
        }
        mHandler.sendEmptyMessageDelayed(HANDLE_MSG_BARRAGE_SHOW_POLLING, 200);
    }

    /**
     * @param fileLocalPath 照片路径
     * @param isVideo       是否是视频，用于区别相册进入的相册的tab
     * @return
     */
    private PopupWindow createSnapshotPopup(String fileLocalPath, final boolean isVideo) {
        // The window is built once: focusable so it takes touches, closable by an outside touch,
        // and given an empty BitmapDrawable background, which PopupWindow needs on older Android
        // releases for outside touches to close it.
        if (snapshotPopupWindow == null) {
            View view = View.inflate(this, R.layout.photo_snap_popup, null);

            snapshotPopupWindow = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            snapshotPopupWindow.setFocusable(true);
            snapshotPopupWindow.setOutsideTouchable(true);
            snapshotPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            snapshotPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }

        View contentView = snapshotPopupWindow.getContentView();
        ImageView ivPhoto = (ImageView) contentView.findViewById(R.id.ivPhoto);

        i.a(this)
                .a(fileLocalPath)
                .h()
                .a(R.drawable.live_pgc_bg_default)
                .a()
                .a(ivPhoto);

        TextView tvSaveMsg = (TextView) contentView.findViewById(R.id.tvSaveMsg);
        // isVideo picks the caption and which album tab opens; screenSnap's path always passes
        // false.
        if (isVideo) {
            tvSaveMsg.setText(R.string.save_video_msg);
        } else {
            tvSaveMsg.setText(R.string.save_photo_msg);
        }
        // Both the thumbnail and the album button open AlbumActivity with the same isVideo flag.
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbum(isVideo);
            }
        });
        contentView.findViewById(R.id.btnEnterAlbum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbum(isVideo);
            }
        });
        return snapshotPopupWindow;
    }

    private void openAlbum(boolean isVideo) {
        Intent intent = new Intent(LivePGCPlayerActivity.this, AlbumActivity.class);
        intent.putExtra("IS_VIDEO", isVideo);
        startActivity(intent);
    }

    /**
     * Seconds to zero-padded hours, minutes and seconds. Values past 359999 are capped at
     * 99:59:59, and negative values give an empty string. Example: 3725 gives 01:02:05.
     */
    @NonNull
    private String formatTime(int time) {
        StringBuilder timeStr = new StringBuilder();
        String durationText;
        if (time > 99 * 60 * 60 + 59 * 60 + 59) {
            durationText = "99:59:59";
        } else if (time < 0) {
            durationText = timeStr + "";
        } else {
            int endSec = time % 60;
            int endHour = time / 3600;
            int endMin = (time - endHour * 3600) / 60;
            timeStr.append(endHour >= 10 ? String.valueOf(endHour) : "0" + String.valueOf(endHour)).append(":")
                    .append(endMin >= 10 ? String.valueOf(endMin) : "0" + String.valueOf(endMin)).append(":")
                    .append(endSec >= 10 ? String.valueOf(endSec) : "0" + String.valueOf(endSec));
            durationText = timeStr + "";
        }
        return durationText;
    }

    /**
     * 动态设置横屏Title
     *
     * @param title 需要显示的标题信息
     */
    private void setLandscapeTitle(String title) {
        // Titles over 22 characters become their first 20 plus two dots, so a 23-character title
        // shows 20 characters and ..; an empty title keeps the previous text.
        if (!TextUtils.isEmpty(title)) {
            if (title.length() > 22) {
                title = title.substring(0, 20) + "..";
            }
            tvTitleLandscape.setText("" + title);
        }
    }

    /**
     * 获取最新新评论时列表显示修正，如果在底部就可以到新增位置 ，否则影响回看评论体验
     *
     * @param oldCount
     */
    private void fillGapIfAtBottom(int oldCount) {
        // Follows new comments only if the list is idle and the last visible row was the last row
        // before appending. Example: old count 10 with row 9 visible scrolls to the new end; with
        // row 6 visible the reader stays put. An old count of 1 never scrolls.
        int lastVisibleItemPosition = commentLayoutManager.findLastVisibleItemPosition();

        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            if (oldCount - 1 > 0 && lastVisibleItemPosition >= oldCount - 1) {
                recyclerView.smoothScrollToPosition(commentAdapter.getItemCount() - 1);
            }
        }
    }

    private void applyLiveState(String state) {
        AntsLog.d(TAG, "state=" + state);
        // Empty or unknown states leave every view as it was.
        if (TextUtils.isEmpty(state)) {
            return;
        }
        switch (state) {
            case "LIVING":
                AntsLog.d(TAG, "set LIVE_VIDEO_STATE_LIVING");
                rlAvatarWithStatusPortrait.setVisibility(View.VISIBLE);
                llStatusPortraitSub2.setVisibility(View.VISIBLE);
                tvLiveOrReplay.setVisibility(View.VISIBLE);
                tvPreviewLabel.setVisibility(View.GONE);
                tvPreviewTips.setVisibility(View.GONE);
                commentRefreshLayout.setVisibility(View.VISIBLE);
                cbPlayPause.setVisibility(View.GONE);
                tvPlayedVideoTime.setVisibility(View.GONE);
                sbVideoSeekBar.setVisibility(View.GONE);
                tvTotalVideoTime.setVisibility(View.GONE);
                cbPlayPauseCenterInPlayer.setVisibility(View.GONE);
                tvLiveOrReplay.setText(R.string.live_pgc_state_living);
                isLive = true;
                break;
            // Replay: seek bar and total time shown, the played time only in landscape, and the
            // center play box follows whether the bars are showing.
            case "STOPPED":
                AntsLog.d(TAG, "set LIVE_VIDEO_STATE_REPLAY");
                cbPlayPause.setVisibility(View.VISIBLE);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    tvPlayedVideoTime.setVisibility(View.VISIBLE);
                } else {
                    tvPlayedVideoTime.setVisibility(View.GONE);
                }
                sbVideoSeekBar.setVisibility(View.VISIBLE);
                tvTotalVideoTime.setVisibility(View.VISIBLE);
                commentRefreshLayout.setVisibility(View.VISIBLE);
                if (isControlsVisibility) {
                    cbPlayPauseCenterInPlayer.setVisibility(View.VISIBLE);
                } else {
                    cbPlayPauseCenterInPlayer.setVisibility(View.GONE);
                }
                tvLiveOrReplay.setText(R.string.live_pgc_state_replay);
                isLive = false;
                break;
            // Preview hides the status line and comment area; INVISIBLE keeps the comment area's
            // space in the layout.
            case "PREVIEW":
                AntsLog.d(TAG, "set LIVE_VIDEO_STATE_PREVIEW");
                tvPreviewLabel.setVisibility(View.VISIBLE);
                llStatusPortraitSub2.setVisibility(View.GONE);
                tvLiveOrReplay.setVisibility(View.GONE);
                tvPreviewLabel.setVisibility(View.VISIBLE);
                tvPreviewTips.setVisibility(View.VISIBLE);
                commentRefreshLayout.setVisibility(View.INVISIBLE);
                cbPlayPause.setVisibility(View.GONE);
                tvPlayedVideoTime.setVisibility(View.GONE);
                sbVideoSeekBar.setVisibility(View.GONE);
                tvTotalVideoTime.setVisibility(View.GONE);
                cbPlayPauseCenterInPlayer.setVisibility(View.GONE);
                tvLiveOrReplay.setText(R.string.live_pgc_state_preview);
                isLive = true;
                break;
            case "PREVUE":
                AntsLog.d(TAG, "set LIVE_VIDEO_STATE_PREVUE");
                rlAvatarWithStatusPortrait.setVisibility(View.VISIBLE);
                llStatusPortraitSub2.setVisibility(View.VISIBLE);
                tvLiveOrReplay.setVisibility(View.VISIBLE);
                tvPreviewLabel.setVisibility(View.GONE);
                tvPreviewTips.setVisibility(View.GONE);
                commentRefreshLayout.setVisibility(View.VISIBLE);
                cbPlayPause.setVisibility(View.GONE);
                tvPlayedVideoTime.setVisibility(View.GONE);
                sbVideoSeekBar.setVisibility(View.GONE);
                tvTotalVideoTime.setVisibility(View.GONE);
                cbPlayPauseCenterInPlayer.setVisibility(View.GONE);
                tvLiveOrReplay.setText(R.string.live_pgc_state_prevue);
                isLive = false;
                break;
            default:
                break;
        }
    }

    /**
     * When the device for uid is known and the state is PREVUE, LIVING or PREVIEW, connects to the
     * camera and sends checkPGCLiveState(2); a reply of 1 or 3 closes the Weibo room, any other
     * reply finishes. Errors are only logged and the screen stays. Otherwise it finishes at once.
     * Either way the danmaku view is released before any reply arrives.
     */
    private void closeLive(String uid) {
        AntsLog.w(TAG, " close live -->uid: " + uid);

        DeviceInfo d = CameraManager.getInstance().getDevice(uid);

        if (d != null && ("PREVUE".equalsIgnoreCase(liveState) || "LIVING".equalsIgnoreCase(liveState) || "PREVIEW".equalsIgnoreCase(liveState))) {
            AntsCamera camera = CameraFactory.getCamera(d.toCameraInfo());
            camera.connect();
            camera.getCommandHelper().checkPGCLiveState(2, new CameraCommandHelper.OnCommandResponse() {
                // Helper called by onResult after casting the reply to Integer.
                public void handleResult(Integer result) {
                    AntsLog.d(TAG, "closeLive result: " + result);
                    if (result.intValue() == 1 || result.intValue() == 3) {
                        //关闭微博
                        closeSinaWeiboLive();
                    } else {
                        finish();
                    }
                }

                @Override
                public void onError(int errorCode) {
                    AntsLog.d(TAG, "error happened when close live : " + errorCode);
                }

                @Override
                public void onResult(Object result) {
                    handleResult((Integer) result);
                }
            });
        } else {
            finish();
        }

        // Runs right after sending the command rather than after its reply; later barrage ticks
        // then return early in showBarrage.
        if (mDanMaKuView != null) {
            mDanMaKuView.e();
            mDanMaKuView = null;
        }
    }

    /**
     * @param notice 公告信息
     */
    private void updateNotice(String notice) {
        // centerNoCommentsView is queued first so the placeholder is re-centred on the layout pass
        // that follows these visibility changes.
        AntsLog.d(TAG, "updateNotice");
        centerNoCommentsView();//空视图重新定位
        Account account = AccountManager.getInstance().getAccount();
        // The literal text null counts as no notice. The author gets an editable box even when
        // empty, except in PREVIEW; viewers get a read-only box only when there is text.
        if (!TextUtils.isEmpty(notice) && !notice.equals("null")) {
            if (authorId.equals(account.getUserId())) { //公告不为空，为作者
                llNotice.setVisibility(View.VISIBLE);
                edtNotice.setText(notice);
            } else {//公告不为空，非作者
                llNotice.setVisibility(View.VISIBLE);
                edtNotice.setText(notice);
                edtNotice.setFocusable(false);//不可编辑
                edtNotice.setFocusableInTouchMode(false);
                edtNotice.clearFocus();//清除焦点
            }
        } else {
            if (authorId.equals(account.getUserId()) && !liveState.equals("PREVIEW")) { //公告为空，为作者
                llNotice.setVisibility(View.VISIBLE);
                edtNotice.setText("");
            } else {
                llNotice.setVisibility(View.GONE);
            }
        }
        // An upcoming show hides the notice whatever the branch above chose.
        if (liveState.equalsIgnoreCase("PREVUE"))// 公告在未开始时不显示
            llNotice.setVisibility(View.GONE);
    }

    /**
     * 返回或者退出
     */
    private void handleBackOrQuit() {
        // Back in landscape only returns to portrait. In portrait the author of a LIVING show gets
        // the finish dialog; everyone else goes through closeLive, which finishes directly unless
        // a matching device and live state are found.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            Account account = AccountManager.getInstance().getAccount();
            if (authorId.equals(account.getUserId()) && liveState.equals("LIVING")) {
                if (finishPopupWindow == null) {
                    showFinishPopup(getWindow().getDecorView());
                } else if (finishPopupWindow != null && !finishPopupWindow.isShowing()) {
                    // Reshowing skips rebuilding, so the dimming has to be reapplied here.
                    getHelper().setBackgroundAlpha(0.5f, true);
                    finishPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
            } else {
                //关闭直播
                closeLive(liveUid);
            }
        }
    }

    /**
     * 发送评论
     */
    private void sendComment() {

        // The box is cleared before the empty check, so whitespace-only input is discarded too. On
        // success the newest comments are fetched at once instead of waiting for the next poll; on
        // failure a toast is shown and the typed text is already gone.
        String content = edtContent.getText().toString().trim();
        edtContent.setText("");
        if (TextUtils.isEmpty(content)) {
            return;
        }
        Account account = AccountManager.getInstance().getAccount();
        LiveApi.postComment(showId, account.getToken(), content, new LiveApi.ApiCallback<Integer>() {
            @Override
            public void onResult(boolean success, int ret, Integer data) {
                if (success) {
                    AntsLog.d(TAG, "postUserCommentToVendor success");
                    fetchNewComments();
                } else {
                    AntsLog.d(TAG, "postUserCommentToVendor failure");
                    getHelper().showToast(R.string.live_pgc_comment_send_error);
                }
            }
        });
        // Runs right after sending, without waiting for the reply.
        hideKeyboard(edtContent);
    }

    /**
     * 分享操作
     */
    private void share() {
        // buildShareContent already shows the retry toast when no share URL exists, so a null
        // result just stops here.
        ShareManager.ShareContent content = buildShareContent();
        AntsLog.d(TAG, "website url：" + videoInfo.playUrlRequest);
        if (content == null) {
            AntsLog.d(TAG, " url not exists ,cancel share !");
            return;
        }

        ShareManager.getInstance().share(this, content, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                getHelper().showToast(R.string.share_success);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                AntsLog.w(TAG, " 分享失败：" + throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                getHelper().showToast(R.string.share_cancel);
            }
        });
    }

    /**
     * Exact LIVING gives the living label, everything else the replay label; the message is
     * formatted from that label, the title and the share URL. Without a cover URL the default
     * cover drawable is attached as a bitmap.
     */
    private ShareManager.ShareContent buildShareContent() {
        ShareManager.ShareContent content = null;
        if (TextUtils.isEmpty(videoInfo.shareUrl)) {
            AntsLog.w(TAG, " url not exist, cancel share...");
            getHelper().showToast(R.string.live_pgc_share_retry);
        } else {
            String state;
            if ("LIVING".equals(liveState)) {
                state = getString(R.string.live_pgc_living);
            } else {
                state = getString(R.string.live_pgc_replay);
            }
            String shareMessage = String.format(getString(R.string.share_message), state, videoInfo.title, videoInfo.shareUrl);
            content = new ShareManager.ShareContent();
            content.setTitle(getString(R.string.share_yi_live));
            content.setUrl(videoInfo.shareUrl);
            content.setText(shareMessage);
            content.setImageUrl(videoInfo.coverUrl);
            if (TextUtils.isEmpty(videoInfo.coverUrl)) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.live_pgc_bg_default);
                content.setImage(bitmap);
            }
        }
        return content;
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(EditText et) {
        // Hides the soft keyboard for the window holding the given field.
        InputMethodManager imm =
                (InputMethodManager) LivePGCPlayerActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /**
     * Binds every view and listener. Comment entry, likes, share, screenshots and the barrage box
     * start disabled; the info listener enables them when video rendering starts outside PREVIEW.
     * The control, retry and countdown handlers are made here; progressHandler waits for onResume.
     */
    private void initViews() {
        portraitFavorLayout = (FavorLayout) findView(R.id.favorLayoutPortrait);
        landscapeFavorLayout = (FavorLayout) findView(R.id.favorLayoutLandscape);
        videoContainer = (RelativeLayout) findView(R.id.rlVideoPlayer);
        rlTitleBarPortrait = (RelativeLayout) findView(R.id.rlTitleBarPortrait);
        keyboardLayout = (RelativeLayout) findView(R.id.keyboardListenerLayout);
        ibQuitPortrait = (ImageButton) findView(R.id.ibQuitPortrait);
        mVideoView = (IjkVideoView) findView(R.id.ijkVideoView);
        loadingView = new LoadingOverlay(this, videoContainer);
        loadingView.setMessage(getString(R.string.live_pgc_preview_loading_content));
        tvTitlePortrait = (TextView) findView(R.id.tvTitlePortrait);
        tvTitleLandscape = (TextView) findView(R.id.tvTitleLandscape);
        tvTimeLandscape = (TextView) findView(R.id.tvTimeLandscape);
        rlTitleBarLandscape = (RelativeLayout) findView(R.id.rlTitleBarLandscape);
        llComment = (LinearLayout) findView(R.id.llComment);
        ibFullScreenOut = (ImageButton) findView(R.id.ibFullScreenOut);
        ibFullScreenIn = (ImageButton) findView(R.id.ibFullScreenIn);
        ibScreenShotLandscape = (ImageButton) findView(R.id.ibScreenShotLandscape);
        ibScreenShotPortrait = (ImageButton) findView(R.id.ibScreenShotPortrait);
        ibMutePortrait = (ImageButton) findView(R.id.ibMutePortrait);
        ibMuteLandscape = (ImageButton) findView(R.id.ibMuteLandscape);
        rlStatusPortrait = (RelativeLayout) findView(R.id.rlStatusPortrait);
        rlAvatarWithStatusPortrait = (RelativeLayout) findView(R.id.rlAvatarWithStatusPortrait);
        llStatusPortraitSub2 = (LinearLayout) findView(R.id.llStatusPortraitSub2);
        civAvatarPortrait = (CircularImageView) findView(R.id.civAvatarPortrait);
        tvLiveUserNamePortrait = (TextView) findView(R.id.tvLiveUserNamePortrait);
        llTitleBarUpsideDown = (LinearLayout) findView(R.id.llTitleBarUpsideDown);
        llNotice = (LinearLayout) findView(R.id.llNotice);
        countDownTime = (LinearLayout) findView(R.id.countDownTime);
        sbVideoSeekBar = (SeekBar) findView(R.id.sbVideoSeekBar);
        tvTotalVideoTime = (TextView) findView(R.id.tvTotalVideoTime);
        tvPlayedVideoTime = (TextView) findView(R.id.tvPlayedVideoTime);
        cbPlayPause = (CheckBox) findView(R.id.cbPlayPause);

        llRightActionBarLandscape = (LinearLayout) findView(R.id.llRightActionBarLandscape);
        ibCrossScreenShareLandscape = (ImageButton) findView(R.id.ibCrossScreenShareLandscape);
        cbCrossScreenLikeLandscape = (CheckBox) findView(R.id.cbCrossScreenLikeLandscape);
        cbCrossScreenBarrageLandscape = (CheckBox) findView(R.id.cbCrossScreenBarrageLandscape);
        cbCrossScreenLikePortrait = (CheckBox) findView(R.id.cbCrossScreenLikePortrait);
        cbPlayPauseCenterInPlayer = (CheckBox) findView(R.id.cbPlayPauseCenterInPlayer);
        ivSharePortrait = (ImageView) findView(R.id.ivSharePortrait);

        tvCurrentAudience = (TextView) findView(R.id.tvCurrentAudience);
        tvReplayRefresh = (TextView) findView(R.id.tvReplayRefresh);
        tvHour = (TextView) findView(R.id.tvHour);
        tvMin = (TextView) findView(R.id.tvMin);
        tvSec = (TextView) findView(R.id.tvSec);
        edtNotice = (EditText) findView(R.id.edtNotice);
        edtContent = (EditText) findView(R.id.edtContent);
        ibContentSet = (ImageButton) findView(R.id.ibContentSet);
        ibFullScreenOut2 = (ImageButton) findView(R.id.ibFullScreenOut2);
        tvContentSend = (TextView) findView(R.id.tvContentSend);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        mDanMaKuView = (DanmakuView) findView(R.id.dvDanmu);
        tvLiveOrReplay = (TextView) findView(R.id.tvLiveOrReplay);
        tvPreviewLabel = (TextView) findView(R.id.tvPreviewLabel);
        tvPreviewTips = (TextView) findView(R.id.tvPreviewTips);
        tvGoBackBottom = (TextView) findView(R.id.tvGoBackBottom);

        edtContent.setEnabled(false);
        tvContentSend.setEnabled(false);
        cbCrossScreenLikePortrait.setEnabled(false);
        cbCrossScreenLikeLandscape.setEnabled(false);
        ibCrossScreenShareLandscape.setEnabled(false);
        ibScreenShotLandscape.setEnabled(false);
        cbCrossScreenBarrageLandscape.setEnabled(false);
        ibScreenShotPortrait.setEnabled(false);
        ivSharePortrait.setEnabled(false);
        initAudienceList();
        //取出 数据刷新控件
        commentRefreshLayout = (AlertPullToRefresh) findView(R.id.recyclerRefreshLiveComment);
        commentRefreshLayout.setOnHeaderRefreshListener(new HeaderRefreshListener());
        commentRefreshLayout.setonHeaderUpdateTextListener(new RefreshStateListener());

        /**
         * 设置点击事件
         */
        tvGoBackBottom.setOnClickListener(this);
        tvContentSend.setOnClickListener(this);
        ibContentSet.setOnClickListener(this);
        ibFullScreenOut2.setOnClickListener(this);
        edtContent.setOnClickListener(this);
        ibQuitPortrait.setOnClickListener(this);
        ibFullScreenOut.setOnClickListener(this);
        ibFullScreenIn.setOnClickListener(this);
        ibScreenShotPortrait.setOnClickListener(this);
        ibScreenShotLandscape.setOnClickListener(this);
        ibMutePortrait.setOnClickListener(this);
        ibMuteLandscape.setOnClickListener(this);
        ibCrossScreenShareLandscape.setOnClickListener(this);
        ivSharePortrait.setOnClickListener(this);
        tvReplayRefresh.setOnClickListener(this);
        mVideoView.setOnClickListener(this);
        mVideoView.setOnPreparedListener(mOnPreparedListener);
        mVideoView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);

        sbVideoSeekBar.setOnSeekBarChangeListener(seekBarListener);

        //checkbox
        cbCrossScreenLikeLandscape.setOnCheckedChangeListener(this);
        cbCrossScreenBarrageLandscape.setOnCheckedChangeListener(this);
        cbCrossScreenLikePortrait.setOnCheckedChangeListener(this);
        cbPlayPauseCenterInPlayer.setOnCheckedChangeListener(this);
        cbPlayPause.setOnCheckedChangeListener(this);

        cbCrossScreenBarrageLandscape.setChecked(false);
        //监听键盘消失与显示
        keyboardLayout.addOnLayoutChangeListener(this);
        // Touching outside the fields moves focus to the outer layout and closes the keyboard;
        // returning false lets the touch continue to its targets.
        keyboardLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                keyboardLayout.requestFocus();
                hideKeyboard(edtNotice);
                return false;
            }
        });

        // Editing the notice hides the comment input, like box and comment list and opens the
        // keyboard; onLayoutChange brings them back when the keyboard closes.
        edtNotice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    llComment.setVisibility(View.GONE);
                    cbCrossScreenLikePortrait.setVisibility(View.GONE);
                    commentRefreshLayout.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    isEditingNotice = true;
                }
            }
        });
        // These three handlers must exist before onResume and the media listeners post to them.
        controlsHandler = new Handler();
        retryHandler = new Handler();
        countDownHandler = new Handler();
    }

    /**
     * 没有评论的视图定位
     */
    private void centerNoCommentsView() {
        // The refresh layout's height is only known after layout, so the listener waits for the
        // next pass, sets the image top margin to half the height minus half the image, and
        // removes itself. Example: 600 px high with a 120 px image gives 240. SDK levels below 16
        // use the older removal method name.
        if (noCommentsView != null) {
            commentRefreshLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int commentLayoutViewHeight = commentRefreshLayout.getHeight();
                            noCommentsView.findViewById(R.id.ivLiveNoComments).measure(0, 0);
                            int  imageHeight = noCommentsView.findViewById(R.id.ivLiveNoComments).getMeasuredHeight();
                            int mImageMarginTop = commentLayoutViewHeight / 2 - imageHeight / 2;
                            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            imgParams.setMargins(0, mImageMarginTop, 0, 0);
                            noCommentsView.findViewById(R.id.ivLiveNoComments).setLayoutParams(imgParams);
                            noCommentsView.setVisibility(View.VISIBLE);
                            if (Build.VERSION.SDK_INT < 16) {
                                commentRefreshLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                commentRefreshLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    });
        }
    }

    private void initCommentList() {
        // The adapter reports one item when the list is empty so the placeholder row can exist.
        // onCreateViewHolder inflates that placeholder when no comments are present at creation
        // time, and onBindItem leaves rows alone while the placeholder flag is set. Comments whose
        // user id matches the author get the author colour and suffix.
        commentLayoutManager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(commentLayoutManager);
        //绑定适配器
        commentAdapter = new PgcCommentAdapter(R.layout.item_pgc_list_comment) {

            @Override
            public void onBindItem(PgcCommentAdapter.CommentViewHolder viewHolder, int position) {
                if (listComments.size() == 0 || viewHolder == null) {
                    return;
                }
                if (isNoCommentUsed) {
                    return;
                }
                String commentUserName = listComments.get(position).userName;
                String commentAuthorId = listComments.get(position).userId.trim();
                AntsLog.d(TAG, "dev  authorid=" + authorId + "  commentAuthorId=" + commentAuthorId);
                // A comment with an empty user id is never shown as the author's, even when
                // authorId is empty too.
                if (!TextUtils.isEmpty(commentAuthorId) && authorId.equals(commentAuthorId)) {
                    viewHolder.getTextView(R.id.tvUserName).setTextColor(getResources().getColor(R.color.live_pgc_author_comment));
                    viewHolder.getTextView(R.id.tvUserName).setText(commentUserName + getResources().getString(R.string.live_pgc_comment_anchor) + ":");
                } else {
                    viewHolder.getTextView(R.id.tvUserName).setTextColor(getResources().getColor(R.color.live_pgc_other_comment));
                    viewHolder.getTextView(R.id.tvUserName).setText(commentUserName + ":");
                }
                //赋值
                viewHolder.getTextView(R.id.tvUserComment).setText(listComments.get(position).content);
            }

            @Override
            public int getItemCount() {
                return listComments.size() == 0 ? 1 : listComments.size();
            }

            @Override
            public int getItemViewType(int position) {
                return super.getItemViewType(position);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                RecyclerView.ViewHolder viewHolder;
                if (listComments.size() == 0) {
                    isNoCommentUsed = true;
                    noCommentsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_live_pgc_no_comments,
                            parent, false);
                    // Same centring arithmetic as centerNoCommentsView, using the refresh layout's
                    // current height.
                    int commentLayoutViewHeight = commentRefreshLayout.getHeight();
                    noCommentsView.findViewById(R.id.ivLiveNoComments).measure(0, 0);
                    int  imageHeight = noCommentsView.findViewById(R.id.ivLiveNoComments).getMeasuredHeight();
                    int mImageMarginTop = commentLayoutViewHeight / 2 - imageHeight / 2;
                    LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    imgParams.setMargins(0, mImageMarginTop, 0, 0);
                    noCommentsView.findViewById(R.id.ivLiveNoComments).setLayoutParams(imgParams);
                    viewHolder = new PgcCommentAdapter.CommentViewHolder(noCommentsView);
                } else {
                    viewHolder = super.onCreateViewHolder(parent, viewType);
                }
                return viewHolder;
            }
        };

        recyclerView.setAdapter(commentAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When the list settles more than one row short of the end, the back-to-bottom
                    // button slides in; otherwise it slides out by its width. Example: with 20
                    // items, last visible 17 shows it and 18 hides it.
                    if (commentLayoutManager.findLastVisibleItemPosition() < commentAdapter.getItemCount() - 2) {
                        tvGoBackBottom.setVisibility(View.VISIBLE);
                        tvGoBackBottom.animate().setStartDelay(0).translationX(0)
                                .setInterpolator(new AccelerateDecelerateInterpolator())
                                .setDuration(500).start();
                    } else {
                        tvGoBackBottom.animate().setStartDelay(0).translationX(tvGoBackBottom.getWidth())
                                .setInterpolator(new AccelerateDecelerateInterpolator())
                                .setDuration(500).start();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        //初始化，设置刷新模式
        commentRefreshLayout.setIsHeaderLoad(true);//刷新
        // Pull-down loads older comments; pulling up does nothing.
        commentRefreshLayout.setIsFooterLoad(false);  //不加载更多
        commentRefreshLayout.setPermitToRefreshNoChildView(true);
        commentRefreshLayout.setmFooterTextId(R.string.alert_refresh_update_header_text);
    }

    /**
     * 初始化弹幕相关组件
     */
    private void initDanmaku() {
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        // Builds the shared DanmakuContext through chained library setters, including the two maps
        // and danmakuEventListener, then gives the view a parser from createParser(null), a
        // callback, the click listener and a tap handler. Tapping the barrage layer toggles the
        // player bars just as tapping the video does.
        maxLinesPair.put(1, 3); // 滚动弹幕最大显示行数
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);
        mDanmakuContext = DanmakuContext.a();
        mDanmakuContext.a(2, new float[]{0.0f})
                .a(false)
                .b(1.2f)
                .a(1.2f)
                .a(new master.flame.danmaku.danmaku.model.android.i(), danmakuEventListener)
                .a(maxLinesPair)
                .b(overlappingEnablePair);
        //初始化弹幕视图
        if (mDanMaKuView != null) {
            mParser = createParser(null);
            mDanMaKuView.setCallback(new master.flame.danmaku.a.c.a_2() {
                @Override
                public void a() {
                    AntsLog.d(TAG, "drawingFinished");
                }

                @Override
                public void b() {
                    mDanMaKuView.l();
                }

                @Override
                public void a(c danmaku) {
                }

                @Override
                public void a(e danmakuTimer) {
                }
            });
            mDanMaKuView.setOnDanmakuClickListener(mOnDanmakuClickListener);
            mDanMaKuView.a(mParser, mDanmakuContext);
            mDanMaKuView.a(true);
            mDanMaKuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideControls();
                    if (!isControlsVisibility) {
                        controlsHandler.removeCallbacks(hideControlsRunnable);
                    }
                }
            });
        }
    }

    /**
     * Horizontal avatar strip; the adapter starts with no list until updateAudienceInfo assigns
     * avatarList.
     */
    private void initAudienceList() {
        rvAudience = (RecyclerView) findView(R.id.rvAudience);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAudience.setLayoutManager(layoutManager);

        audienceAdapter = new AudienceAvatarAdapter(this, null);
        rvAudience.setAdapter(audienceAdapter);
    }

    private master.flame.danmaku.danmaku.model.android.b.a_2 danmakuEventListener = new master.flame.danmaku.danmaku.model.android.b.a_2() {
        // Both callbacks leave the item untouched.
        @Override
        public void a(c centreItem) {
        }

        @Override
        public void a(c centreItem, boolean fromWorkerThread) {
            if (centreItem.b_3 instanceof Spanned) {

            }
        }
    };

    /**
     * Switches to the full-screen layout: portrait chrome hidden, landscape bars shown, the window
     * flagged full screen and the video container stretched. The same LayoutParams object goes to
     * the container and the danmaku view so they match. The notice row is hidden, and the barrage
     * box's state picks n() or m().
     */
    private void enterLandscape() {
        cbCrossScreenLikeLandscape.setVisibility(View.VISIBLE);
        landscapeFavorLayout.setVisibility(View.VISIBLE);
        ibFullScreenOut2.setVisibility(View.VISIBLE);
        portraitFavorLayout.setVisibility(View.GONE);
        rlTitleBarPortrait.setVisibility(View.GONE);
        rlStatusPortrait.setVisibility(View.GONE);
        ibFullScreenIn.setVisibility(View.GONE);
        llComment.setVisibility(View.GONE);
        cbCrossScreenLikePortrait.setVisibility(View.GONE);
        // 设置标题信息
        setLandscapeTitle(videoInfo.title);
        if (llNotice.getVisibility() == View.VISIBLE) { // 横屏不显示
            llNotice.setVisibility(View.GONE);
        }
        if (!isLive) {
            tvPlayedVideoTime.setVisibility(View.VISIBLE);
        }
        rlTitleBarLandscape.setVisibility(View.VISIBLE);
        llRightActionBarLandscape.setVisibility(View.VISIBLE);
        cbPlayPauseCenterInPlayer.setBackgroundResource(R.drawable.live_pgc_cross_screen_play_pause_landscape);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        videoContainer.setLayoutParams(params);
        mDanMaKuView.setLayoutParams(params);
        mDanMaKuView.setVisibility(View.VISIBLE);
        if (cbCrossScreenBarrageLandscape.isChecked()) {
            mDanMaKuView.n();
        } else {
            mDanMaKuView.m();
        }
        cbCrossScreenLikeLandscape.setText("" + favorCount);
    }

    /**
     * Reverses enterLandscape: the container drops to 211 dp, the danmaku view is hidden, the
     * window leaves full screen and updateNotice decides the notice row again.
     */
    private void enterPortrait() {
        portraitFavorLayout.setVisibility(View.VISIBLE);
        rlTitleBarPortrait.setVisibility(View.VISIBLE);
        rlStatusPortrait.setVisibility(View.VISIBLE);
        ibFullScreenIn.setVisibility(View.VISIBLE);
        llComment.setVisibility(View.VISIBLE);
        cbCrossScreenLikePortrait.setVisibility(View.VISIBLE);
        tvPlayedVideoTime.setVisibility(View.GONE);
        rlTitleBarLandscape.setVisibility(View.GONE);
        llRightActionBarLandscape.setVisibility(View.GONE);
        cbCrossScreenLikeLandscape.setVisibility(View.GONE);
        ibFullScreenOut2.setVisibility(View.GONE);
        cbPlayPauseCenterInPlayer.setBackgroundResource(R.drawable.live_pgc_cross_screen_play_pause_portrait);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The fixed portrait height of 211 dp is converted to pixels for this screen.
        params.height = DisplayUtil.dp2px(211.0f);
        videoContainer.setLayoutParams(params);
        mDanMaKuView.setLayoutParams(params);
        mDanMaKuView.setVisibility(View.GONE);//竖屏状态屏蔽弹幕视图
        cbCrossScreenLikePortrait.setText("" + favorCount);
        updateNotice(notice);
    }

    /**
     * 屏幕截图
     */
    private void screenSnap() {
        // Saves the current frame, broadcasts a media scan for it and also scans it through
        // MediaScanner. The scan completion posts HANDLE_MSG_SCREEN_SHOT to mHandler, falling back
        // to the saved path when the scan reports none, and only while resumed; the handler then
        // shows the popup.
        Bitmap snapBitmap = mVideoView.getSnapshot();
        FileUtil.saveBitmap(snapBitmap, false, LivePGCPlayerActivity.this, new FileUtil.SaveCallback() {
            @Override
            public void onSaved(final String path) {
                MediaScanner.getInstance().disconnect();
                //发送广播
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(path));
                intent.setData(uri);
                LivePGCPlayerActivity.this.sendBroadcast(intent);
                MediaScanner.getInstance().scanFile(path, false, new MediaScanner.MediaScanCallback() {
                    @Override
                    public void onScanCompleted(String imagePath) {
                        if (TextUtils.isEmpty(imagePath)) {
                            imagePath = path;
                        }

                        if (mResumed) {
                            mHandler.sendMessage(mHandler.obtainMessage(HANDLE_MSG_SCREEN_SHOT, imagePath));
                        }
                        MediaScanner.getInstance().disconnect();
                    }
                });
            }
        });
    }

    //关闭微博直播间
    private void closeSinaWeiboLive() {
        // Authorises with Weibo, then shows a loading dialog and posts a close request for
        // liveWeiboId. After closing, replay info is fetched, and a LIVING show opens
        // LivePGCFinishedActivity with the replay and video records. Every reply path finishes the
        // screen; a failed authorisation only dismisses loading and stays.
        ShareManager.authorize(this, ShareManager.ShareChooser.SinaWeibo, new WeiboAuthListener() {
            @Override
            public void onAuthorizeSucceeded(PlatformDb platformDb, final WeiboAuthInfo authInfo) {

                AntsLog.w(TAG, " onAuthorizeSucceeded  ");

                // runOnUiThread moves the dialog and request onto the UI thread whichever thread
                // delivers the authorisation.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoading(9001, getString(R.string.live_pgc_closing));
                        LiveCloseRequest request = new LiveCloseRequest();
                        request.setAccessToken(authInfo.accessToken);
                        request.setLiveId(liveWeiboId);
                        request.setStatus("1");
                        AntsLog.w(TAG, request.toString());

                        LiveApi.closeWeiboLive(request, new LiveApi.ApiCallback<String>() {
                            @Override
                            public void onResult(boolean success, int ret, String data) {
                                if (success) {
                                    AntsLog.w(TAG, " sina weibo live has been closed ... weiboLive id : " + data);

                                    LiveApi.getReplayInfo(showId, new LiveApi.ApiCallback<LivePGCReplayInfo>() {
                                        @Override
                                        public void onResult(boolean success, int ret, LivePGCReplayInfo data) {
                                            if (success) {
                                                AntsLog.w(TAG, " LivePGCReplayInfo : " + data);

                                                dismissLoading(9001);
                                                // The finished screen opens only for a show that was
                                                // LIVING; other states just finish.
                                                if ("LIVING".equalsIgnoreCase(liveState)) {
                                                    Intent intent = new Intent(LivePGCPlayerActivity.this, LivePGCFinishedActivity.class);
                                                    intent.putExtra("LIVE_VIDEO_REPLAY_INFO", data);
                                                    intent.putExtra("LIVE_VIDEO_INFO", videoInfo);
                                                    startActivity(intent);
                                                }
                                                finish();
                                            } else {
                                                AntsLog.w(TAG, " failed to close, error code: " + ret);
                                                dismissLoading(9001);
                                                finish();
                                            }
                                        }
                                    });
                                } else {
                                    AntsLog.w(TAG, " failed to close sina weibo live... error code: " + ret);
                                    dismissLoading(9001);
                                    finish();
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onAuthorizeFailed(PlatformDb platformDb, Throwable throwable) {
                AntsLog.w(TAG, " onAuthorizeFailed : " + throwable.getMessage());
                dismissLoading();
            }
        });
    }

    /**
     * Shows the current value and then decrements it. Example: 3725 shows 01, 02 and 05 and leaves
     * 3724. Above 359999 the display stays 99:59:59; below zero the labels are left unchanged but
     * the count still drops.
     */
    private void updateCountDown() {
        if (countDownSeconds > 99 * 60 * 60 + 59 * 60 + 59) {
            tvHour.setText("99");
            tvMin.setText("59");
            tvSec.setText("59");
        } else if (countDownSeconds >= 0) {
            int endSec = countDownSeconds % 60;
            int endHour = countDownSeconds / 3600;
            int endMin = (countDownSeconds - endHour * 3600) / 60;
            tvHour.setText("" + (endHour > 9 ? endHour : ("0" + endHour)));
            tvMin.setText("" + (endMin > 9 ? endMin : ("0" + endMin)));
            tvSec.setText("" + (endSec > 9 ? endSec : ("0" + endSec)));
        }
        countDownSeconds--;
    }

    // 切换控制栏的显示与隐藏
    private void hideControls() {
        // Toggles despite its name. Hiding slides the bars off by their own height or width over
        // 500 ms. Showing slides them back, shows the center play box only for STOPPED, and queues
        // auto-hide after 3 s.
        if (isControlsVisibility) {
            cbPlayPauseCenterInPlayer.setVisibility(View.GONE);
            rlTitleBarPortrait.animate().setStartDelay(0).translationY(-rlTitleBarPortrait.getHeight())
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setDuration(500).start();
            rlTitleBarLandscape.animate().setStartDelay(0).translationY(-rlTitleBarLandscape.getHeight())
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setDuration(500).start();
            llTitleBarUpsideDown.animate().setStartDelay(0).translationY(llTitleBarUpsideDown.getHeight())
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setDuration(500).start();
            llRightActionBarLandscape.animate().setStartDelay(0).translationX(llRightActionBarLandscape.getWidth())
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setDuration(500).start();
            isControlsVisibility = false;
        } else {
            controlsHandler.postDelayed(hideControlsRunnable, 3000);
            if ("STOPPED".equalsIgnoreCase(liveState)) {
                cbPlayPauseCenterInPlayer.setVisibility(View.VISIBLE);
            }
            rlTitleBarPortrait.animate().setStartDelay(0).translationY(0)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setDuration(500).start();
            rlTitleBarLandscape.animate().setStartDelay(0).translationY(0)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setDuration(500).start();
            llTitleBarUpsideDown.animate().setStartDelay(0).translationY(0)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setDuration(500).start();
            llRightActionBarLandscape.animate().setStartDelay(0).translationX(0)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setDuration(500).start();
            isControlsVisibility = true;
        }
    }

    /**
     * Barrage box: n() when checked, m() when unchecked. Each like box sends a like on every
     * change, checked or not. The two play boxes mirror each other, and only the center box drives
     * the player.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cbCrossScreenBarrageLandscape:
                if (isChecked) {
                    AntsLog.d(TAG, "cbCrossScreenBarrageLandscape isChecked true");
                    mDanMaKuView.n();
                } else {
                    AntsLog.d(TAG, "cbCrossScreenBarrageLandscape isChecked false");
                    mDanMaKuView.m();
                }
                break;
            case R.id.cbCrossScreenLikeLandscape:
                LiveApi.like(showId + "", new LiveApi.ApiCallback<List<Integer>>() {
                    @Override
                    public void onResult(boolean success, int ret, List<Integer> data) {
                        // A like counts when the first value is 1; the second value replaces the
                        // count if larger, otherwise the count rises by one. Example: local 5 and
                        // server 9 give 9; local 9 and server 9 give 10.
                        if (success && data.get(0) == 1) {
                            if (favorCount < data.get(1)) {
                                favorCount = data.get(1);
                            } else {
                                favorCount++;
                            }
                            cbCrossScreenLikeLandscape.setText("" + favorCount);
                            landscapeFavorLayout.addFavor();
                        }
                    }
                });
                break;
            case R.id.cbCrossScreenLikePortrait:
                LiveApi.like(showId + "", new LiveApi.ApiCallback<List<Integer>>() {
                    @Override
                    public void onResult(boolean success, int ret, List<Integer> data) {
                        if (success && data.get(0) == 1) {
                            if (favorCount < data.get(1)) {
                                favorCount = data.get(1);
                            } else {
                                favorCount++;
                            }
                            cbCrossScreenLikePortrait.setText("" + favorCount);
                            portraitFavorLayout.addFavor();
                        }
                    }
                });
                break;
            case R.id.cbPlayPause:
                // Setting the other box fires its listener only on a real change, so mirroring the
                // two play boxes stops after one hop.
                if (isChecked) {
                    cbPlayPauseCenterInPlayer.setChecked(true);//播放
                    AntsLog.d(TAG, "cbPlayPause isChecked true");
                } else {
                    cbPlayPauseCenterInPlayer.setChecked(false);//取消
                    AntsLog.d(TAG, "cbPlayPause isChecked false");
                }
                break;
            case R.id.cbPlayPauseCenterInPlayer:
                if (isChecked) {
                    cbPlayPause.setChecked(true);//播放
                    if (mVideoView != null) {
                        mVideoView.start();
                        // progressRunnable stopped posting while paused, so restarting playback
                        // has to queue it again.
                        progressHandler.postDelayed(progressRunnable, 1000);
                    }
                    AntsLog.d(TAG, "cbPlayPauseCenterInPlayer isChecked true");
                } else {
                    cbPlayPause.setChecked(false);//取消
                    if (mVideoView != null) {
                        mVideoView.pause();
                    }
                    AntsLog.d(TAG, "cbPlayPauseCenterInPlayer isChecked false");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Tapping the video toggles the bars only when portrait was requested, and cancels a
        // pending auto-hide once they are hidden.
        switch (view.getId()) {
            case R.id.edtContent://点击输入
                break;
            case R.id.tvContentSend://发送评论
                sendComment();
                break;
            case R.id.ibContentSet://进入评论设置
                Intent intent = new Intent(this, LivePGCCommentSettingActivity.class);
                AntsLog.d(TAG, "ibContentSet mShowID" + showId);
                intent.putExtra("LIVE_VIDEO_INFO", videoInfo);
                startActivity(intent);
                break;
            case R.id.ibQuitPortrait:
                handleBackOrQuit();
                break;
            case R.id.ibFullScreenOut:
            case R.id.ibFullScreenOut2://退出横屏
                mIsFullScreen = false;
                landscapeFavorLayout.setVisibility(View.GONE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.ibFullScreenIn:
                mIsFullScreen = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case R.id.ibScreenShotPortrait://竖屏屏幕截图
            case R.id.ibScreenShotLandscape://横屏屏幕截图
                screenSnap();
                break;
            case R.id.ibMutePortrait:
            case R.id.ibMuteLandscape:
                updateMuteState(!isMute);
                break;
            case R.id.ibCrossScreenShareLandscape://分享操作
            case R.id.ivSharePortrait://竖屏分享操作
                share();
                break;
            case R.id.ijkVideoView://视频控制栏的显示和隐藏
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    hideControls();
                    if (!isControlsVisibility) {
                        controlsHandler.removeCallbacks(hideControlsRunnable);
                    }
                }
                break;
            case R.id.tvGoBackBottom:
                // Jumps to the last comment without animation and slides the button away.
                commentLayoutManager.scrollToPosition(listComments.size() - 1);
                tvGoBackBottom.animate().setStartDelay(0).translationX(tvGoBackBottom.getWidth())
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setDuration(500).start();
                break;
            case R.id.tvReplayRefresh:
                // The replay prompt reapplies the state layout and restarts playUrl.
                tvReplayRefresh.setVisibility(View.GONE);
                if ("STOPPED".equalsIgnoreCase(liveState)) {
                    tvLiveOrReplay.setText(R.string.live_pgc_state_replay);
                    isLive = false;
                } else {
                    isLive = true;
                }
                applyLiveState(liveState);
                startPlay(playUrl);// 回放重头开始播放/直播重播
                break;
            default:
                AntsLog.d(TAG, "onClick v.getId:" + view.getId());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusBarTranslucent = false;
        setContentView(R.layout.activity_live_pgc_player);
        // Keeps the display on while this screen is showing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initViews(); // 该方法放到最前，其他地方需要用到该部分方法
        // readIntentExtras writes into the views bound above; initCommentList must run before
        // loadVideoInfo because its reply notifies commentAdapter, and initDanmaku before the
        // barrage tick reaches mDanmakuContext.
        readIntentExtras(getIntent());
        initCommentList();
        initDanmaku();
        ShareManager.getInstance().init(this);//分享平台部分
        loadVideoInfo(false);
        mHandler.sendEmptyMessage(HANDLE_MSG_BARRAGE_SHOW_POLLING);
    }

    /**
     * The player is muted only when the requested value differs and the video view exists; isMute
     * follows only such a change. Icons are then refreshed from isMute and each button's enabled
     * state.
     */
    private void updateMuteState(boolean mute) {
        if (isMute != mute) {
            if (mVideoView != null) {
                mVideoView.setMute(mute);
                isMute = mute;
            }
        }
        if (isMute) {
            if (ibMutePortrait.isEnabled()) {
                ibMutePortrait.setImageResource(R.drawable.ic_h_voice_off_normal);
            } else {
                ibMutePortrait.setImageResource(R.drawable.ic_h_voice_off_disabled);
            }
            if (ibMuteLandscape.isEnabled()) {
                ibMuteLandscape.setImageResource(R.drawable.ic_h_voice_off_normal);
            } else {
                ibMuteLandscape.setImageResource(R.drawable.ic_h_voice_off_disabled);
            }
        } else {
            if (ibMutePortrait.isEnabled()) {
                ibMutePortrait.setImageResource(R.drawable.ic_h_voice_on_normal);
            } else {
                ibMutePortrait.setImageResource(R.drawable.ic_h_voice_on_disabled);
            }
            if (ibMuteLandscape.isEnabled()) {
                ibMuteLandscape.setImageResource(R.drawable.ic_h_voice_on_normal);
            } else {
                ibMuteLandscape.setImageResource(R.drawable.ic_h_voice_on_disabled);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every message and callback on mHandler ends both polling loops and any pending
        // popup dismissal; the cleared flags make any poll or barrage message that still arrives
        // do nothing.
        mHandler.removeCallbacksAndMessages(null);
        getHandler().removeCallbacks(previewDialogRunnable);
        isNewCommentsPollingON = false;
        isCommentPollingON = false;
        if (mVideoView != null) {
            // Stopping and releasing the player runs on a separate thread so onDestroy does not
            // wait for it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mVideoView.stopPlayback();
                    mVideoView.stopBackgroundPlay();
                    mVideoView.release(true);
                }
            }).start();
        }
        if (mDanMaKuView != null) {
            mDanMaKuView.e();
            mDanMaKuView = null;
        }
        // Tells the server the viewer left, using showId from the record; the reply is only
        // logged.
        LiveApi.postLeave("" + videoInfo.showId, new LiveApi.ApiCallback<Boolean>() {
            @Override
            public void onResult(boolean success, int ret, Boolean data) {
                AntsLog.d(TAG, "postToServer:" + data);
            }
        });
    }

    // 监听键盘弹起或者收起
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Keyboard detection: with the width unchanged, the bottom growing by over a third of the
        // screen height means the keyboard closed, shrinking by that much means it opened.
        // Example: on a 1920 px screen the change must exceed 640. On close the comment area
        // returns and a changed notice is posted; on open while editing the notice is pinned to
        // the bottom.
        if (right == oldRight && oldBottom != 0 && bottom != 0 && bottom - oldBottom > DisplayUtil.screenHeight / 3) {
            keyboardLayout.requestFocus();
            recyclerView.scrollToPosition(listComments.size() - 1);
            llComment.setVisibility(View.VISIBLE);
            cbCrossScreenLikePortrait.setVisibility(View.VISIBLE);
            // Preview keeps the comment list hidden.
            if (!"PREVIEW".equalsIgnoreCase(liveState)) {
                commentRefreshLayout.setVisibility(View.VISIBLE);
                refreshComments();//更新评论列表显示
            }
            // This local shadows the field; the field is reached as this.notice or
            // LivePGCPlayerActivity.this.notice.
            final String notice = edtNotice.getText().toString().trim();
            AntsLog.d(TAG, "notice=" + notice);
            if (isEditingNotice) {
                if (!notice.equals(this.notice)) { // 如果公告更改则请求接口后显示
                    showLoading();
                    LiveApi.postNotice(showId, notice, new LiveApi.ApiCallback<String>() {
                        @Override
                        public void onResult(boolean success, int ret, String data) {
                            dismissLoading();
                            if (success) {
                                // The field changes only after the server accepts the text; on
                                // failure the box shows the old notice again.
                                LivePGCPlayerActivity.this.notice = notice;// 公告更改
                            } else {
                                edtNotice.setText(LivePGCPlayerActivity.this.notice);
                                getHelper().showToast(R.string.live_pgc_edt_notice_fail);
                            }
                        }
                    });
                }

                // After editing, the notice row returns below the status row.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, R.id.rlStatusPortrait);
                llNotice.setLayoutParams(params);
                isEditingNotice = false;
            }
        } else if (right == oldRight && oldBottom != 0 && bottom != 0 && oldBottom - bottom > DisplayUtil.screenHeight / 3) {
            // While editing, the notice row is pinned to the parent's bottom.
            if (isEditingNotice) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                llNotice.setLayoutParams(params);
            }

            tvGoBackBottom.animate().setStartDelay(0).translationX(tvGoBackBottom.getWidth())
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setDuration(500).start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
        if (mVideoView != null) {
            // Saves the position and pauses, and stops the control, retry, progress and countdown
            // runnables. The mHandler loops for new comments and barrage keep running while
            // paused.
            mSavedPosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }
        if (controlsHandler != null) {
            controlsHandler.removeCallbacks(hideControlsRunnable);
        }
        if (retryHandler != null) {
            retryHandler.removeCallbacks(retryRunnable);
        }
        if (progressHandler != null) {
            progressHandler.removeCallbacks(progressRunnable);
        }
        // h() runs only when g() reports true.
        if (mDanMaKuView != null && mDanMaKuView.g()) {
            mDanMaKuView.h();
        }
        if (countDownHandler != null) {
            countDownHandler.removeCallbacks(countDownRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        isControlsVisibility = true;
        if (controlsHandler == null) {
            controlsHandler = new Handler();
        }
        if (progressHandler == null) {
            progressHandler = new Handler();
        }
        if (mDanMaKuView != null && mDanMaKuView.g() && mDanMaKuView.j()) {
            mDanMaKuView.i();
        }
        // Seconds since the epoch. Example: a start 1000 s ahead sets countDownSeconds to 1000,
        // shows the countdown and runs the first tick at once.
        long currentTime = new Date().getTime() / 1000;
        if (currentTime < liveStartTime) {// 未开播状态
            countDownSeconds = (int) (liveStartTime - currentTime);
            countDownHandler.postDelayed(countDownRunnable, 0);
            if (countDownTime.getVisibility() != View.VISIBLE) {
                countDownTime.setVisibility(View.VISIBLE);
            }
        } else {
            if (countDownTime.getVisibility() != View.GONE) {
                countDownTime.setVisibility(View.GONE);
            }
        }
        // Playback resumes only if the center box is checked, nothing is playing and the countdown
        // is not above zero; replays then seek to the saved position.
        if (mVideoView != null) {
            if (cbPlayPauseCenterInPlayer.isChecked() && !mVideoView.isPlaying()
                    && (countDownSeconds <= 0)) {
                startPlay(playUrl);
                if (!isLive) {
                    if (mSavedPosition > 0) {
                        mVideoView.seekTo(mSavedPosition);
                    }
                }
            }
        }
    }

    private void startPlay(String playUrl) {
        AntsLog.d(TAG, "startPlay:" + playUrl);
        if (mVideoView != null) {
            // Empty URLs are ignored. The loading overlay stays until rendering starts, and the
            // URL is kept for retries and replays.
            if (!TextUtils.isEmpty(playUrl)) {
                if (!loadingView.isShowing()) {
                    loadingView.show();
                }
                mVideoView.setVisibility(View.VISIBLE);
                mVideoView.setVideoPath(playUrl);
                mVideoView.start();
                this.playUrl = playUrl;
            }
        }
    }

    /**
     * Does nothing while the countdown is above zero. Without fromFail it first starts playback
     * from a stored URL, or resolves the request URL, or hands the share page to another app and
     * returns, or shows a toast and goes on. It then fetches state, counts, notice and the first
     * comments with both cursors at 0, and starts polling unless the show is PREVIEW.
     */
    private void loadVideoInfo(boolean fromFail) {
        // 倒计时未结束时不加载
        if (countDownSeconds > 0) {
            return;
        }

        if (fromFail == false) {
            if (!TextUtils.isEmpty(playUrl)) {
                startPlay(playUrl);
            } else if (!TextUtils.isEmpty(playUrlRequest)) {
                getPlayUrlFromServer(playUrlRequest);
            } else if (!TextUtils.isEmpty(videoInfo.shareUrl)) {
                // With only a share URL the page goes to any app that handles it and this screen
                // finishes; the method returns either way, so no info request is sent on this
                // path.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(videoInfo.shareUrl));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                    finish();
                }
                return;
            } else {
                getHelper().showToast(R.string.live_pgc_message);
            }
        }
        // Marked busy so the countdown does not stack requests; the reply clears it first, success
        // or not.
        requestingLiveState = true;
        LiveApi.getVideoInfo(showId + "", pageSize, 0, 0, 0, new LiveApi.ApiCallback<LivePGCVideoInfo>() {

            @Override
            public void onResult(boolean success, int ret, LivePGCVideoInfo data) {
                requestingLiveState = false;
                if (success) {
                    videoInfo.favorCount = data.favorCount;
                    videoInfo.shareUrl = data.shareUrl;
                    videoInfo.dataUrl = data.dataUrl;
                    favorCount = data.favorCount;//赞的数目
                    notice = data.notice;
                    // An empty server state keeps the current one.
                    if (!TextUtils.isEmpty(data.state)) {
                        liveState = data.state;
                    }

                    if (favorCount != 0) {
                        cbCrossScreenLikePortrait.setText("" + favorCount);
                        cbCrossScreenLikeLandscape.setText("" + favorCount);
                    }

                    //观看人数信息设置
                    updateAudienceInfo(data);

                    updateNotice(notice);

                    // The first server item gives the forward cursor and the last the backward
                    // one, then each is inserted at index 0, reversing them. Example: server 30,
                    // 20, 10 becomes local 10, 20, 30 with cursors 30 and 10.
                    int listSize = data.comments.size();
                    if (listSize != 0) {
                        newCommentsStartTime = data.comments.get(0).createdTime;
                        oldCommentsStartTime = data.comments.get(listSize - 1).createdTime;
                        for (int i = 0; i < listSize; i++) {
                            AntsLog.d(TAG, "getDataFromVendorServer " + data.comments.get(i).createdTime + ":" + data.comments.get(i).content);
                            listComments.add(0, data.comments.get(i));
                        }
                        refreshComments();
                        recyclerView.smoothScrollToPosition(commentAdapter.getItemCount() - 1);
                        AntsLog.d(TAG, "getDataFromVendorServer commentsNewStartTime=" + newCommentsStartTime);
                        AntsLog.d(TAG, "getDataFromVendorServer commentsOldStartTime=" + oldCommentsStartTime);
                    }
                }
                // Polling starts even after a failed request, unless the state is PREVIEW.
                if (!"PREVIEW".equalsIgnoreCase(liveState)) {
                    mHandler.sendEmptyMessage(HANDLE_MSG_FETCH_NEW_COMMENTS);//开始轮询新评论
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig); //方向修改时
        // Rebuilds the layout for the new orientation; in portrait visible bars are queued to
        // auto-hide again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AntsLog.d(TAG, "ORIENTATION_LANDSCAPE");
            enterLandscape();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            AntsLog.d(TAG, "ORIENTATION_PORTRAIT");
            enterPortrait();
            if (isControlsVisibility) { // 仍应该自动隐藏
                controlsHandler.postDelayed(hideControlsRunnable, 3000);
            }
        }
    }

    @Override
    public void onBackPressed() {
        handleBackOrQuit();
    }

    private void checkContinueFetchComments(List<LivePGCCommentInfo> listCommentFetchedFromServer) {
        // A reply that arrives after onDestroy must not start polling again.
        if (isDestroyed()) return;
        // A full page means more may be waiting, so the next page is fetched immediately; a
        // shorter page or a failure ends the round: page reset, polling re-armed, next round in 5
        // s from the newest local comment's time. Example with pageSize 10: 10 results fetch page
        // 1 at once, 4 results wait 5 s.
        if (listCommentFetchedFromServer != null) {
            if (listCommentFetchedFromServer.size() == pageSize) {
                commentsPageIndex += 1;
                fetchNewComments();
            } else {
                commentsPageIndex = 0;
                isNewCommentsPollingON = true;
                mHandler.sendEmptyMessageDelayed(HANDLE_MSG_FETCH_NEW_COMMENTS, 5 * 1000);
                int commentsCount = listComments.size();
                if (commentsCount != 0) {
                    newCommentsStartTime = listComments.get(commentsCount - 1).createdTime;
                    AntsLog.d(TAG, "checkContinueFetchNewComments commentsNewStartTime=" + newCommentsStartTime);
                }
            }
        } else {
            commentsPageIndex = 0;
            isNewCommentsPollingON = true;
            mHandler.sendEmptyMessageDelayed(HANDLE_MSG_FETCH_NEW_COMMENTS, 5 * 1000);
            int commentsCount = listComments.size();
            if (commentsCount != 0) {
                newCommentsStartTime = listComments.get(commentsCount - 1).createdTime;
                AntsLog.d(TAG, "checkContinueFetchNewComments commentsNewStartTime=" + newCommentsStartTime);
            }
        }
    }

    private void showBarrage(String content) {
        // Returns without drawing when the context yields no item or the view was released by
        // closeLive or onDestroy. Field a gets the view's current time plus 1200, and j gets 17
        // times the difference of mParser.d().g() and 0.6; if g() returned 1.6, j would be 17.0.
        c danmaku = mDanmakuContext.t.a(1);
        if (danmaku == null || mDanMaKuView == null) {
            return;
        }
        danmaku.b_3 = content;
        danmaku.l = 5;
        danmaku.m = 0;
        danmaku.u = true;
        danmaku.a = mDanMaKuView.getCurrentTime() + 1200;
        danmaku.j = 17.0f * (mParser.d().g() - 0.6f);
        danmaku.e = -1;
        danmaku.h = -1;
        danmaku.k = 0;
        mDanMaKuView.a(danmaku);
    }

    private IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    AntsLog.d(TAG, "MEDIA_INFO_BUFFERING_START:");
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    AntsLog.d(TAG, "MEDIA_INFO_BUFFERING_END:");
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    AntsLog.d(TAG, "MEDIA_INFO_VIDEO_RENDERING_START:");
                    // Rendering start ends loading, enables the disabled controls outside PREVIEW,
                    // cancels the no-playback dialog, queues auto-hide and the progress loop, and
                    // sets the total time from the duration in milliseconds.
                    if (loadingView.isShowing()) {
                        loadingView.hide();
                    }
                    if (!"PREVIEW".equals(liveState)) {
                        edtContent.setEnabled(true);
                        tvContentSend.setEnabled(true);
                        cbCrossScreenLikePortrait.setEnabled(true);
                        cbCrossScreenLikeLandscape.setEnabled(true);
                        ibCrossScreenShareLandscape.setEnabled(true);
                        ibScreenShotLandscape.setEnabled(true);
                        cbCrossScreenBarrageLandscape.setEnabled(true);
                        ibScreenShotPortrait.setEnabled(true);
                        ivSharePortrait.setEnabled(true);
                    }
                    getHandler().removeCallbacks(previewDialogRunnable);
                    controlsHandler.postDelayed(hideControlsRunnable, 3000);
                    progressHandler.postDelayed(progressRunnable, 1000);
                    // Example: a 3725000 ms duration shows 01:02:05.
                    tvTotalVideoTime.setText("" + formatTime((int) (mp.getDuration() / 1000)));
                    break;
                case IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
                    AntsLog.d(TAG, "MEDIA_INFO_NETWORK_BANDWIDTH: " + extra);
                    break;
                case IMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                    AntsLog.d(TAG, "MEDIA_INFO_BAD_INTERLEAVING:");
                    break;
                case IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                    AntsLog.d(TAG, "MEDIA_INFO_NOT_SEEKABLE:");
                    break;
                case IMediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                    AntsLog.d(TAG, "MEDIA_INFO_METADATA_UPDATE:");
                    break;
                case IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
                    AntsLog.d(TAG, "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
                    break;
                case IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
                    AntsLog.d(TAG, "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                    AntsLog.d(TAG, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + extra);
                    break;
                case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                    AntsLog.d(TAG, "MEDIA_INFO_AUDIO_RENDERING_START:");
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                    AntsLog.d(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
                    break;
                default:
                    AntsLog.d(TAG, "show info:" + what);
                    break;
            }
            // Returns true for every info code.
            return true;
        }
    };
    private IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            // Anything but LIVING shows the replay prompt and hides the player; PREVUE then starts
            // the same URL again, so that stream repeats.
            if (cbPlayPauseCenterInPlayer.getVisibility() != View.GONE) {
                cbPlayPauseCenterInPlayer.setVisibility(View.GONE);
            }
            if (!"LIVING".equalsIgnoreCase(liveState)) {
                if (tvReplayRefresh.getVisibility() != View.VISIBLE) {
                    tvReplayRefresh.setVisibility(View.VISIBLE);
                    tvReplayRefresh.setText("" + getString(R.string.live_pgc_living_replay));
                }
                if (mVideoView.getVisibility() != View.GONE) {
                    mVideoView.setVisibility(View.GONE);
                }
            }
            if ("PREVUE".equalsIgnoreCase(liveState)) {
                startPlay(playUrl);
            }
        }
    };
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            AntsLog.d(TAG, "progress: " + progress + " fromUser: " + fromUser);
            // Only user drags seek, and only for replays with a known duration. Example: 25 on a
            // 120000 ms replay seeks to 30000 ms.
            if (fromUser) {
                if (mVideoView != null) {
                    if (!isLive) {
                        if (mVideoView.getDuration() > 0) {
                            mVideoView.seekTo(mVideoView.getDuration() * progress / 100);
                        }
                    }
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            AntsLog.d(TAG, "onStartTrackingTouch");
            // Holding the bar cancels auto-hide; releasing re-arms it only if the bars are
            // visible.
            controlsHandler.removeCallbacks(hideControlsRunnable);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            AntsLog.d(TAG, "onStopTrackingTouch");
            if (isControlsVisibility) { // 仅控制条可见时，需要重新倒数隐藏
                controlsHandler.postDelayed(hideControlsRunnable, 3000);
            }
        }
    };
    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        }
    };
    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(IMediaPlayer mp) {
        }
    };
    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            // Replays lose the center play box on any error. Codes other than -10000 are only
            // logged, and returning true reports every error as handled.
            if (!isLive) {
                cbPlayPauseCenterInPlayer.setVisibility(View.GONE);
            }
            switch (what) {
                case -10000: // 播放器内部错误，稍后重试
                    retryHandler.postDelayed(retryRunnable, 2000);
                    break;
                case IMediaPlayer.MEDIA_ERROR_SERVER_DIED:
                    AntsLog.d(TAG, "MEDIA_ERROR_SERVER_DIED");
                    break;
                case IMediaPlayer.MEDIA_ERROR_IO:
                    AntsLog.d(TAG, "MEDIA_ERROR_IO");
                    break;
                case IMediaPlayer.MEDIA_ERROR_MALFORMED:
                    AntsLog.d(TAG, "MEDIA_ERROR_MALFORMED");
                    break;
                case IMediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                    AntsLog.d(TAG, "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
                    break;
                case IMediaPlayer.MEDIA_ERROR_TIMED_OUT:
                    AntsLog.d(TAG, "MEDIA_ERROR_TIMED_OUT");
                    break;
                case IMediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                    AntsLog.d(TAG, "MEDIA_ERROR_UNSUPPORTED");
                    break;
                case IMediaPlayer.MEDIA_ERROR_UNKNOWN:
                    AntsLog.d(TAG, "MEDIA_ERROR_UNKNOWN");
                    break;
                default:
                    AntsLog.d(TAG, "error: " + what);
                    break;
            }
            return true;
        }
    };
}
