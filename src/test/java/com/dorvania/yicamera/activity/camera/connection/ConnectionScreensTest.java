package com.dorvania.yicamera.activity.camera.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.CountryManager;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.util.FileNameUtils;
import com.dorvania.yicamera.util.ToastUtil;
import app.config2.DeviceVersions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Adding a camera: a connection page sets its bar's icon and title colour in onCreate before its
 * content (the bar is built in SimpleBarRootActivity.onCreate) and its back icon closes it; outside
 * China the camera-type list drops one model, its names and pictures staying in step, and a tap on a
 * type picks that type's vendor. The 4G camera's no-voice page saves its QR code into the user's album
 * folder and says so.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionScreensTest {

    private final String vendor = DeviceVersions.DEFAULT_VENDOR;

    @After
    public void restoreVendor() {
        // the picked vendor is a static that the next test class in this JVM would see
        DeviceVersions.DEFAULT_VENDOR = vendor;
    }

    @Test
    public void aConnectionPageShowsItsBarAndItsBackIconClosesIt() {
        OtherConnectionActivity page = Robolectric.buildActivity(OtherConnectionActivity.class).setup().get();

        ImageView back = page.findViewById(R.id.H5);
        assertNotNull(back.getDrawable());
        assertEquals(page.getString(R.string.DU1), ((TextView) page.findViewById(R.id.mc)).getText().toString());
        assertFalse(page.isFinishing());

        back.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void outsideChinaTheTypeListKeepsNamesWithTheirPictures() {
        assertFalse(CountryManager.isChinaCountry());
        CameraTypeSelectActivity screen = Robolectric.buildActivity(CameraTypeSelectActivity.class).setup().get();
        String[] names = screen.getResources().getStringArray(R.array.f);
        RecyclerView list = screen.findViewById(R.id.ln0);
        // eight types, one (the y10) only sold in China
        assertEquals(7, list.getAdapter().getItemCount());

        // the tile after the dropped one is the h30, under the h30's name
        RecyclerView.Adapter<RecyclerView.ViewHolder> tiles = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder h30 = tiles.createViewHolder(list, tiles.getItemViewType(5));
        tiles.bindViewHolder(h30, 5);
        assertEquals(names[6], ((TextView) h30.itemView.findViewById(R.id.bN0)).getText().toString());
        h30.itemView.performClick();

        assertEquals("h30", DeviceVersions.DEFAULT_VENDOR);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PreConnectActivity.class.getName(), next.getComponent().getClassName());
    }
    @Test
    public void theNoVoicePageSavesItsQrCodeToTheAlbumFolder() {
        // the page the 4G camera's wait page opens when the camera gives no voice prompt
        NOVoice4GActivity page = Robolectric.buildActivity(NOVoice4GActivity.class).setup().get();
        File saved = new File(FileNameUtils.getExternalUserDirPath() + "/qrcode.jpg");
        saved.delete();
        ShadowToast.reset();
        ToastUtil.lastText = null;

        page.findViewById(R.id.el).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(saved.length() > 0);
        assertEquals(page.getString(R.string.d62), ShadowToast.getTextOfLatestToast());
        saved.delete();
    }
}
