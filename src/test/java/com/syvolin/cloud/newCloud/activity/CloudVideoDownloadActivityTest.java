package com.syvolin.cloud.newCloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.base.AccountManager;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.cloud.R;

import app.calrerio.CalreRioDao;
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
}
