/*
 * Lets the user toggle entries of a string-array list and hands back the chosen ones as
 * comma-separated 1-based indexes, the same format it reads from the CustomizeAlertDateIndex
 * extra. onCreate turns that extra into AlertDateInfo rows, and DateChooseAdapter draws each row
 * with a checked or normal icon. Each row click flips that row's flag and refreshes the list. The
 * confirm view, the back key and the navigation icon all call returnDateChoose. It checks the
 * selection count against the interval extras, then either shows a message and stays open or sets
 * RESULT_OK and finishes.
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

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class CameraKanhuDateChooseActivity extends SimpleBarRootActivity implements AdapterView.OnItemClickListener {

    private DateChooseAdapter adapter;
    /**
     * Rows in string-array order, where position i stands for index i + 1 in the extra. The
     * adapter, the click handler and returnDateChoose all read this one list, and clicks change it
     * in place.
     */
    private List<AlertDateInfo> alertDateInfoList;
    private Drawable checkedDrawable = null;
    private Drawable normalDrawable = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.n1);
        setTitle(R.string.wB2);

        View titleConfirm = findView(R.id.TX0);
        titleConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnDateChoose();
            }
        });

        alertDateInfoList = getAlertDateInfoList();
        adapter = new DateChooseAdapter();

        ListView listView = (ListView) findViewById(R.id.nj);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);

        this.checkedDrawable = ContextCompat.getDrawable(this, R.drawable.zh0);
        // The normal icon below also takes the checked icon's minimum size, so both icons get
        // identical bounds. setCompoundDrawables needs bounds set beforehand or nothing visible is
        // drawn.
        this.checkedDrawable.setBounds(0, 0, checkedDrawable.getMinimumWidth(), checkedDrawable.getMinimumHeight());
        this.normalDrawable = ContextCompat.getDrawable(this, R.drawable.yh0);
        this.normalDrawable.setBounds(0, 0, checkedDrawable.getMinimumWidth(), checkedDrawable.getMinimumHeight());
    }

    private List<AlertDateInfo> getAlertDateInfoList() {
        List<AlertDateInfo> alertDateList = new ArrayList();
        String customizeAlertDateIndex = getIntent().getStringExtra("CustomizeAlertDateIndex");
        String[] alertDates = this.getResources().getStringArray(R.array.D);
        // Boolean[] slots start as null, so this loop sets them to false; otherwise unboxing an
        // untouched slot into the boolean selected field would throw.
        Boolean[] timeIsSeleted = new Boolean[alertDates.length];
        for(int i = 0; i < timeIsSeleted.length; i++) {
            timeIsSeleted[i] = false;
        }

        if(!TextUtils.isEmpty(customizeAlertDateIndex)) {
            // The extra holds 1-based indexes separated by commas
            String[] datas = customizeAlertDateIndex.split(",");
            for(int i = 0; i < datas.length; i++) {
                // For example, "2,5" marks the second and fifth rows. A part that is not an
                // integer, or an index of 0 or past the array length, throws from onCreate.
                int index = Integer.valueOf(datas[i]);
                timeIsSeleted[index - 1] = true;
            }
        }

        for(int i = 0; i < alertDates.length; i++) {
            AlertDateInfo alertDateInfo = new AlertDateInfo();
            alertDateInfo.label =  alertDates[i];
            alertDateInfo.selected = timeIsSeleted[i];
            alertDateList.add(alertDateInfo);
        }
        return alertDateList;
    }

    /**
     * Builds the result string, then applies two gates before finishing: the interval rule from
     * the checkRuleIntervalUnit and checkRulIntervalLen extras, and the NEED_UPDATE
     * empty-selection check. Either gate returns early and the screen stays open.
     */
    private void returnDateChoose() {
        StringBuffer dateIndexBuffer = new StringBuffer();
        int count = 0;
        for (int i = 0; i < alertDateInfoList.size(); i++) {
            if (alertDateInfoList.get(i).selected) {
                count++;
                dateIndexBuffer.append(String.valueOf(i + 1)).append(",");
            }
        }
        // Drops the trailing comma, so rows 0 and 3 selected give "1,4" rather than "1,4,"; with
        // nothing selected the string stays empty.
        if(dateIndexBuffer.length() > 0) {
            dateIndexBuffer.deleteCharAt(dateIndexBuffer.length() - 1);
        }

        try {
            String checkRuleIntervalUnit = getIntent().getStringExtra("checkRuleIntervalUnit");
            String checkRulIntervalLen = getIntent().getStringExtra("checkRulIntervalLen");
            // Unit "0" needs at least one row. Unit "1" needs at least the length value, so with
            // length "3" and two rows selected the message is shown with "3" and nothing is
            // returned.
            if ("0".equals(checkRuleIntervalUnit) && count == 0) {
                getHelper().showMessage(getString(R.string.Hy0, "1"));
                return;
            } else if ("1".equals(checkRuleIntervalUnit) && count < Integer.parseInt(checkRulIntervalLen)) {
                getHelper().showMessage(getString(R.string.Hy0, checkRulIntervalLen));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean needUpdate = getIntent().getBooleanExtra("NEED_UPDATE", false);
        // When NEED_UPDATE is set, an empty selection is not returned: both dialog callbacks are
        // empty, and the method returns without a result, leaving the screen open.
        if(needUpdate && dateIndexBuffer.length() == 0) {
            getHelper().showConfirmDialog(R.string.Bz0,
                    new DialogClickListener() {
                        @Override
                        public void onRightClick(SimpleDialogFragment dialogFragment) {
                        }
                        @Override
                        public void onLeftClick(SimpleDialogFragment dialogFragment) {

                        }
                    }
            );
            return;
        }

        Intent intent = new Intent();
        // Without NEED_UPDATE an empty string can be returned here, meaning no rows are selected.
        intent.putExtra("CustomizeAlertDateIndex", dateIndexBuffer.toString());
        setResult(RESULT_OK, intent);

        finish();
    }

    /**
     * Stored on each row view through setTag, so getView skips findViewById when a row view is
     * reused.
     */
    public final class ItemViewHolder {
        public TextView labelView;
    }

    public final class AlertDateInfo {
        public String label;
        public boolean selected;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Toggles in place; the result string is only built later, when returnDateChoose runs.
        AlertDateInfo data =  alertDateInfoList.get(position);
        data.selected = !data.selected;
        adapter.notifyDataSetChanged();
    }

    public final class DateChooseAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return alertDateInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return alertDateInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final AlertDateInfo alertDateInfo = alertDateInfoList.get(position);
            ItemViewHolder holder = null;
            if (convertView == null) {
                holder = new ItemViewHolder();
                // Inflated without a parent, so layout params from the row layout's root are not
                // applied.
                convertView = LayoutInflater.from(getApplication()).inflate(R.layout.Il, null);
                holder.labelView = (TextView) convertView.findViewById(R.id.zC);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            holder.labelView.setText(alertDateInfo.label);
            // The icon sits to the right of the label, checked or normal according to the row's
            // flag.
            if(alertDateInfo.selected) {
                holder.labelView.setCompoundDrawables(null, null, checkedDrawable, null);
            } else {
                holder.labelView.setCompoundDrawables(null, null, normalDrawable, null);
            }

            return convertView;
        }
    }

    /**
     * Back does not finish directly; it goes through the same validation, so a rejected selection
     * keeps the screen open.
     */
    @Override
    public void onBackPressed() {
        returnDateChoose();
    }

    @Override
    public void onNavigationIconClick(View view) {
        returnDateChoose();
    }
}
