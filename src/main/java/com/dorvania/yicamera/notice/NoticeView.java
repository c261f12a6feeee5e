/*
 * Banner that shows a cloud-service tip from a NearlysevendayBean and sends taps to cloud purchase
 * pages. setData decides whether the banner is visible and whether the renew button or the icon
 * appears, and it caches the new-user flag. onClick reads that flag to choose between the new-user
 * page opened with id "B2" and navigateToOldPerson, and reports a statistics event on either path.
 * Tapping the close area hides the banner and notifies an optional CloseNoticeListener.
 */
package com.dorvania.yicamera.notice;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.StatisticHelper;
import com.syvolin.cloud.newCloud.bean.NearlysevendayBean;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import java.util.HashMap;

public class NoticeView extends LinearLayout implements View.OnClickListener {
    private FrameLayout fl_root;

    private TextView tv_content;

    private FrameLayout fl_close;

    private boolean isAutoRenewal = false;
    private boolean isNewUser = false;
    private ImageView iv_icon;

    private CloseNoticeListener closeNoticeListener;

    private Activity activity;

    private TextView tv_renew;

    public NoticeView(Context context) {
        this(context, null);
    }

    public NoticeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // The cast requires an Activity context, so inflating this view with any other context
        // throws ClassCastException.
        activity = (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.xu, this, true);
        fl_root = view.findViewById(R.id.es);
        fl_root.setOnClickListener(this::onClick);
        tv_content = view.findViewById(R.id.y41);
        fl_close = view.findViewById(R.id.Rr);
        fl_close.setOnClickListener(this::onClick);
        tv_renew = view.findViewById(R.id.j61);
        tv_renew.setOnClickListener(this);
        iv_icon = view.findViewById(R.id.jM);
    }

    @Override
    public void onClick(View v) {
        // The banner body and the renew button lead to the same purchase flow. isNewUser stays
        // false until setData runs, so an earlier tap takes the old-user path.
        if (v.getId() == R.id.es || v.getId() == R.id.j61) {
            if (isNewUser) {
                CloudManager.getDefaultInstance().goToNewWithCloudId("B2");
                final HashMap<String, String> map = new HashMap<String, String>();
                map.put("enter", "homepage");
                StatisticHelper.reportEvent(getContext(), "NewCustomerPage_Click", map);
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("Tip1", "success");
                // The event name comes from CloudManager's current info, not from the bean given
                // to setData. If auto-renewal is on, the event is "cloudChannel_expire"; if it is
                // off or the info is null, the event is "cloudChannel_renewPage".
                StatisticHelper.reportEvent(getContext(), CloudManager.getDefaultInstance().getNearlySevenDayInfo() != null && CloudManager.getDefaultInstance().getNearlySevenDayInfo().getAutoRenewal() ? "cloudChannel_expire" : "cloudChannel_renewPage", map);
                CloudManager.getDefaultInstance().navigateToOldPerson();
            }

        } else if (v.getId() == R.id.Rr) {
            // Only the inner root is hidden, and this view keeps its place in the parent; the
            // listener decides whether anything else happens.
            fl_root.setVisibility(GONE);
            if (closeNoticeListener != null) closeNoticeListener.close();
        }
    }

    public void setCloseNoticeListener(CloseNoticeListener listener) {
        this.closeNoticeListener = listener;
    }

    public void setData(NearlysevendayBean bean) {
        // A null bean or an empty tip hides the banner and returns early, so flags from a previous
        // bean stay in place.
        if (bean == null || TextUtils.isEmpty(bean.getIndexTips())) {
            fl_root.setVisibility(GONE);
            return;
        }
        AntsLog.e("===", "==bean==" + bean.toString());
        fl_root.setVisibility(VISIBLE);
        isAutoRenewal = bean.getAutoRenewal();
        isNewUser = bean.getNewUserFlag() == 1;
        // For new users the renew button and icon visibility are left untouched and keep whatever
        // state they had before.
        if (!isNewUser) {
            if (!bean.getIsoverdue()) {
                tv_renew.setVisibility(View.GONE);
                iv_icon.setVisibility(View.VISIBLE);
            } else {
                tv_renew.setVisibility(View.VISIBLE);
                iv_icon.setVisibility(View.GONE);
            }
        }
        // Backslashes are removed before the HTML is parsed, so an escaped quote such as \"
        // becomes a plain " in the markup.
        tv_content.setText(Html.fromHtml(bean.getIndexTips().replace("\\", "")));
    }

    public interface CloseNoticeListener {
        void close();
    }
}
