package com.dorvania.yicamera.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.TopFunction;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.util.TopFunctionUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The function strip above the camera list: an entry whose corner mark is text shows that text
 * beside its icon.
 */
@RunWith(RobolectricTestRunner.class)
public class TopFunctionViewTest {

    private final List<TopFunction> saved = new ArrayList<>(TopFunctionUtil.Companion.getInstance().getTopFunctions());

    @After
    public void putBackTheFunctions() {
        List<TopFunction> functions = TopFunctionUtil.Companion.getInstance().getTopFunctions();
        functions.clear();
        functions.addAll(saved);
    }

    @Test
    public void aTextCornerMarkShowsItsText() {
        TopFunction cloud = new TopFunction();
        cloud.nameCn = "Cloud";
        cloud.iconUrl = "";
        cloud.cornerMarkType = TopFunction.CORNER_MARK_TYPE_TEXT;
        cloud.cornerMark = "NEW";
        List<TopFunction> functions = TopFunctionUtil.Companion.getInstance().getTopFunctions();
        functions.clear();
        functions.add(cloud);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TopFunctionView strip = new TopFunctionView(page);
        strip.refreshTopFunctionView();

        View row = Fixtures.row(strip, 0);

        TextView mark = row.findViewById(R.id.item_top_function_cornermark_tv);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals("NEW", mark.getText().toString());
    }
}
