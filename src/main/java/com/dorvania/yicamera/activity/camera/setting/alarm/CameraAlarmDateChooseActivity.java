/*
 * Shows a checkable list of days built from a string array and returns the chosen days to the
 * caller as a comma-separated string of 1-based indices. getAlertDateInfoList turns the incoming
 * CustomizeAlertDateIndex extra into per-row checked flags. The list view's click handler toggles
 * those flags, and DateAdapter redraws rows from them. Back and the toolbar icon both end in
 * returnDateChoose, which serialises the flags into the same extra and finishes, unless
 * NEED_UPDATE forbids an empty choice.
 */
package com.dorvania.yicamera.activity.camera.setting.alarm;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/system/choosedate")
public class CameraAlarmDateChooseActivity extends SimpleBarRootActivity implements AdapterView.OnItemClickListener {

    /**
     * Rows in display order, built once in onCreate and changed in place by clicks; position i
     * stands for day index i + 1 in the comma string read and written here.
     */
    private List<AlertDateItem> alertDateInfoList;
    /**
     * One drawable instance shared by every checked row; its bounds are set once in onCreate.
     */
    private Drawable selectedDrawable = null;
    private DateAdapter adapter;

    /**
     * Builds one row per entry of the string array and pre-checks the rows listed in the incoming
     * extra. Example: extra "1,3" over a seven-entry array checks rows 0 and 2 and leaves the
     * other five unchecked.
     */
    private List<AlertDateItem> getAlertDateInfoList() {
        List<AlertDateItem> infoList = new ArrayList<>();
        String customizeAlertDates = getIntent().getStringExtra("CustomizeAlertDateIndex");
        String[] dateInfos = getResources().getStringArray(R.array.b);

        // A new Boolean array holds null elements, so every slot is set to false before any index
        // is marked.
        Boolean[] checkBoxInfos = new Boolean[dateInfos.length];
        for (int i = 0; i < checkBoxInfos.length; i++) {
            checkBoxInfos[i] = false;
        }

        // Selected days arrive as 1-based indices separated by commas
        if (!TextUtils.isEmpty(customizeAlertDates)) {
            String[] weeks = customizeAlertDates.split(",");
            for (String weekStr : weeks) {
                int week = Integer.valueOf(weekStr);
                checkBoxInfos[week - 1] = true;
            }
        }

        for (int j = 0; j < dateInfos.length; j++) {
            AlertDateItem info = new AlertDateItem();
            info.text = dateInfos[j];
            info.checked = checkBoxInfos[j];
            infoList.add(info);
        }
        return infoList;
    }

    /**
     * Serialises checked rows back to 1-based indices in ascending order; for example, rows 0 and
     * 2 checked give "1,3".
     */
    private void returnDateChoose() {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < alertDateInfoList.size(); i++) {
            if (alertDateInfoList.get(i).checked) {
                result.append(String.valueOf(i + 1));
                result.append(",");
            }
        }
        // Drops the trailing comma; with nothing checked the result stays empty.
        if (result.length() > 0) {
            result.deleteCharAt(result.length() - 1);
        }
        // When the caller sets NEED_UPDATE, an empty choice is refused. A message dialog is shown
        // and the method returns without setting a result or finishing, so the screen stays open.
        // Without that flag an empty string is returned.
        if (getIntent().getBooleanExtra("NEED_UPDATE", false) && result.length() == 0) {
            getHelper().showMessageDialog(R.string.Bz0, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment fragment) {
                }

                @Override
                public void onRightClick(SimpleDialogFragment fragment) {
                }
            });
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("CustomizeAlertDateIndex", result.toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Back goes through the same path as the toolbar icon, so leaving returns the current
     * selection instead of cancelling.
     */
    @Override
    public void onBackPressed() {
        returnDateChoose();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.L0);
        setTitle(R.string.wB2);

        alertDateInfoList = getAlertDateInfoList();
        adapter = new DateAdapter();
        ListView listView = (ListView) findViewById(R.id.nj);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set from its
        // minimum size; without this the check mark would have zero size.
        selectedDrawable = ContextCompat.getDrawable(this, R.drawable.Wy);
        selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(), selectedDrawable.getMinimumHeight());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Toggles the model entry and asks the adapter to redraw; the list view itself keeps no
        // checked state.
        AlertDateItem item = alertDateInfoList.get(position);
        item.checked = !item.checked;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNavigationIconClick(View v) {
        returnDateChoose();
    }

    public final class DateAdapter extends BaseAdapter {

        public int getCount() {
            return alertDateInfoList.size();
        }

        public Object getItem(int position) {
            return alertDateInfoList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses recycled rows through the holder stored in the view's tag.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            AlertDateItem item = alertDateInfoList.get(position);
            ViewHolder holder;
            View view;
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(getApplication()).inflate(R.layout.Il, null);
                holder.dateView = (TextView) view.findViewById(R.id.zC);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();
            }
            holder.dateView.setText(item.text);
            // Both branches set the right-hand drawable because a recycled row may still show the
            // mark from the item it displayed before.
            if (item.checked) {
                holder.dateView.setCompoundDrawables(null, null, selectedDrawable,
                        null);
            } else {
                holder.dateView.setCompoundDrawables(null, null, null,
                        null);
            }

            return view;
        }

    }

    public final class AlertDateItem {
        public String text;
        public boolean checked;
    }

    public final class ViewHolder {
        public TextView dateView;
    }
}
