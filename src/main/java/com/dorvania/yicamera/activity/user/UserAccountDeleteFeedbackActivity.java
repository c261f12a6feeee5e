/*
 * Second screen of the account-deletion flow, where the user picks one of five reasons. Each
 * reason row sends its click to onClick, which calls onSelectItem. onSelectItem stores the reason
 * and marks the chosen row by disabling its icon and enabling the other four. onCreate preselects
 * the security/privacy reason. The Next button reports the stored reason through StatisticHelper
 * and then opens the password screen.
 */
package com.dorvania.yicamera.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.view.LabelLayout;
import com.syvolin.log.AntsLog;

public class UserAccountDeleteFeedbackActivity extends SimpleBarRootActivity {
    private static final String TAG = "UserAccountDeleteFeedbackActivity";

    /**
     * Rows 1 to 5 map, in order, to the five reason constants handled in onSelectItem and onClick.
     */
    LabelLayout llDeleteReason1;
    LabelLayout llDeleteReason2;
    LabelLayout llDeleteReason3;
    LabelLayout llDeleteReason4;
    LabelLayout llDeleteReason5;

    Button btnNext;

    User user;
    /**
     * Starts at the same reason that onCreate preselects, so a report sent without any tap carries
     * this value.
     */
    int deleteReason = StatisticHelper.DELETE_REASON_SECURITY_PRIVACY;

    /**
     * The selected row is shown with a disabled icon, and exactly one icon is disabled after any
     * known reason. An unknown value is still stored but leaves every icon unchanged.
     */
    private void onSelectItem(int newReason) {
        deleteReason = newReason;
        switch (newReason) {
            case StatisticHelper.DELETE_REASON_SECURITY_PRIVACY:
                llDeleteReason1.getIconView().setEnabled(false);
                llDeleteReason2.getIconView().setEnabled(true);
                llDeleteReason3.getIconView().setEnabled(true);
                llDeleteReason4.getIconView().setEnabled(true);
                llDeleteReason5.getIconView().setEnabled(true);
                break;
            case StatisticHelper.DELETE_REASON_DIFFICULT_USE:
                llDeleteReason1.getIconView().setEnabled(true);
                llDeleteReason2.getIconView().setEnabled(false);
                llDeleteReason3.getIconView().setEnabled(true);
                llDeleteReason4.getIconView().setEnabled(true);
                llDeleteReason5.getIconView().setEnabled(true);
                break;
            case StatisticHelper.DELETE_REASON_UNWANTED:
                llDeleteReason1.getIconView().setEnabled(true);
                llDeleteReason2.getIconView().setEnabled(true);
                llDeleteReason3.getIconView().setEnabled(false);
                llDeleteReason4.getIconView().setEnabled(true);
                llDeleteReason5.getIconView().setEnabled(true);
                break;
            case StatisticHelper.DELETE_REASON_REDUNDANT_ACCOUNT:
                llDeleteReason1.getIconView().setEnabled(true);
                llDeleteReason2.getIconView().setEnabled(true);
                llDeleteReason3.getIconView().setEnabled(true);
                llDeleteReason4.getIconView().setEnabled(false);
                llDeleteReason5.getIconView().setEnabled(true);
                break;
            case StatisticHelper.DELETE_REASON_OTHER:
                llDeleteReason1.getIconView().setEnabled(true);
                llDeleteReason2.getIconView().setEnabled(true);
                llDeleteReason3.getIconView().setEnabled(true);
                llDeleteReason4.getIconView().setEnabled(true);
                llDeleteReason5.getIconView().setEnabled(false);
                break;
            default:
                break;
        }
    }

    /**
     * Reports whatever deleteReason holds when Next is pressed.
     */
    private void sendFeedback() {
        AntsLog.d(TAG, "sendFeedback deleteReason=" + deleteReason);
        StatisticHelper.reportDeleteAccount(this, deleteReason);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x6);
        setTitle(R.string.LT2);
        setBaseLineTitleBarColor(getResources().getColor(R.color.cz));

        //删除账号
        llDeleteReason1 = (LabelLayout) findView(R.id.HS);
        llDeleteReason2 = (LabelLayout) findView(R.id.IS);
        llDeleteReason3 = (LabelLayout) findView(R.id.JS);
        llDeleteReason4 = (LabelLayout) findView(R.id.KS);
        llDeleteReason5 = (LabelLayout) findView(R.id.LS);
        btnNext = (Button) findView(R.id.g9);

        // The activity itself is the listener for the button and all five rows, and onClick tells
        // them apart by view id.
        btnNext.setOnClickListener(this);
        llDeleteReason1.setOnClickListener(this);
        llDeleteReason2.setOnClickListener(this);
        llDeleteReason3.setOnClickListener(this);
        llDeleteReason4.setOnClickListener(this);
        llDeleteReason5.setOnClickListener(this);

        // Sets the icon states at startup so they match deleteReason before any tap.
        onSelectItem(StatisticHelper.DELETE_REASON_SECURITY_PRIVACY);
        user = AccountManager.getInstance().getUser();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.HS) {
            onSelectItem(StatisticHelper.DELETE_REASON_SECURITY_PRIVACY);
        } else if (id == R.id.IS) {
            onSelectItem(StatisticHelper.DELETE_REASON_DIFFICULT_USE);
        } else if (id == R.id.JS) {
            onSelectItem(StatisticHelper.DELETE_REASON_UNWANTED);
        } else if (id == R.id.KS) {
            onSelectItem(StatisticHelper.DELETE_REASON_REDUNDANT_ACCOUNT);
        } else if (id == R.id.LS) {
            onSelectItem(StatisticHelper.DELETE_REASON_OTHER);
        } else if (id == R.id.g9) {
            // The report is sent before navigating, so every press of Next sends one report,
            // including after returning from the next screen.
            sendFeedback();
            toActivity(UserAccountDeletePasswordActivity.class);
        }
    }
}
