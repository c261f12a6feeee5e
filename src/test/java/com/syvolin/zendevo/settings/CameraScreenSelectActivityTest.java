package com.syvolin.zendevo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.yiplayer.bean.CallWallpaperInfo;
import com.syvolin.zendevo.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.dorvania.yicamera.testing.Fixtures;

/**
 * The screen camera's wallpaper picker (opened from its screen settings with the uid): the
 * wallpaper the server flags is marked; a tapped one is marked only once the server takes it.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraScreenSelectActivityTest {

    @Test
    public void theMarkMovesOnlyWhenTheServerTakesTheTappedWallpaper() {
        CameraScreenSelectActivity screen = Fixtures.open(CameraScreenSelectActivity.class, Fixtures.UID);
        CameraSettingViewModel model = new ViewModelProvider(screen).get(CameraSettingViewModel.class);
        ArrayList<CallWallpaperInfo> wallpapers = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            CallWallpaperInfo w = new CallWallpaperInfo();
            w.setWallpaperId(100 + i);
            w.setSelected(i == 1 ? 1 : 0);
            wallpapers.add(w);
        }
        model.getGetWallpaperListResult().setValue(wallpapers);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = screen.findViewById(R.id.rv_screen_select_list);
        assertEquals(R.drawable.pn, mark(grid, 1));
        assertEquals(R.drawable.wn, mark(grid, 0));

        cell(grid, 2).performClick();
        model.getUpdateWallpaperResult().setValue(false); // the server refused it
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.pn, mark(grid, 1));
        assertEquals(R.drawable.wn, mark(grid, 2));

        cell(grid, 0).performClick();
        model.getUpdateWallpaperResult().setValue(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.pn, mark(grid, 0));
        assertEquals(R.drawable.wn, mark(grid, 1));
    }

    @Test
    public void aRefusedWallpaperCanBeTappedAgain() {
        CameraScreenSelectActivity screen = Fixtures.open(CameraScreenSelectActivity.class, Fixtures.UID);
        CameraSettingViewModel model = new ViewModelProvider(screen).get(CameraSettingViewModel.class);
        ArrayList<CallWallpaperInfo> wallpapers = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            CallWallpaperInfo w = new CallWallpaperInfo();
            w.setWallpaperId(100 + i);
            w.setSelected(i == 0 ? 1 : 0);
            wallpapers.add(w);
        }
        model.getGetWallpaperListResult().setValue(wallpapers);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = screen.findViewById(R.id.rv_screen_select_list);

        cell(grid, 1).performClick();
        model.getUpdateWallpaperResult().setValue(false); // the server refused it
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isLoading());

        cell(grid, 1).performClick(); // the retry is sent
        assertTrue(screen.isLoading());
    }

    private static View cell(RecyclerView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        assertNotNull("cell " + position, holder);
        return holder.itemView;
    }

    private static int mark(RecyclerView grid, int position) {
        return shadowOf(((ImageView) cell(grid, position).findViewById(R.id.zf)).getDrawable()).getCreatedFromResId();
    }
}
