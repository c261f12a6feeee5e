/*
 * A welcome panel whose button asks the cloud service for one camera's benefits and notifies a
 * listener when the reply's code field is the string "20000". The camera uid comes from setUid and
 * the listener from setConfirmListener. Both are read only at tap time, so they must be set before
 * the user taps the button.
 */
package com.dorvania.yicamera.bingdevicesuccess;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.AccountManager;
import com.syvolin.log.AntsLog;

import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudWelcomeNewView extends LinearLayout {
    private TextView tv_next;
    private String uid;
    private ConfirmListener confirmListener;

    public CloudWelcomeNewView(Context context) {
        this(context, null);
    }

    public CloudWelcomeNewView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }


    private void initView(Context context) {
        View popuview = LayoutInflater.from(context).inflate(R.layout.Qb, this, true);
        tv_next = popuview.findViewById(R.id.G51);
        tv_next.setOnClickListener(v -> {
            receiverFreeCloud(uid);
        });

    }

    private void receiverFreeCloud(String camerauid) {
        // The request carries the token and secret of the user that AccountManager holds when the
        // button is tapped, and the uid that setUid last stored.
        new CloudApi3(AccountManager.getInstance().getUser().getUserToken(), AccountManager.getInstance().getUser().getUserTokenSecret()).getDeviceInterests(camerauid, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String responseString) {
                // Only logs the raw reply; the listener is never called from this path.
                AntsLog.e("===", "==error==" + responseString);


            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.e("===", "==response==" + response.toString());
                AntsLog.e("===", "==code==" + statusCode);

                try {
                    // The code is compared as a string. A missing code key throws JSONException,
                    // which is printed and leaves the listener uncalled, and any other code value
                    // is silently ignored.
                    if (TextUtils.equals("20000", response.getString("code"))) {
                        if (confirmListener != null)
                            confirmListener.confirm();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


        });


    }


    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }


    public void setUid(String camerauid) {
        uid = camerauid;
    }

    public interface ConfirmListener {

        void confirm();


    }

}
