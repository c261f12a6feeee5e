package com.syvolin.cloud.newCloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.base.AccountManager;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.cloud.R;

import app.calrerio.CalreRioDao;
import app.calrerio.CalreRioManager;
import com.syvolin.cloud.newCloud.bean.CalreRioInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Cloud video downloads (route /cloud/videodownload): the user's finished downloads are listed;
 * edit, select all and delete, confirmed, removes them from the store and leaves the empty page.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudVideoDownloadActivityTest {

    private String user() {
        return AccountManager.getInstance().getUser().getUserAccountWithArea();
    }

    @After
    public void clearDownloads() {
        // a retry starts the download manager, which lives in a static
        CalreRioManager.getInstance().onCancelled();
        CalreRioDao.getInstance().deleteRecords(CalreRioDao.getInstance().queryRecords(user()));
    }

    private void stored(long createTime) {
        CalreRioInfo info = new CalreRioInfo();
        info.uid = "TESTUID0001";
        info.userId = user();
        info.createTime = createTime;
        info.startTime = createTime - 60_000L;
        info.endTime = createTime;
        info.status = CalreRioInfo.COMPLETE;
        info.progress = 100;
        CalreRioDao.getInstance().insertRecord(info);
    }

    @Test
    public void selectingAllAndDeletingEmptiesTheList() {
        long now = System.currentTimeMillis();
        stored(now - 1000);
        stored(now);
        CloudVideoDownloadActivity page = Robolectric.buildActivity(CloudVideoDownloadActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.Rh);
        assertEquals(2, list.getAdapter().getItemCount());

        page.findViewById(R.id.Xs).performClick();        // edit
        page.findViewById(R.id.Vs).performClick();        // select all
        View delete = page.findViewById(R.id.Ts);
        assertTrue(delete.isEnabled());
        delete.performClick();
        ShadowLooper.idleMainLooper();
        SimpleDialogFragment confirm = (SimpleDialogFragment) page.getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG);
        confirm.getView().findViewById(R.id.x1).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(0, CalreRioDao.getInstance().queryRecords(user()).size());
        assertEquals(View.VISIBLE, page.findViewById(R.id.z4).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.Rh).getVisibility());
        assertEquals(page.getString(R.string.kt0), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void retryingAFailedDownloadMeasuresItsSpeedFromItsOwnBytes() {
        long now = System.currentTimeMillis();
        CalreRioInfo failed = new CalreRioInfo();
        failed.uid = "TESTUID0001";
        failed.userId = user();
        failed.createTime = now - 3_600_000L;
        failed.startTime = now - 3_660_000L;
        failed.endTime = now - 3_600_000L;
        failed.status = 2;
        CalreRioDao.getInstance().insertRecord(failed);
        CloudVideoDownloadActivity page = Robolectric.buildActivity(CloudVideoDownloadActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.Rh);
        // an earlier download in this screen had received 5,000,000 bytes
        CloudVideoDownloadActivity.DownloadCallback callback = page.new DownloadCallback();
        callback.onSizeChanged(5_000_000);

        page.onItemClick(null, 0);                        // retry
        ShadowLooper.idleMainLooper();
        callback.onSizeChanged(102_400);                  // the retry's first 100 KB
        list.getAdapter().notifyItemChanged(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertNotNull(row);
        assertEquals("100KB/s", ((TextView) row.itemView.findViewById(R.id.Ps)).getText().toString());
    }
}
