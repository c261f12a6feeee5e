/*
 * First screen of account deletion: it shows a warning and a prompt in one text view and sends the
 * user on to the reason-feedback screen.
 */
package com.dorvania.yicamera.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;

public class UserAccountDeleteWarningActivity extends SimpleBarRootActivity {
    private static final String TAG = "UserAccountDeleteWarningActivity";
    TextView tvDeletePrompt;
    Button btnNext;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z6);
        setTitle(R.string.LT2);
        setBaseLineTitleBarColor(getResources().getColor(R.color.cz));
        //删除账号
        tvDeletePrompt = (TextView) findViewById(R.id.MP0);
        btnNext = (Button) findViewById(R.id.g9);
        String deleteWarning = getString(R.string.ST2);
        String deletePrompt = getString(R.string.TT2);
        // The two strings are joined with a blank line between them so they appear as separate
        // paragraphs in one view.
        tvDeletePrompt.setText(deleteWarning + "\n\n" + deletePrompt);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next always leads to the feedback screen; this screen does no checks of its own.
                toActivity(UserAccountDeleteFeedbackActivity.class);
            }
        });
    }
}
