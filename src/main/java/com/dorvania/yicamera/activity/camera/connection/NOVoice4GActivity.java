/*
 * Shows a help screen with an underlined link that saves a bundled QR code image into the user's
 * external directory and registers it with the album. It keeps the screen on while visible. The
 * outcome of the save picks the success or failure message.
 */
package com.dorvania.yicamera.activity.camera.connection;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.util.AlbumUtil;
import com.dorvania.yicamera.util.BitmapUtil;
import com.dorvania.yicamera.util.FileNameUtils;

import java.io.File;

public class NOVoice4GActivity extends SimpleBarRootActivity implements View.OnClickListener {

    private TextView mDownloadQrcode;

    private void downloadQrcode() {
        String path = FileNameUtils.getExternalUserDirPath() + "/";
        File folder = new File(path);
        // The directory is created if missing so that saveBitmap has a folder to write into.
        if (!folder.exists()) folder.mkdirs();

        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.uj0);
        // Every tap writes to the same qrcode.jpg path.
        String filename = path + "qrcode.jpg";
        // The file is added to the album only when saveBitmap reports success.
        if (BitmapUtil.saveBitmap(bmp, filename, Bitmap.CompressFormat.JPEG)) {
            AlbumUtil.getInstance().addToAlbum(getApplicationContext(), filename);
            getHelper().showMessage(R.string.d62);
        } else {
            getHelper().showMessage(R.string.b3);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it is in effect when the window is built.
        setTheme(R.style.H4);
        super.onCreate(savedInstanceState);
        setNavigationIcon(R.drawable.V30);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        titleBar.setTitleTextColor(0xFF535353);
        setContentView(R.layout.F4);

        setTitle(R.string.nD1);
        setTitleBarBackground(R.color.Ny);
        hideBaseLine(true);

        mDownloadQrcode = findViewById(R.id.el);
        mDownloadQrcode.setOnClickListener(this);
        // setFlags replaces the paint's flags with just UNDERLINE_TEXT_FLAG, so the link text is
        // drawn underlined.
        mDownloadQrcode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.el) {
            downloadQrcode();
        }
    }
}
