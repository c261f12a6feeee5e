package com.syvolin.yiplayer.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dorvania.yicamera.adapter.SectionedBaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's message list puts a status card above its sections as a list header: with
 * setHasHeaderView(true) a tap is mapped to its section row without counting that header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PinnedHeaderListViewItemClickTest {

    /** Two sections of three items each: rows are H0 i0 i1 i2 H1 i0 i1 i2. */
    private static class TwoSections extends SectionedBaseAdapter {
        @Override public Object getItem(int section, int position) { return section + ":" + position; }
        @Override public long getItemId(int section, int position) { return section * 10L + position; }
        @Override public int getSectionCount() { return 2; }
        @Override public int getCountForSection(int section) { return 3; }
        @Override public View getItemView(int section, int position, View convertView, ViewGroup parent) {
            return new View(parent.getContext());
        }
        @Override public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
            return new View(parent.getContext());
        }
    }

    private final List<String> taps = new ArrayList<>();

    private final PinnedHeaderListView.OnItemClickListener listener = new PinnedHeaderListView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int section, int position, long id) {
            taps.add("item " + section + ":" + position);
        }

        @Override
        public void onSectionClick(AdapterView<?> parent, View view, int section, long id, float x) {
            taps.add("section " + section);
        }
    };

    private PinnedHeaderListView listWithStatusCard() {
        PinnedHeaderListView list = new PinnedHeaderListView(RuntimeEnvironment.getApplication());
        list.addHeaderView(new View(RuntimeEnvironment.getApplication()));
        list.setAdapter(new TwoSections());
        listener.setHasHeaderView(true);
        return list;
    }

    @Test
    public void tapBelowTheStatusCardReachesTheItemOnThatRow() {
        PinnedHeaderListView list = listWithStatusCard();

        // Row 1 of the list is H0 (row 0 is the status card); row 3 is section 0, item 1.
        listener.onItemClick(list, null, 3, 0);
        listener.onItemClick(list, null, 5, 0);

        assertEquals(List.of("item 0:1", "section 1"), taps);
    }

    @Test
    public void tapOnTheStatusCardIsNoSectionTap() {
        PinnedHeaderListView list = listWithStatusCard();

        listener.onItemClick(list, null, 0, 0);

        assertEquals(List.of(), taps);
    }
}
