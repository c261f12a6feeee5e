package com.syvolin.base.adapter;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A sectioned list whose data is already there when the adapter is made: each section is its
 * header and its items, counted without a change notification.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SectionedRecyclerViewAdapterTest {

    @Test
    public void dataSetBeforeAttachIsCountedWithoutNotification() {
        final int[] itemsPerSection = {2, 1};
        SectionedRecyclerViewAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder, RecyclerView.ViewHolder> adapter =
                new SectionedRecyclerViewAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder, RecyclerView.ViewHolder>() {
                    @Override protected int getSectionCount() { return itemsPerSection.length; }
                    @Override protected int getItemCountForSection(int section) { return itemsPerSection[section]; }
                    @Override protected boolean hasFooterInSection(int section) { return false; }
                    @Override protected RecyclerView.ViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) { return null; }
                    @Override protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) { return null; }
                    @Override protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) { return null; }
                    @Override protected void onBindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int section) { }
                    @Override protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) { }
                    @Override protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int section, int position) { }
                };

        assertEquals(5, adapter.getItemCount());
    }
}
