package com.syvolin.obtevel;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A list adapter handed its own list again, after the caller changed that list, shows the
 * changed list.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleRecyclerAdapterTest {

    @Test
    public void settingTheSameListAgainKeepsItsItems() {
        List<String> names = new ArrayList<>(Arrays.asList("Leo", "Mia"));
        SimpleRecyclerAdapter<RecyclerView.ViewHolder, String> adapter =
                new SimpleRecyclerAdapter<RecyclerView.ViewHolder, String>(RuntimeEnvironment.getApplication(), names, 0) {
                    @Override
                    public void bindView(RecyclerView.ViewHolder viewHolder, String data) {
                    }

                    @Override
                    public RecyclerView.ViewHolder buildViewHolder(View view) {
                        return new RecyclerView.ViewHolder(view) {
                        };
                    }
                };
        names.add("Noa");
        adapter.setData(names);
        assertEquals(3, adapter.getItemCount());
    }
}
