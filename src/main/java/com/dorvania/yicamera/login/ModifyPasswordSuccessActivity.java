/*
 * Confirms a finished password reset. On creation it signs out every account through
 * AccountManager and hides the title bar. Both the confirm button and the back key then open the
 * login home screen with the task cleared, so no earlier screen stays on the back stack.
 */
package com.dorvania.yicamera.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.syvolin.log.AntsLog;

public class ModifyPasswordSuccessActivity extends SimpleBarRootActivity {
    private TextView tv_confirm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logout runs before the layout is set, so the session ends even if the user leaves this
        // screen without tapping confirm.
        AccountManager.getInstance().logoutAll(getApplicationContext());
        setContentView(R.layout.z4);
        hideTitleBar(true);
        tv_confirm = (TextView) findView(R.id.t41);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.t41) {
            Intent intent = new Intent(this, LoginHomeActivity.class);

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监控/拦截/屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Handles only the first back-key event, where the repeat count is zero. Returning
            // true stops the default back handling, so back also leads to the login home screen.
            AntsLog.e("==", "=点击了返回=");
            Intent intent = new Intent(this, LoginHomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
