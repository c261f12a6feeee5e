/*
 * One screen shows one of two message sets, chosen by the "type" extra; tapping the reset area
 * finishes it.
 */
package com.dorvania.yicamera.activity.camera.connection;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;

public class NetworkConfigurationActivity extends SimpleBarRootActivity {

    private TextView tv_content;
    private TextView tv_notice;
    private TextView tv_next;
    //type:0网络配置、1二维码扫描结果
    private int type;
    private RelativeLayout rl_reset;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.C4);
        // A missing extra gives 0, the network-configuration variant.
        type = getIntent().getIntExtra("type", 0);
        tv_content = (TextView) findView(R.id.y41);
        tv_notice = (TextView) findView(R.id.N51);
        tv_next = (TextView) findView(R.id.G51);

        // Each text tests only for 0, so every non-zero type, not just 1, shows the scan-result
        // texts.
        setTitle(type == 0 ? "网络配置" : "扫码结果");
        tv_content.setText(type == 0 ? "该设备已被其他账号绑定" : "该设备不支持扫码绑定");
        tv_notice.setText(type == 0 ? "请使用原来的账号删除摄像机，再重新联网" : "请返回上一页进行绑定");
        tv_next.setText(type == 0 ? "重新联网" : "确定");
        rl_reset = (RelativeLayout) findView(R.id.wm0);
        rl_reset.setOnClickListener(view -> {
            finish();
        });
    }
}
