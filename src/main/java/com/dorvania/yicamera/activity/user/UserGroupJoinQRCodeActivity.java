/*
 * Shows a QR code that lets others join a user group, and shares a web link for the same group.
 * onCreate sets up the window and hands this activity to the ShareManager singleton, then initView
 * reads the group id and name from the intent. If both are present, it builds a payload of the
 * form prefix&name&id, wires the share button and calls genQRcodeBitmap. genQRcodeBitmap renders
 * the code into the bitmap field and switches the views, or calls showFailure, which shows an
 * error image instead. The bitmap is recycled in onDestroy. ActivityHandler maps share result
 * codes to dismissing the loading state and showing messages.
 */
package com.dorvania.yicamera.activity.user;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.ShareManager;
import com.dorvania.yicamera.manager.FakeManager;
import com.dorvania.yicamera.util.PlatformUtils;
import com.dorvania.yicamera.util.DisplayUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syvolin.log.AntsLog;

import java.lang.ref.WeakReference;
import java.util.Hashtable;

public class UserGroupJoinQRCodeActivity extends SimpleBarRootActivity {
    /**
     * Base page for the shared link; onClick appends the groupId and groupName query parameters.
     */
    private static final String RELEASE_SHARE_URL = "http://www.vendor.example/mobile/groupqrcode/groupqr.html";
    private static final String DEBUG_SHARE_URL = "http://www.vendor.example/test/groupqrcode/groupqr.html";
    private static final String TAG = "UserGroupJoinQRCodeActivity";
    /**
     * Message codes recognised by ActivityHandler; any other code is ignored.
     */
    private static final int SHARE_SUCCESS = 100;
    private static final int SHARE_FAIL = 200;
    private static final int SHARE_CANCEL = 300;
    private static final String GROUP_ID = "groupId";
    private static final String GROUP_NAME = "groupName";

    private String groupId;
    private String groupName;
    /**
     * Set only by genQRcodeBitmap, and freed in onDestroy.
     */
    private Bitmap bitmap;
    private RelativeLayout llQRcodeBk;
    private ImageView ivQRcode;
    private ImageView ivQRcodeErr;

    /**
     * Holds the activity only through a weak reference, so a pending message cannot keep a
     * finished activity alive.
     */
    private ActivityHandler mHandler = new ActivityHandler(this);

    // Handler that holds the activity only weakly
    public static class ActivityHandler extends Handler {
        // Using a weak reference means you won't prevent garbage collection
        public final WeakReference<UserGroupJoinQRCodeActivity> activityRef;

        public ActivityHandler(UserGroupJoinQRCodeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has already been collected, the message is dropped without any UI
            // work.
            UserGroupJoinQRCodeActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case SHARE_CANCEL:
                        activity.dismissLoading();
                        activity.getHelper().showMessage(R.string.Dp2);
                        break;
                    case SHARE_SUCCESS:
                        activity.dismissLoading();
                        activity.getHelper().showMessage(R.string.tr2);
                        break;
                    // A failed share only clears the loading state and shows no message, unlike
                    // the cancel and success cases.
                    case SHARE_FAIL:
                        activity.dismissLoading();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.K4);
        super.onCreate(savedInstanceState);
        setNavigationIcon(R.drawable.xD);
        // Keeps the display awake for as long as this window is showing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setTitle(getString(R.string.rP2));
        setContentView(R.layout.f3);
        // The share manager needs this context before share is called from onClick.
        ShareManager.getInstance().setContext(this);
        setBaseLineTitleBarColor(getResources().getColor(R.color.cz));
        initView();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.J9) { //分享
            showLoading();
            // Uri.encode escapes reserved characters, so a name such as "A&B" becomes "A%26B" and
            // cannot split the query. For id 42 and name Home, the link ends in
            // ?groupId=42&groupName=Home.
            String url = RELEASE_SHARE_URL + "?groupId=" + Uri.encode(groupId) + "&" + GROUP_NAME + "=" + Uri.encode(groupName);//正式
            ShareManager.ShareEntity shareEntity = new ShareManager.ShareEntity();
            shareEntity.setTitle(getString(R.string.JP2));
            shareEntity.setDescription(getString(R.string.IP2));
            shareEntity.setUrl(url);
            shareEntity.setThumb(BitmapFactory.decodeResource(getResources(), R.drawable.vO));
            ShareManager.getInstance().share(shareEntity, ShareManager.ShareChooser.More);
            // Loading is cleared as soon as share returns, not when a share result arrives.
            dismissLoading();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null and isRecycled checks cover a QR code that was never generated, for example
        // after a failure or missing extras.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    private void initView() {
        groupId = getIntent().getStringExtra("USER_GROUP_GROUPID");
        groupName = getIntent().getStringExtra("USER_GROUP_NAME");
        // Without a group id or name nothing is set up: the views keep their layout state and the share
        // button gets no click listener.
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(groupName)) return;
        // For name "Home" and id "42", the payload is the prefix, then &Home&42. Because of the
        // fixed prefix, the payload is never empty.
        String qrcode = "YiHomeGroupEntryApplication" + "&"
                + groupName + "&"
                + groupId;
        llQRcodeBk = (RelativeLayout) findViewById(R.id.If0);
        // All three views start hidden, and only genQRcodeBitmap or showFailure decides which of
        // them become visible.
        llQRcodeBk.setVisibility(View.INVISIBLE);
        ivQRcode = (ImageView) findViewById(R.id.Hf0);
        ivQRcode.setVisibility(View.INVISIBLE);
        ivQRcodeErr = (ImageView) findViewById(R.id.Jf0);
        ivQRcodeErr.setVisibility(View.INVISIBLE);
        TextView tvTabTitle = (TextView) findViewById(R.id.D61);
        // The privilege check picks between a plain string and a brand-dependent one from
        // FakeManager.
        tvTabTitle.setText(PlatformUtils.isPrivileged() ? getString(R.string.Pj1) : FakeManager.INSTANCE.getBrandString(R.string.Mj1, R.string.Wc0));
        TextView tvTab = (TextView) findViewById(R.id.vh0);
        tvTab.setVisibility(View.GONE);
        Button btnQR = (Button) findViewById(R.id.J9);
        btnQR.setVisibility(View.VISIBLE);
        btnQR.setOnClickListener(this);
        // This must run after the view lookups, because both genQRcodeBitmap and showFailure use
        // those fields.
        genQRcodeBitmap(qrcode);
    }

    /**
     * Renders content as a square black-on-white QR bitmap, 240dp on each side. An empty input or an
     * encoding error shows the failure state instead.
     */
    private void genQRcodeBitmap(String content) {
        try {
            AntsLog.d(TAG, "Barcode:" + content);
            if (TextUtils.isEmpty(content)) {
                showFailure("");
                return;
            }
            // The bitmap is square, with its side converted from 240dp to pixels.
            int QR_WIDTH = DisplayUtil.dpToPx(240.0F);
            int QR_HEIGHT = QR_WIDTH;
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            // The UTF-8 hint lets non-ASCII group names be encoded.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            int left = 0;
            int top = 0;
            // Both offsets work out to 0, so matrix cell (x, y) maps directly to pixel (x, y).
            int startX = left / 2;
            int startY = top / 2;
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (bitMatrix.get(x + startX, y + startY)) {
                        // Pixels are stored row by row at index y*width+x. Set modules become
                        // opaque black and all others opaque white.
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }
            // RGB_565 has no alpha channel, which is enough because every pixel is opaque.
            bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.RGB_565);
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            llQRcodeBk.setVisibility(View.VISIBLE);
            ivQRcode.setImageBitmap(bitmap);
            ivQRcode.setScaleType(ImageView.ScaleType.FIT_CENTER);

            ivQRcode.setVisibility(View.VISIBLE);
            ivQRcodeErr.setVisibility(View.INVISIBLE);
        } catch (WriterException e) {
            e.printStackTrace();
            showFailure("");
        }
    }

    /**
     * An empty message falls back to the default failure text. The error image replaces the code
     * inside a visible background.
     */
    private void showFailure(String message) {
        if (TextUtils.isEmpty(message)) {
            message = getResources().getString(R.string.JN2);
        }
        getHelper().showMessage(message);

        llQRcodeBk.setVisibility(View.VISIBLE);
        ivQRcode.setVisibility(View.INVISIBLE);
        ivQRcodeErr.setVisibility(View.VISIBLE);
        ivQRcodeErr.setImageResource(R.drawable.tj0);
    }
}
