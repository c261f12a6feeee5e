package com.dorvania.yicamera.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A wrapping grid measures its items itself under an AT_MOST height, each at its span's width. */
@RunWith(RobolectricTestRunner.class)
public class WarpGridLayoutManagerTest {

    @Test
    public void wrappingMeasureGivesEachItemItsSpansWidth() {
        Context context = RuntimeEnvironment.getApplication();
        List<View> items = new ArrayList<>();
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new WarpGridLayoutManager(context, 2));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                items.add(item);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 4;
            }
        });
        int width = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        grid.measure(width, View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 400, 1000);
        items.clear();

        grid.measure(width, View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.AT_MOST));

        assertEquals(4, items.size());
        for (View item : items) {
            assertEquals(200, item.getMeasuredWidth());
        }
    }
}
